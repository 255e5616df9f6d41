/*
 * Wraps a single PublicLogin object as data with no setter.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.response.BaseResponse;

public class PublicLoginResponse extends BaseResponse {
    private PublicLogin data;

    public PublicLogin getData() {
        return data;
    }
}
