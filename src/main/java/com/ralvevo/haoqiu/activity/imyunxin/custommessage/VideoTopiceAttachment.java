/*
 * Video topic share with a title, content, link, image link, description and the thumbnail size.
 * The width and height setters take strings and parse them, while parseData reads them as ints.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 视频话题分享: 缩略图地址和宽高
 */
public class VideoTopiceAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String linkurl;
    private String ivlink;
    private String description;
    /**
     * Width and height default to 0, which is also the value stored for anything that fails to
     * parse.
     */
    private int videoImageWidth;
    private int videoImageHeight;

    public VideoTopiceAttachment() {
        super(CustomAttachmentType.videoTopic);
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVideoImageWidth() {
        return videoImageWidth;
    }

    public void setVideoImageWidth(String videoImageWidth) {
        try {
            // The input is trimmed before parsing, so " 640 " gives 640.
            this.videoImageWidth = Integer.parseInt(videoImageWidth.trim());
        } catch (RuntimeException e) {
            // A null input throws NullPointerException and text such as "abc" throws
            // NumberFormatException; both are RuntimeExceptions, so either stores 0.
            this.videoImageWidth = 0;
        }
    }

    public int getVideoImageHeight() {
        return videoImageHeight;
    }

    public void setVideoImageHeight(String videoImageHeight) {
        try {
            // Parses the same way as the width: trimmed, and 0 on null or non-numeric input.
            this.videoImageHeight = Integer.parseInt(videoImageHeight.trim());
        } catch (RuntimeException e) {
            this.videoImageHeight = 0;
        }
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
        linkurl = data.getString("linkurl");
        ivlink = data.getString("ivlink");
        description = data.getString("description");
        // getIntValue returns 0 for a missing key, the same fallback the string setters use.
        videoImageWidth = data.getIntValue("videoImageWidth");
        videoImageHeight = data.getIntValue("videoImageHeight");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("linkurl", linkurl);
        data.put("ivlink", ivlink);
        data.put("description", description);
        // Written as ints, so parseData reads them back without going through the string setters.
        data.put("videoImageWidth", videoImageWidth);
        data.put("videoImageHeight", videoImageHeight);
        return data;
    }
}
