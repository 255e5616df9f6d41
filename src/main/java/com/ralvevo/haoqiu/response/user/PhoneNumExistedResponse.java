/*
 * Holds one PhoneExist object as its payload; null until populated reflectively.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.response.BaseResponse;

public class PhoneNumExistedResponse extends BaseResponse {
    private PhoneExist data;

    public PhoneExist getData() {
        return data;
    }
}
