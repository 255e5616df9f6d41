/*
 * Base for custom message attachments. It holds the type and msg text that every kind shares and
 * leaves the "data" object to subclasses. fromJson hands the data object to parseData, and toJson
 * wraps type, msg and the packData result through CustomAttachParser.packData.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的基类: "msgType" 决定子类, "msg" 是消息的文字, "data" 由子类读写
 * (见 CustomAttachParser.parse / packData)。
 */
public abstract class BaseCustomAttachment implements MsgAttachment {

    /**
     * Set by each subclass constructor from CustomAttachmentType, so the type matches the class
     * that parses the data.
     */
    private String type;
    private String msg;

    protected BaseCustomAttachment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reads the "data" object; it may be null, and each subclass then keeps its defaults.
     */
    public void fromJson(JSONObject data) {
        parseData(data);
    }

    /**
     * The whole envelope, as CustomAttachParser.parse reads it back.
     */
    public String toJson(boolean send) {
        // packData is rebuilt on every call, so the JSON always reflects the current field values.
        return CustomAttachParser.packData(type, msg, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
