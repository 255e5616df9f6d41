/*
 * Carries one flag that tells whether a user entered or left a live room, moved through the data
 * object under the key isIn.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class LiveInAndOutAttachment extends BaseCustomAttachment {
	/**
	 *true为进入直播间，false为退出直播间
	 */
	public boolean isIn;

	public LiveInAndOutAttachment() {
		super(CustomAttachmentType.enterRoom);
	}

	public boolean isIn() {
		return isIn;
	}

	public void setIn(boolean in) {
		isIn = in;
	}

	@Override
	protected void parseData(JSONObject data) {

		try {


			// getBoolean returns a Boolean. If isIn is absent, unboxing null throws, the catch
			// runs, and the flag keeps its prior value, which is false for a fresh instance.
			isIn = (data.getBoolean("isIn"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("isIn",isIn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
