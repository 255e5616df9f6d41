/*
 * Wraps a UserSession object as data, null until the field is populated.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserSession;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserBoundResponse extends BaseResponse {
    private UserSession data;

    public UserSession getData() {
        return data;
    }
}
