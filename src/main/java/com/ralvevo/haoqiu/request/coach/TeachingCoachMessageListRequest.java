/*
 * Builds the coach_id and paging parameters for the "teaching_coach_message_list" API method and
 * names TeachingCoachMessageListResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachMessageListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 列表
 *
 */
public class TeachingCoachMessageListRequest implements BaseRequest<TeachingCoachMessageListResponse> {

    /**
     * Adds all three values. If a setter was never called, its int goes in as 0, and the returned
     * TreeMap orders the entries by key name.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("coach_id", coach_id);
        utils.addStringParam("page_no", page_no);
        // No setter exists for page_size, so this always sends 20.
        utils.addStringParam("page_size", page_size);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachMessageListResponse> getResponseClass() {
        return TeachingCoachMessageListResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_coach_message_list";
    }
    
	private int coach_id;

	/**
	 * 页索引
	 */
	private int page_no;
	/**
	 * 页大小
	 */
	private int page_size = 20;

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	/**
	 * @param page_no
	 *            the page_no to set
	 */
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	
}
