/*
 * Carries the fields of a danmu live message: the sender's member id, a total cost count and the
 * message text. These are read from and written to the nested data object under the same three
 * keys.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class LiveDanMuAttachment extends BaseCustomAttachment {

	private int totalCostOfGaoqiu;
	private String danmutmsg;
	private int fromMemberId;

	/**
	 * The constructor is package-private, so only code in this package, such as the parser, can
	 * create it, and the type is fixed to the danmu constant.
	 */
	LiveDanMuAttachment() {
		super(CustomAttachmentType.danmu);
	}

	public int getTotalCostOfGaoqiu() {
		return totalCostOfGaoqiu;
	}

	public void setTotalCostOfGaoqiu(int totalCostOfGaoqiu) {
		this.totalCostOfGaoqiu = totalCostOfGaoqiu;
	}

	public String getDanmutmsg() {
		return danmutmsg;
	}

	public void setDanmutmsg(String danmutmsg) {
		this.danmutmsg = danmutmsg;
	}

	public int getFromMemberId() {
		return fromMemberId;
	}

	public void setFromMemberId(int fromMemberId) {
		this.fromMemberId = fromMemberId;
	}

	@Override
	protected void parseData(JSONObject data) {

		try {

			// getIntValue reads a missing numeric key as 0. A null data object throws on this
			// read, and the catch leaves all fields at their prior values.
			fromMemberId = (data.getIntValue("fromMemberId"));
			totalCostOfGaoqiu = (data.getIntValue("totalCostOfGaoqiu"));
			danmutmsg = (data.getString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			// The text field goes out under the key msg, which is the key parseData reads back
			// into danmutmsg.
			jsonObject.put("msg",danmutmsg);
			jsonObject.put("fromMemberId",fromMemberId);
			jsonObject.put("totalCostOfGaoqiu",totalCostOfGaoqiu);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
