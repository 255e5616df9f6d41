/*
 * Callback that gives back the topic and its position after a comment deletion.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;

public interface TopicDeleteCommentListener {
    public void onDeleteCommentBack(TopicInfo topicInfo, int position);
}
