/*
 * System notice that a member applied to join a circle. It carries the member id and nickname, the
 * circle id and name, and the application text, all filled only from the data object.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 申请加入圈子的系统提示
 */
public class JoinCircleSystemAttachment extends BaseCustomAttachment {

    private int memberId;
    private String nickName;
    private int circleId;
    private String circleName;
    private String applyContent;

    public JoinCircleSystemAttachment() {
        super(CustomAttachmentType.apply_join);
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getApplyContent() {
        return applyContent;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // getIntValue gives 0 for a missing or null key, so an id of 0 cannot be told apart from
        // an absent one.
        memberId = data.getIntValue("memberId");
        // String fields become null when their key is missing.
        nickName = data.getString("nickName");
        circleId = data.getIntValue("circleId");
        circleName = data.getString("circleName");
        applyContent = data.getString("applyContent");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The ids are written as JSON numbers, which getIntValue reads back unchanged.
        data.put("memberId", memberId);
        data.put("nickName", nickName);
        data.put("circleId", circleId);
        data.put("circleName", circleName);
        data.put("applyContent", applyContent);
        return data;
    }
}
