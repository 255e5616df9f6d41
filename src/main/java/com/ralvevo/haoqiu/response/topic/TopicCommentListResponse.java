/*
 * Payload is a single TopicCommentBean object, not a List, despite the list name.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicCommentListResponse extends BaseResponse {
    private TopicCommentBean data;

    public TopicCommentBean getData() {
        return data;
    }
}
