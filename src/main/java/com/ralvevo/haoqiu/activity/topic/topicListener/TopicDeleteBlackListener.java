/*
 * Callback that takes only a position, for a delete-and-block action on a list item.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

public interface TopicDeleteBlackListener {
    public void onDeleteAndBlackTask(int positon);
}
