/*
 * Callback that receives a list of comments and a position when an article comment delete returns.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicComment;

import java.util.List;

public interface ArticleDeleteCommentListener {
    public void onDeleteCommentBack(List<TopicComment> commentList, int position);
}
