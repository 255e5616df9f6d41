/*
 * Carries a single CoachMessageDetail payload on top of BaseResponse. It is returned by getData,
 * and the field stays null until something assigns it.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachMessageDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachMessageDetailResponse extends BaseResponse {
    private CoachMessageDetail data;

    public CoachMessageDetail getData() {
        return data;
    }
}
