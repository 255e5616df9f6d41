/*
 * Wraps a single UserSwitch object as data, null until populated.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserSwitch;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserSwitchInfoResponse extends BaseResponse {
    private UserSwitch data;

    public UserSwitch getData() {
        return data;
    }
}
