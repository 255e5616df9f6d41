package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;

/**
 * Callback that passes the topic and its list position once a follow action returns.
 */
public interface TopicOperaFollowListener {
    public void onFollowBack(TopicInfo topicInfo, int position);
}
