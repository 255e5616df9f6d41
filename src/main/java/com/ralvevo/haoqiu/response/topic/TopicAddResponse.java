/*
 * Carries one TopicAdd object as payload, read through getData with no setter.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicAddResponse extends BaseResponse {
    private TopicAdd data;

    public TopicAdd getData() {
        return data;
    }
}
