package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single CommentList payload, like TeachingCommentAddResponse. It is exposed read-only
 * through getData.
 */
public class TeachingCommentReplyResponse extends BaseResponse {
    private CommentList data;

    public CommentList getData() {
        return data;
    }
}
