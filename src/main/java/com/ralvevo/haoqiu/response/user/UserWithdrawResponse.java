/*
 * Wraps a Withdraw payload in the shared BaseResponse envelope, so callers check the success and
 * error fields and then read the withdrawal data through getData.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.Withdraw;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * 请求提现信息Response<br>
 *
 */
public class UserWithdrawResponse extends BaseResponse {

    /**
     * data
     */
    private Withdraw data;

    public Withdraw getData() {
        return data;
    }

    public void setData(Withdraw data) {
        this.data = data;
    }
}
