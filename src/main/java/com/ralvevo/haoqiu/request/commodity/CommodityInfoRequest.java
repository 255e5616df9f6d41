/*
 * Searches and lists commodities through the "commodity_info" call. It combines a category,
 * keyword, brand, sub-category, id list, module, shop type and coupon with paging, ordering and
 * the caller's location. Callers set only the filters they need. getTextParams then sends all
 * fourteen keys, reading the session id from UserManager at that moment rather than from a field.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class CommodityInfoRequest implements BaseRequest<CommodityInfoResponse>{
	private String category_id;
	private String commodity_name;
	private int page_no;
	private String longitude;
	private String latitude;
	/**
	 * page_size has no setter and stays 20; order_by starts at 0 but can be changed with
	 * setOrder_by.
	 */
	private int page_size=20;
	private int order_by=0;
	private String brand_id;
	private int sub_category_id;
	/**
	 * Held as one string and sent exactly as the caller set it.
	 */
	private  String commodity_ids;
	private int module_id;
	private int shop_type;
	private int coupon_id;
	
	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public int getSub_category_id() {
		return sub_category_id;
	}

	public void setSub_category_id(int sub_category_id) {
		this.sub_category_id = sub_category_id;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setPage_no(int page_no){
		this.page_no = page_no;
	}
	
	public void setLongitude(String longitude){
		this.longitude = longitude;
	}
	
	public void setLatitude(String latitude){
		this.latitude = latitude;
	}
	
	public void setOrder_by(int order_by){
		this.order_by = order_by;
	}
	
	
	public void setCommodity_ids(String commodity_ids){
		this.commodity_ids = commodity_ids;
	}
	
	public void setModule_id(int module_id){
		this.module_id = module_id;
	}
	
	
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		// The session id comes from UserManager through the application instance when
		// getTextParams runs, so the class needs no session setter and always uses the session
		// current at build time.
		paramsUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
		paramsUtils.addStringParam("category_id", category_id);
		paramsUtils.addStringParam("page_no", page_no);
		paramsUtils.addStringParam("page_size", page_size);
		paramsUtils.addStringParam("latitude", latitude);
		paramsUtils.addStringParam("longitude", longitude);
		paramsUtils.addStringParam("order_by", order_by);
		// The commodity_name field is sent under the key "keyword", not under its own name.
		paramsUtils.addStringParam("keyword", commodity_name);
		paramsUtils.addStringParam("brand_id", brand_id);
		paramsUtils.addStringParam("sub_category_id", sub_category_id);
		paramsUtils.addStringParam("commodity_ids", commodity_ids);
		paramsUtils.addStringParam("module_id", module_id);
		paramsUtils.addStringParam("shop_type", shop_type);
		// Ints that were never set, such as coupon_id or module_id, still go out as 0, and String
		// fields that were never set are passed to addStringParam as null.
		paramsUtils.addStringParam("coupon_id", coupon_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityInfoResponse> getResponseClass() {
		return CommodityInfoResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_info";
	}

}
