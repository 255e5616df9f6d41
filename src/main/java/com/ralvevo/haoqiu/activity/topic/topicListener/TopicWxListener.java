/*
 * Receives toWxMini's reply, possibly null, along with the requested topic id.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.response.topic.Message;

public interface TopicWxListener {

    /**
     * 小程序二维码回调
     *
     */
    void onWxBack(Message message, int topic_id);

}
