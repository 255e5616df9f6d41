/*
 * Callback that hands back a newly added comment together with the position of its item.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import com.ralvevo.haoqiu.domain.topic.TopicComment;

public interface TopicAddCommentListener {

    public void onAddCommentBask(TopicComment topicComment, int position);

}
