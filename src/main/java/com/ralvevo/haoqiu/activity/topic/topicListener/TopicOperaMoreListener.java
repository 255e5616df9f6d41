package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;

/**
 * Callback that hands over a single topic, with no position, for a refresh.
 */
public interface TopicOperaMoreListener {

    public void isMoreRefresh(TopicInfo topicInfo);
}
