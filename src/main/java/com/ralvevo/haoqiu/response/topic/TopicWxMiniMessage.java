/*
 * Extends BaseMiniResponse, not BaseResponse, and wraps a Message object as data.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.response.BaseMiniResponse;

public class TopicWxMiniMessage extends BaseMiniResponse {
    private Message data;

    public Message getData() {
        return data;
    }
}
