/*
 * Wraps one CharityUnionPay object as its payload, readable only through getData.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.CharityUnionPay;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CharityDonateResponse extends BaseResponse {
    private CharityUnionPay data;

    public CharityUnionPay getData() {
        return data;
    }
}
