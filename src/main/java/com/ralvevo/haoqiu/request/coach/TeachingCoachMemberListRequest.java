/*
 * Builds the parameters for the "teaching_coach_member_list" API method and names
 * TeachingCoachMemberListResponse as its reply type. It sends session, coach, member, keyword and
 * paging values. Setters fill the fields and getTextParams reads them; member_id is the only field
 * that also has a getter.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachMemberListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 列表
 *
 */
public class TeachingCoachMemberListRequest implements BaseRequest<TeachingCoachMemberListResponse> {

    /**
     * Sends all six values whether they were set or not. Unset ints go in as 0 and unset strings
     * go in as null, and the returned TreeMap orders them by key name.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	utils.addStringParam("session_id", session_id);
        utils.addStringParam("coach_id", coach_id);
	    utils.addStringParam("member_id", member_id);
        utils.addStringParam("keyword", keyword);
        utils.addStringParam("page_no", page_no);
        // page_size has no setter, so this always adds 20 for any instance of this class.
        utils.addStringParam("page_size", page_size);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachMemberListResponse> getResponseClass() {
        return TeachingCoachMemberListResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_coach_member_list";
    }
    
    private String session_id;

	private int coach_id;

	private String keyword;

	private int member_id;
	
	private int page_no;
	/**
	 * Only this initializer assigns the field, so every request asks for pages of 20 items.
	 */
	private int page_size = 20;

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param coach_id
	 *            the coach_id to set
	 */
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @return the member_id
	 */
	public int getMember_id() {
		return member_id;
	}

	/**
	 * @param member_id the member_id to set
	 */
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	/**
	 * @param page_no
	 *            the page_no to set
	 */
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	
	
}
