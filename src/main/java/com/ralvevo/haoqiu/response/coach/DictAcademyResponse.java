/*
 * Wraps a List of Academy entries as data. The getter exposes the stored list directly and has no
 * setter counterpart.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class DictAcademyResponse extends BaseResponse {
    private List<Academy> data;

    public List<Academy> getData() {
        return data;
    }
}
