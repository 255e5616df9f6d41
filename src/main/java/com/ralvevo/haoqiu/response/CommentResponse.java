/*
 * Wraps one Comment in data together with the base status fields.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.teetime.Comment;

public class CommentResponse extends BaseResponse {
    private Comment data;

    public Comment getData() {
        return data;
    }
}
