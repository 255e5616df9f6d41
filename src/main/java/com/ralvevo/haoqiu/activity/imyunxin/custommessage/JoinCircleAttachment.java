/*
 * Circle invitation card with a title, content and link. Callers can only read it: the fields are
 * filled by parseData from "title", "content" and "linkurl" and written back by packData.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 邀请加入圈子
 */
public class JoinCircleAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    private String linkurl;

    public JoinCircleAttachment() {
        super(CustomAttachmentType.joincircle);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // A missing key gives null rather than keeping an earlier value.
        title = data.getString("title");
        content = data.getString("content");
        linkurl = data.getString("linkurl");
    }

    @Override
    protected JSONObject packData() {
        // The keys match parseData, so the card round-trips unchanged.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("linkurl", linkurl);
        return data;
    }
}
