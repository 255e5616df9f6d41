/*
 * Carries an IMYunXinUserData payload in the BaseResponse envelope through a plain getter and
 * setter, and getData returns null until one is set.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * 获取云信Token<br>
 *
 */
public class YunXinModeResponse extends BaseResponse {


    private IMYunXinUserData data;

    public IMYunXinUserData getData() {
        return data;
    }

    public void setData(IMYunXinUserData data) {
        this.data = data;
    }

}
