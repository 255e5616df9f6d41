/*
 * Carries a WechatInfo payload inside the BaseResponse envelope; getData returns null until
 * setData assigns a value.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.WechatInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * 微信用户信息Response
 */
public class WechatUserInfoResponse extends BaseResponse {

    /**
     * data
     */
    private WechatInfo data;

    public WechatInfo getData() {
        return data;
    }

    public void setData(WechatInfo data) {
        this.data = data;
    }

}
