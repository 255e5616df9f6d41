package com.ralvevo.haoqiu.bean;

import java.io.Serializable;

public class UserAnswerBean implements Serializable {
    private String commentList;
    private String question;
    private int topic_id;

    public String getCommentList() {
        return commentList;
    }

    public String getQuestion() {
        return question;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
