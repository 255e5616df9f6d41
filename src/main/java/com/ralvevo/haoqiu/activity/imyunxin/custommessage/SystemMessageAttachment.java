/*
 * Pushed advertising message with a title, content, picture, link and two tracking ints, dataId
 * and buryingPoint, filled only from the data object.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 系统推送的广告消息; buryingPoint 和 dataId 用于埋点
 */
public class SystemMessageAttachment extends BaseCustomAttachment {

    private String advertisingTitle;
    private String advertisingContent;
    private String advertisingPic;
    private String link;
    /**
     * dataId and buryingPoint are ints that default to 0 when absent.
     */
    private int dataId;
    private int buryingPoint;

    public SystemMessageAttachment() {
        super(CustomAttachmentType.advertising_push_message);
    }

    public String getAdvertisingTitle() {
        return advertisingTitle;
    }

    public String getAdvertisingContent() {
        return advertisingContent;
    }

    public String getAdvertisingPic() {
        return advertisingPic;
    }

    public String getLink() {
        return link;
    }

    public int getDataId() {
        return dataId;
    }

    public int getBuryingPoint() {
        return buryingPoint;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        advertisingTitle = data.getString("advertisingTitle");
        advertisingContent = data.getString("advertisingContent");
        advertisingPic = data.getString("advertisingPic");
        link = data.getString("link");
        // getIntValue converts a missing or null value to 0 rather than failing.
        dataId = data.getIntValue("dataId");
        buryingPoint = data.getIntValue("buryingPoint");
    }

    @Override
    protected JSONObject packData() {
        // The keys mirror parseData, so the message round-trips with the same values.
        JSONObject data = new JSONObject();
        data.put("advertisingTitle", advertisingTitle);
        data.put("advertisingContent", advertisingContent);
        data.put("advertisingPic", advertisingPic);
        data.put("link", link);
        data.put("dataId", dataId);
        data.put("buryingPoint", buryingPoint);
        return data;
    }
}
