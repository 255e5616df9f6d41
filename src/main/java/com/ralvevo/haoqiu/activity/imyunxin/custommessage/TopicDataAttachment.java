/*
 * Topic share card with a title, content, link, description, a comma-separated picture list and a
 * string video flag, read and written under keys equal to the field names.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 话题分享: pics 是以逗号分隔的图片地址, isVideo 为 "0" 时不是视频话题
 */
public class TopicDataAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String link;
    private String description;
    /**
     * Kept as one comma-separated string; nothing here splits it.
     */
    private String pics;
    /**
     * A string, not a boolean; the class comment says "0" means not a video topic.
     */
    private String isVideo;

    public TopicDataAttachment() {
        super(CustomAttachmentType.topic);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getIsVideo() {
        return isVideo;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        title = data.getString("title");
        content = data.getString("content");
        link = data.getString("link");
        description = data.getString("description");
        pics = data.getString("pics");
        // Read with getString, so a JSON number 0 or a boolean also arrives as text, for example
        // "0".
        isVideo = data.getString("isVideo");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("link", link);
        data.put("description", description);
        data.put("pics", pics);
        // Written back as a string, so receivers see the same text that was parsed.
        data.put("isVideo", isVideo);
        return data;
    }
}
