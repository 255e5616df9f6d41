package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one CommentList payload to BaseResponse. The payload is a single object here, not a list,
 * and is read through getData.
 */
public class TeachingCommentAddResponse extends BaseResponse {
    private CommentList data;

    public CommentList getData() {
        return data;
    }
}
