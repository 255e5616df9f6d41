/*
 * Asks for one page of a club's comments through club_comment_list, passing club id, page number
 * and page size exactly as set, and expects a CommentResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.CommentResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 球场评论列表.
 *
 */
public class CommentRequest implements BaseRequest<CommentResponse> {
	private String club_id;
	/**
	 * Paging values are kept as strings, so a caller holding a numeric page counter must convert
	 * it first; no default page or size is supplied here.
	 */
	private String page_no;
	private String page_size;

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	public void setPage_no(String page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	@Override
	public Class<CommentResponse> getResponseClass() {
		return CommentResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("club_id", club_id);
		paramUtil.addStringParam("page_no", page_no);
		paramUtil.addStringParam("page_size", page_size);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_comment_list";
	}

}
