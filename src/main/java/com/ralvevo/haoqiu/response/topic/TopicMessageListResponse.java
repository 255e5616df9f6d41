/*
 * Carries a List of TopicMessage entries as data, returned as the stored reference by getData.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TopicMessageListResponse extends BaseResponse {
    private List<TopicMessage> data;

    public List<TopicMessage> getData() {
        return data;
    }
}
