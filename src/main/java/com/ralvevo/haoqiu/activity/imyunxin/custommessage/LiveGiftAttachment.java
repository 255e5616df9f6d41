/*
 * Holds the fields of a gift message in a live room and moves them between the nested data object
 * and the instance. parseData reads six keys into fields and packData writes the same six back, so
 * a pack-then-parse round trip keeps every value. The code field has no accessor and travels only
 * through this JSON.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class LiveGiftAttachment extends BaseCustomAttachment {

	private int spendType;
	private int giftId;
	private String giftmsg;
	private int code;
	private int totalCostOfGaoqiu;
	private int fromMemberId;

	public LiveGiftAttachment() {
		super(CustomAttachmentType.gift);
	}

	public int getTotalCostOfGaoqiu() {
		return totalCostOfGaoqiu;
	}

	public void setTotalCostOfGaoqiu(int totalCostOfGaoqiu) {
		this.totalCostOfGaoqiu = totalCostOfGaoqiu;
	}


	public String getGiftmsg() {
		return giftmsg;
	}

	public void setGiftmsg(String giftmsg) {
		this.giftmsg = giftmsg;
	}

	public int getSpendType() {
		return spendType;
	}

	public void setSpendType(int spendType) {
		this.spendType = spendType;
	}

	public int getGiftId() {
		return giftId;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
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

			// Integer keys that are absent become 0, and an absent msg gives a null giftmsg. A
			// null data object throws on this first read, and all fields keep their earlier
			// values.
			spendType = (data.getIntValue("spendType"));
			giftId = (data.getIntValue("giftId"));
			code = (data.getIntValue("code"));
			fromMemberId = (data.getIntValue("fromMemberId"));
			totalCostOfGaoqiu = (data.getIntValue("totalCostOfGaoqiu"));
			giftmsg = (data.getString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("spendType",spendType);
			jsonObject.put("giftId",giftId);
			jsonObject.put("code",code);
			// The text is stored under msg, the key that parseData reads into giftmsg.
			jsonObject.put("msg",giftmsg);
			jsonObject.put("fromMemberId",fromMemberId);
			jsonObject.put("totalCostOfGaoqiu",totalCostOfGaoqiu);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
