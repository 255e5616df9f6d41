package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries one TeachingMemberReservationData payload on BaseResponse. The payload type matches
 * TeachingMemberReservationCompleteResponse, and it is read through getData without a setter.
 */
public class TeachingMemberReservationDetailResponse extends BaseResponse {
    private TeachingMemberReservationData data;

    public TeachingMemberReservationData getData() {
        return data;
    }
}
