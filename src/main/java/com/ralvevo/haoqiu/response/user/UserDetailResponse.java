/*
 * Wraps one UserDetail object as its payload, read through getData only.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserDetailResponse extends BaseResponse {
    private UserDetail data;

    public UserDetail getData() {
        return data;
    }
}
