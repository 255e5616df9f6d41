/*
 * Link sent from the live interaction screen, with a title, content, link, image link and video
 * flag. Setters fill it before sending, and parseData fills it on receipt, using keys that match
 * the field names.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播互动界面发出的链接
 */
public class LiveLinkAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String linkurl;
    private String ivlink;
    /**
     * Serialized under the key "video", not "isVideo" as in other attachments, so the key must not
     * be renamed.
     */
    private boolean video;

    public LiveLinkAttachment() {
        super(CustomAttachmentType.livelink);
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

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getIvlink() {
        return ivlink;
    }

    public void setIvlink(String ivlink) {
        this.ivlink = ivlink;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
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
        // getString yields null for a missing key, and the same holds for ivlink below.
        linkurl = data.getString("linkurl");
        ivlink = data.getString("ivlink");
        // A missing or null flag reads as false.
        video = data.getBooleanValue("video");
    }

    @Override
    protected JSONObject packData() {
        // The keys match parseData one for one, so the round trip keeps every field.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("linkurl", linkurl);
        data.put("ivlink", ivlink);
        data.put("video", video);
        return data;
    }
}
