/*
 * Carries a List of CoachBase as data. getData returns the stored reference, and the list is null
 * until something assigns it.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class SearchCoachResponse extends BaseResponse {
    private List<CoachBase> data;

    public List<CoachBase> getData() {
        return data;
    }
}
