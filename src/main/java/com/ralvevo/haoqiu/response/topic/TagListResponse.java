/*
 * Holds a List of TopicTag entries in data; null when the field was never set.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TagListResponse extends BaseResponse {
    private List<TopicTag> data;

    public List<TopicTag> getData() {
        return data;
    }
}
