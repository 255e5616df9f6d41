package com.ralvevo.haoqiu.response.membership;

import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one MemberShipAddBean payload to BaseResponse. It is read through getData, and the class
 * declares no setter for it.
 */
public class MemberShipAddResponse extends BaseResponse {
    private MemberShipAddBean data;

    public MemberShipAddBean getData() {
        return data;
    }
}
