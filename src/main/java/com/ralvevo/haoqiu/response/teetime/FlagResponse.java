/*
 * Pairs a Flag payload in data with a separate success string; either may be null independently of
 * the other.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.Flag;
import com.ralvevo.haoqiu.response.BaseResponse;

public class FlagResponse extends BaseResponse {
    private Flag data;
    private String success;

    public Flag getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}
