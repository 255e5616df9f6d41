/*
 * Holds a List of TopicPraise entries, the same payload type that TopicShareListResponse also
 * declares.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TopicPraiseListResponse extends BaseResponse {
    private List<TopicPraise> data;

    public List<TopicPraise> getData() {
        return data;
    }
}
