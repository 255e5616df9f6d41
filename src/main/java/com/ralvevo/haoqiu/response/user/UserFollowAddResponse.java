/*
 * Wraps a UserFollowFlag object as data, null until the field is filled reflectively.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserFollowAddResponse extends BaseResponse {
    private UserFollowFlag data;

    public UserFollowFlag getData() {
        return data;
    }
}
