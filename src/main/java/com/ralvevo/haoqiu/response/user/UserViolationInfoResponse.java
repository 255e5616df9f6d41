/*
 * Carries one UserViolation object as payload, null until the field is filled reflectively.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserViolation;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserViolationInfoResponse extends BaseResponse {
    private UserViolation data;

    public UserViolation getData() {
        return data;
    }
}
