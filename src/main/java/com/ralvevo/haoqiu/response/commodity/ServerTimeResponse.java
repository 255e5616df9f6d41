package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.ServerTime;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single ServerTime payload on BaseResponse. It is readable through getData and null
 * until populated.
 */
public class ServerTimeResponse extends BaseResponse {
    private ServerTime data;

    public ServerTime getData() {
        return data;
    }
}
