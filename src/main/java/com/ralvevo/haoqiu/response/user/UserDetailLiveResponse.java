/*
 * Holds a TopicInfo object from the topic domain package, not a UserDetail.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserDetailLiveResponse extends BaseResponse {
    private TopicInfo data;

    public TopicInfo getData() {
        return data;
    }
}
