/*
 * Carries a List of UserRemark entries in data, returned directly by getData without copying.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class UserFollowRemarkResponse extends BaseResponse {
    private List<UserRemark> data;

    public List<UserRemark> getData() {
        return data;
    }
}
