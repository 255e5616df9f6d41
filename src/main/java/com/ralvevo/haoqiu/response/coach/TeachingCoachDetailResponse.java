/*
 * Carries one CoachDetail payload beside the BaseResponse fields. It is readable through getData,
 * which returns null until assigned.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TeachingCoachDetailResponse extends BaseResponse {
    private CoachDetail data;

    public CoachDetail getData() {
        return data;
    }
}
