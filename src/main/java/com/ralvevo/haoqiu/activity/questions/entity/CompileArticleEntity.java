/*
 * Plain data holder for one inserted item. Getters and setters store and return values exactly as
 * given, with no checks, so unset strings stay null and unset numbers stay 0. Which fields a
 * reader relies on depends on the value of type.
 */
package com.ralvevo.haoqiu.activity.questions.entity;

/**
 * 插入到文章编辑页里的一项本地资源：图片（image 是 JSON 数组文本）、视频或链接卡片
 */
public class CompileArticleEntity {

    /**
     * Expected to hold "image", "video" or "link"; any other string is stored without complaint.
     */
    private String type;// image / video / link
    /**
     * Stored as JSON array text, so readers must parse it before use; this class never parses or
     * checks it.
     */
    private String image;
    private int imageType;
    private String video;
    private int videoType;
    private String videoLength;
    private String link;
    private String webLink;
    private String title;
    private String desc;
    private String keyword;
    private String tips;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
