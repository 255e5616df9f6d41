/*
 * Wraps one TopicPraise object; TopicPraiseListResponse and TopicShareListResponse hold lists of
 * that type.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicPraiseAddResponse extends BaseResponse {
    private TopicPraise data;

    public TopicPraise getData() {
        return data;
    }
}
