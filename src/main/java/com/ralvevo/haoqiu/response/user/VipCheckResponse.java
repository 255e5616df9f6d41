/*
 * Uses the top-level DataBean, giving totalProcess and vipLevel, as its payload.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.response.BaseResponse;

public class VipCheckResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
