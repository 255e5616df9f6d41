/*
 * Adds a CoachBase payload to BaseResponse. With no setter, outside code can assign it only by
 * reflection.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachEditInfoResponse extends BaseResponse {
    private CoachBase data;

    public CoachBase getData() {
        return data;
    }
}
