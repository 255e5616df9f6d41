/*
 * Carries a List of AcademyBase as data. getData returns the stored reference, so callers must
 * guard against null before iterating it.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.AcademyBase;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class SearchAcademyResponse extends BaseResponse {
    private List<AcademyBase> data;

    public List<AcademyBase> getData() {
        return data;
    }
}
