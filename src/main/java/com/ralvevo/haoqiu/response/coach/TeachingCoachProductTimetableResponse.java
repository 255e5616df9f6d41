/*
 * Holds a raw String in responseString instead of a typed data payload. Unlike the neighbouring
 * response classes, it declares a public setter, so callers can assign the value directly.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.response.BaseResponse;

public class TeachingCoachProductTimetableResponse extends BaseResponse {
    private String responseString;

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }
}
