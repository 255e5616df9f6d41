/*
 * Serializable holder of a topic's id, its question text and its comment list, exposed through
 * getters only.
 */
package com.ralvevo.haoqiu.bean;

import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import java.io.Serializable;
import java.util.List;

public class UserAnswerBean implements Serializable {
    private List<TopicCommentBean> commentList;
    private String question;
    private int topic_id;

    public List<TopicCommentBean> getCommentList() {
        return commentList;
    }

    public String getQuestion() {
        return question;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
