/*
 * Shared activity-complex card made of a title, content, a link, an image, tail text and a video
 * flag. The fields are read from and written to the data object under keys equal to the field
 * names.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 活动综合体分享
 */
public class BusinessColligateAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String contentLink;
    private String imgUrl;
    private String msgTail;
    /**
     * Stored under the key "isVideo" in both directions, and set from outside through setVideo.
     */
    private boolean isVideo;

    public BusinessColligateAttachment() {
        super(CustomAttachmentType.business_colligate);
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

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsgTail() {
        return msgTail;
    }

    public void setMsgTail(String msgTail) {
        this.msgTail = msgTail;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // fastjson getString gives null for a missing key, so absent values overwrite any earlier
        // ones with null.
        title = data.getString("title");
        content = data.getString("content");
        contentLink = data.getString("contentLink");
        imgUrl = data.getString("imgUrl");
        msgTail = data.getString("msgTail");
        // getBooleanValue yields false when the key is missing or null, so older messages without
        // it count as not video.
        isVideo = data.getBooleanValue("isVideo");
    }

    @Override
    protected JSONObject packData() {
        // The keys must stay the same as in parseData, so a packed attachment parses back to the
        // same values.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("contentLink", contentLink);
        data.put("imgUrl", imgUrl);
        data.put("msgTail", msgTail);
        // Written as a JSON boolean, which getBooleanValue reads back directly.
        data.put("isVideo", isVideo);
        return data;
    }
}
