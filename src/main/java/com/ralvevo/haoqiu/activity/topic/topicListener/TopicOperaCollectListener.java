/*
 * Callback with no arguments that signals that a collect action has returned.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

public interface TopicOperaCollectListener {
    public void onCollectBack();
}
