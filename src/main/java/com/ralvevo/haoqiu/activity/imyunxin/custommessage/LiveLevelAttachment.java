/*
 * Level-up notice with two texts, one for the user and one for other viewers, read from and
 * written to the same two keys.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户等级升级: 给本人和给其他观众看的两段文字
 */
public class LiveLevelAttachment extends BaseCustomAttachment {

    private String myMessage;
    private String otherMessage;

    public LiveLevelAttachment() {
        super(CustomAttachmentType.level_up);
    }

    public String getMyMessage() {
        return myMessage;
    }

    public String getOtherMessage() {
        return otherMessage;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Missing keys give null, so either text can be absent independently of the other.
        myMessage = data.getString("myMessage");
        otherMessage = data.getString("otherMessage");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("myMessage", myMessage);
        data.put("otherMessage", otherMessage);
        return data;
    }
}
