/*
 * Holds one Topic object as data rather than a list of them.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicListResponse extends BaseResponse {
    private Topic data;

    public Topic getData() {
        return data;
    }
}
