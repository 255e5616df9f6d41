/*
 * Adds a single CoachProductDataCount payload to BaseResponse. getData returns it, and the class
 * provides no way to assign it.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachProductDataCount;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TeachingCoachDataReportResponse extends BaseResponse {
    private CoachProductDataCount data;

    public CoachProductDataCount getData() {
        return data;
    }
}
