package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a TeachingMemberReservation payload to BaseResponse. Callers read it with getData, and it
 * is null until something assigns it.
 */
public class TeachingMemberReservationResponse extends BaseResponse {
    private TeachingMemberReservation data;

    public TeachingMemberReservation getData() {
        return data;
    }
}
