/*
 * Posts a comment on a commodity within an order through "commodity_comment_add". Callers set the
 * session, the order id, the commodity id, a comment level and the comment text. getTextParams
 * hands all five to the ParameterUtils and returns its map, and the reply is parsed as
 * CommodityCommentAddResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityCommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityCommentAddRequest implements BaseRequest<CommodityCommentAddResponse>{
	private String session_id;
	private int order_id;
	/**
	 * A plain int with no range check here; the value the caller sets, or 0 if it was never set,
	 * is sent as is.
	 */
	private int comment_level;
	private String comment_content;
	private int commodity_id;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setComment_level(int comment_level) {
		this.comment_level = comment_level;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	/**
	 * Each field is added under a key identical to its field name.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils)
			throws Exception {
		paramsUtils.addStringParam("session_id", session_id);
		paramsUtils.addStringParam("order_id", order_id);
		paramsUtils.addStringParam("comment_level", comment_level);
		paramsUtils.addStringParam("comment_content", comment_content);
		paramsUtils.addStringParam("commodity_id", commodity_id);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<CommodityCommentAddResponse> getResponseClass() {
		return CommodityCommentAddResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "commodity_comment_add";
	}

}
