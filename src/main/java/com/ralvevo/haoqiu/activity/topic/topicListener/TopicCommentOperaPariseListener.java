/*
 * Callback that returns a comment and its position after a praise action on it.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicComment;

public interface TopicCommentOperaPariseListener {
    public void onPraiseBack(TopicComment parameter, int position);
}
