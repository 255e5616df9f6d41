/*
 * Carries two text messages for an operation on the anchor in a live room. One sits under
 * anchorMessage and one under otherMessage, and both are read from and written to the nested data
 * object with those keys.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 操作类型消息
 *
 */
public class LiveOperateAttachment extends BaseCustomAttachment {
	private String anchorMessage;
	private String otherMessage;

	/**
	 * The constructor is package-private with the type fixed to the operation constant, so
	 * instances are made only within this package.
	 */
	LiveOperateAttachment() {
		super(CustomAttachmentType.operation);
	}

	public String getAnchorMessage() {
		return anchorMessage;
	}

	public void setAnchorMessage(String anchorMessage) {
		this.anchorMessage = anchorMessage;
	}

	public String getOtherMessage() {
		return otherMessage;
	}

	public void setOtherMessage(String otherMessage) {
		this.otherMessage = otherMessage;
	}

	@Override
	protected void parseData(JSONObject data) {

		try {
			// Absent keys leave the field null. A null data object throws, and the catch leaves
			// both fields unchanged.
			anchorMessage = data.getString("anchorMessage");
			otherMessage = data.getString("otherMessage");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("anchorMessage",anchorMessage);
			jsonObject.put("otherMessage",otherMessage);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}
}
