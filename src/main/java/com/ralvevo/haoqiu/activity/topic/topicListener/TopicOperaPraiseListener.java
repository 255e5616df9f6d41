package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;

/**
 * Callback that passes a topic and its position after a praise action returns.
 */
public interface TopicOperaPraiseListener {
    void onPraiseBack(TopicInfo topicInfo, int position);
}
