package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a CoachOrder payload to BaseResponse. It is read through getData, which returns null if the
 * payload was never assigned.
 */
public class TeachingOrderPayResponse extends BaseResponse {
    private CoachOrder data;

    public CoachOrder getData() {
        return data;
    }
}
