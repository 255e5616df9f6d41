/*
 * Builds the coach, product and paging parameters for the "teaching_comment_list" API method and
 * names TeachingCommentListResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCommentListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 列表
 *
 */
public class TeachingCommentListRequest implements BaseRequest<TeachingCommentListResponse> {

    /**
     * Sends all four ints, and each is 0 until its setter runs. That includes page_size, which
     * here has no default of 20, unlike the member and message list requests.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("coach_id", coach_id);
        utils.addStringParam("product_id", product_id);
        utils.addStringParam("page_no", page_no);
	    utils.addStringParam("page_size", page_size);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCommentListResponse> getResponseClass() {
        return TeachingCommentListResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_comment_list";
    }
    
	private int coach_id;
	/**
	 * 课程ID
	 */
	private int product_id;
	/**
	 * 页索引
	 */
	private int page_no;

	/**
	 * 页大小
	 */
	private int page_size;
	/**
	 * @param coach_id the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	/**
	 * @param page_no the page_no to set
	 */
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	/**
	 * These setters have no doc comments but behave like the others: each stores its argument
	 * unchanged, with no range check.
	 */
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
}
