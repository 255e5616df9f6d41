/*
 * Holds a List of UserDetailBase entries, the same payload type that UserSearchResponse also
 * declares.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class UserFindContactsResponse extends BaseResponse {
    private List<UserDetailBase> data;

    public List<UserDetailBase> getData() {
        return data;
    }
}
