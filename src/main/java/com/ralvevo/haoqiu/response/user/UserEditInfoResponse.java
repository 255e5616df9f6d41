/*
 * Carries a Login object as data, returned as stored by getData.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserEditInfoResponse extends BaseResponse {
    private Login data;

    public Login getData() {
        return data;
    }
}
