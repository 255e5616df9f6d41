/*
 * Plain holder for the linked content of a topic card, with an image URL, text and a video flag.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

/**
 * The linked content inside a topic card ("externObj"): an image (or video cover) and text. Gson writes
 * it with the field names as keys, which TopicColliagteAttachment reads back.
 */
public class TopicDetailData {
    private String imgUrl;
    private String content;
    /**
     * The accessors are isVideo and setVideo, but Gson uses the field, so the key stays "isVideo".
     */
    private boolean isVideo;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
