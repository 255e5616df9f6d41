/*
 * Link message with a title, content, URL, description and a circleShare flag. The fields are set
 * by the sender through setters or filled by parseData, and are written under keys equal to the
 * field names.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 带链接的消息(圈子分享时 circleShare 为 true)
 */
public class LinkDataAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String link;
    private String description;
    /**
     * Defaults to false, and stays false when parsed data lacks the key; callers read it through
     * getisCircleShare.
     */
    private boolean circleShare;

    public LinkDataAttachment() {
        super(CustomAttachmentType.link);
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

    public boolean getisCircleShare() {
        return circleShare;
    }

    public void setCircleShare(boolean circleShare) {
        this.circleShare = circleShare;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // fastjson getString gives null for a missing key, so each string field is null unless the
        // sender included it.
        title = data.getString("title");
        content = data.getString("content");
        link = data.getString("link");
        description = data.getString("description");
        // getBooleanValue turns a missing or null value into false.
        circleShare = data.getBooleanValue("circleShare");
    }

    @Override
    protected JSONObject packData() {
        // The keys mirror parseData, so a sent link parses back with the same values, including
        // circleShare.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("link", link);
        data.put("description", description);
        data.put("circleShare", circleShare);
        return data;
    }
}
