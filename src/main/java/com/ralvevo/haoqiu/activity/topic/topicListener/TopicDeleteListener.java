/*
 * Callback that reports the item position and an integer type code after a delete.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

public interface TopicDeleteListener {
    public void onDeleteBack(int position, int type);
}
