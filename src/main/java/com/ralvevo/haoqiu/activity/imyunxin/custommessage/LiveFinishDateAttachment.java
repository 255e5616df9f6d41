/*
 * Live-end notice that carries one int, liveStatus, under the key "liveStatus".
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 结束直播: liveStatus 说明直播怎样结束(1、2、3)
 */
public class LiveFinishDateAttachment extends BaseCustomAttachment {

    private int liveStatus;

    public LiveFinishDateAttachment() {
        super(CustomAttachmentType.close_live);
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // A missing key gives 0, which falls outside the 1, 2, 3 values the class comment lists.
        liveStatus = data.getIntValue("liveStatus");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("liveStatus", liveStatus);
        return data;
    }
}
