/*
 * Live-room system message that carries one text under the key "content".
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播间系统消息
 */
public class LiveSystemAttachment extends BaseCustomAttachment {

    private String content;

    public LiveSystemAttachment() {
        super(CustomAttachmentType.room_system_notice);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // A missing key leaves content null, not empty.
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }
}
