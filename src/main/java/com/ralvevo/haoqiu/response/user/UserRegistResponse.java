/*
 * Wraps one UserRegist object as its payload, read through getData only.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserRegist;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserRegistResponse extends BaseResponse {
    private UserRegist data;

    public UserRegist getData() {
        return data;
    }
}
