/*
 * Carries no data object, only a success string beside BaseResponse's own fields.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.response.BaseResponse;

public class CommentAddResponse extends BaseResponse {
    private String success;

    public String getSuccess() {
        return success;
    }
}
