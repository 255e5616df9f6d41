/*
 * Wraps a single UserIndustyList object as data rather than a bare java.util.List.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserIndustyList;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserIndustyResponse extends BaseResponse {
    private UserIndustyList data;

    public UserIndustyList getData() {
        return data;
    }
}
