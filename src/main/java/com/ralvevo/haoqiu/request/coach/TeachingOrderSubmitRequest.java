/*
 * Builds the parameters for the "teaching_order_submit" method, which places a teaching order for
 * a product, coach, public class, date and time, along with a contact phone. Setters fill the
 * fields, and getTextParams adds all seven to the supplied ParameterUtils and returns its map.
 * getResponseClass names TeachingOrderSubmitResponse as the reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingOrderSubmitResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学平台-提交教学订单
 */
public class TeachingOrderSubmitRequest implements BaseRequest<TeachingOrderSubmitResponse> {
	private String session_id;
	private int public_class_id;
	private int product_id;
	private int coach_id;
	/**
	 * Date and time are opaque strings. No format is checked or changed here, so callers must
	 * supply them in whatever form the server expects.
	 */
	private String date;
	private String time;
	private String link_phone;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setPublic_class_id(int public_class_id) {
		this.public_class_id = public_class_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	/**
	 * setData is the only setter for the field that getTextParams sends under the "date" key.
	 * Without it, date stays null.
	 */
	public void setData(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLink_phone(String link_phone) {
		this.link_phone = link_phone;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils)
			throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("public_class_id", public_class_id);
		paramUtils.addStringParam("product_id", product_id);
		paramUtils.addStringParam("coach_id", coach_id);
		// link_phone is added before date and time, which differs from the field order. Each value
		// is still added once under its own key.
		paramUtils.addStringParam("link_phone", link_phone);
		paramUtils.addStringParam("date", date);
		paramUtils.addStringParam("time", time);
		return paramUtils.getParamsMap();
	}

	@Override
	public Class<TeachingOrderSubmitResponse> getResponseClass() {
		return TeachingOrderSubmitResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "teaching_order_submit";
	}

}
