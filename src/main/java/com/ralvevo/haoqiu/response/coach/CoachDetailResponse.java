/*
 * Adds a CoachInfo payload to BaseResponse. It is read-only, since getData is the only accessor.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachDetailResponse extends BaseResponse {
    private CoachInfo data;

    public CoachInfo getData() {
        return data;
    }
}
