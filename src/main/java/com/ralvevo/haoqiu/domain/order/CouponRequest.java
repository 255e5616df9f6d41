/*
 * Builds the parameters for the paged coupon_list API call filtered by coupon_status, and names
 * CouponResponse as the reply type; fields are only written by setters and read by getTextParams.
 */
package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.CouponResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CouponRequest implements BaseRequest<CouponResponse>{
	private String session_id;
	private int coupon_status;
	private int page_no;
	/**
	 * Defaults to 30, so a request whose setPage_size is never called still passes 30 as
	 * page_size.
	 */
	private int page_size=30;
	
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setCoupon_status(int coupon_status) {
		this.coupon_status = coupon_status;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}


	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils param)
			throws Exception {
		param.addStringParam("session_id", session_id);
		param.addStringParam("coupon_status", coupon_status);
		// Unlike CouponMateRequest, this request passes a page size and has no type, price or ids
		// parameters.
		param.addStringParam("page_size", page_size);
		param.addStringParam("page_no", page_no);
		return param.getParamsMap();
	}

	@Override
	public Class<CouponResponse> getResponseClass() {
		return CouponResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "coupon_list";
	}

}
