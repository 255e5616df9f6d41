package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicShareResult;

/**
 * Callback that delivers a share result model and the position of the shared item.
 */
public interface TopicOperaShareListener {
    public void onShareBack(TopicShareResult model, int position);

}
