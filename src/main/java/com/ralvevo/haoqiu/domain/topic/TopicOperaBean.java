/*
 * A mutable pairing of an int tackTag and a textTitle string with plain getters and setters.
 * tackTag stays 0 until set.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class TopicOperaBean implements Serializable {
    private int tackTag;
    private String textTitle;

    public int getTackTag() {
        return tackTag;
    }

    public void setTackTag(int tackTag) {
        this.tackTag = tackTag;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }
}
