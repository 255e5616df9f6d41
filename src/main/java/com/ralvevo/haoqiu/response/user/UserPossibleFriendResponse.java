/*
 * Carries a List of UserInterest entries as data, null rather than empty when unset.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserInterest;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class UserPossibleFriendResponse extends BaseResponse {
    private List<UserInterest> data;

    public List<UserInterest> getData() {
        return data;
    }
}
