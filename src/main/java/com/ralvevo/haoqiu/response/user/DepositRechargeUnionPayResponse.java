/*
 * Pairs a DepositRechargeUnionPay payload in data with a separate success string; each is read
 * through its own getter and may be null.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.DepositRechargeUnionPay;
import com.ralvevo.haoqiu.response.BaseResponse;

public class DepositRechargeUnionPayResponse extends BaseResponse {
    private DepositRechargeUnionPay data;
    private String success;

    public DepositRechargeUnionPay getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}
