/*
 * Wraps one TopicComment; TopicCommentListResponse instead carries a TopicCommentBean.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicCommentAddResponse extends BaseResponse {
    private TopicComment data;

    public TopicComment getData() {
        return data;
    }
}
