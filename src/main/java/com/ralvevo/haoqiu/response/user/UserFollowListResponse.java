/*
 * Payload is one UserFollow object, not a List, despite the list name.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserFollowListResponse extends BaseResponse {
    private UserFollow data;

    public UserFollow getData() {
        return data;
    }
}
