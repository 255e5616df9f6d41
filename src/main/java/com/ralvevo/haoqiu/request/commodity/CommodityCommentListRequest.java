/*
 * Reads one page of comments on a commodity through "commodity_comment_list", along with a comment
 * level. page_no comes from the caller, while the page size is fixed.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityCommentListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityCommentListRequest  implements BaseRequest<CommodityCommentListResponse>{
	private int commodity_id;
	private int page_no;
	/**
	 * This field has no setter, so every request asks for pages of 20.
	 */
	private int page_size=20;
	private int comment_level;
	

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	/**
	 * If never set, comment_level is sent as 0.
	 */
	public void setComment_level(int comment_level) {
		this.comment_level = comment_level;
	}
	
	
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("commodity_id", commodity_id);
		paramsUtils.addStringParam("page_no", page_no);
		paramsUtils.addStringParam("page_size", page_size);
		paramsUtils.addStringParam("comment_level", comment_level);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityCommentListResponse> getResponseClass() {
		return CommodityCommentListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_comment_list";
	}

}
