/*
 * Tip-bar message that uses only the base msg text; it ignores incoming data and packs an empty
 * data object.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 小灰条提示消息: 只有 msg 文字
 */
public class TipDataAttachment extends BaseCustomAttachment {

    public TipDataAttachment() {
        super(CustomAttachmentType.tip);
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        // Always an empty object, so the envelope's data part carries no keys.
        JSONObject data = new JSONObject();
        return data;
    }
}
