/*
 * Builds the parameters for the coupon_list_status API call. Callers fill the fields through
 * setters. getTextParams then hands all six fields to the supplied ParameterUtils and returns its
 * map. getResponseClass names CouponResponse as the type to read the reply into. There are no
 * getters, so the fields are read back only through getTextParams.
 */
package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.CouponResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CouponMateRequest implements BaseRequest<CouponResponse>{
	private String session_id;
	private int coupon_status;//1:可用2:不可用
	private int page_no;
	private int type=0; //0为全部,1为团购
	private int price; // 价格,不区分团购 和价格
	private String ids; //需要匹配的惠币的Id,若多个用'|'分开，如:xxx|xxx|xxx
	
	
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setCoupon_status(int coupon_status) {
		this.coupon_status = coupon_status;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setIds(String ids) {
		this.ids = ids;
	}
	public void setType(int type) {
		this.type = type;
	}


	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils param)
			throws Exception {
		// Each field is passed on, including ones never set, such as price at 0 or ids at null;
		// what becomes of those depends on ParameterUtils.
		param.addStringParam("session_id", session_id);
		param.addStringParam("coupon_status", coupon_status);
		param.addStringParam("page_no", page_no);
		param.addStringParam("type", type);
		param.addStringParam("price", price);
		param.addStringParam("ids", ids);
		return param.getParamsMap();
	}

	@Override
	public Class<CouponResponse> getResponseClass() {
		return CouponResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "coupon_list_status";
	}

}
