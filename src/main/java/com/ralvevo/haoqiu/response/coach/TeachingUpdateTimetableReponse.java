package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a String success field on BaseResponse. There is no setter, and getSuccess returns null
 * when the field was never set.
 */
public class TeachingUpdateTimetableReponse extends BaseResponse {
    private String success;

    public String getSuccess() {
        return success;
    }
}
