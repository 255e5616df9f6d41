/*
 * Wraps a TopicShareResult object as data, null until the field is filled reflectively.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicShareAddResponse extends BaseResponse {
    private TopicShareResult data;

    public TopicShareResult getData() {
        return data;
    }
}
