/*
 * A mutable content payload. It holds a title, body text, left and right descriptions, a jump URL,
 * picture URLs, a video URL and status, a share title limit, and a list of TopicContentEntities
 * for the title. Every field except title_entities has a setter. That list is only filled from
 * outside and is returned as held, possibly null.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;
import java.util.List;

public class TopicToolDetail implements Serializable {
    private String content;
    private String jumpUrl;
    private String left_description;
    /**
     * pictures is stored and returned by reference, so edits made through the list from the getter
     * are seen by every holder of this object.
     */
    private List<String> pictures;
    private String right_description;
    /**
     * share_title_limit stays 0 until set, and no check rejects negative values.
     */
    private int share_title_limit;
    private String title;
    private List<TopicContentEntities> title_entities;
    /**
     * videoStatus is a raw int code with no constants defined here, so its values are interpreted
     * by the readers.
     */
    private int videoStatus;
    private String videoUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLeft_description() {
        return left_description;
    }

    public void setLeft_description(String left_description) {
        this.left_description = left_description;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getRight_description() {
        return right_description;
    }

    public void setRight_description(String right_description) {
        this.right_description = right_description;
    }

    public int getShare_title_limit() {
        return share_title_limit;
    }

    public void setShare_title_limit(int share_title_limit) {
        this.share_title_limit = share_title_limit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TopicContentEntities> getTitle_entities() {
        return title_entities;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
