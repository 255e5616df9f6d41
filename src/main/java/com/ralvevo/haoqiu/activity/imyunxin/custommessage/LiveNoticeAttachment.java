/*
 * Live-room notice with a notice type and message text, filled only from the data object.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播间公告: noticeType 为 "ADD" 时播放 noticeMsg
 */
public class LiveNoticeAttachment extends BaseCustomAttachment {

    private String noticeType;
    private String noticeMsg;

    public LiveNoticeAttachment() {
        super(CustomAttachmentType.room_notice);
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // A missing key gives a null noticeType, which never equals "ADD".
        noticeType = data.getString("noticeType");
        noticeMsg = data.getString("noticeMsg");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("noticeType", noticeType);
        data.put("noticeMsg", noticeMsg);
        return data;
    }
}
