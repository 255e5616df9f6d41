/*
 * Request for one page of a member's visitors. All values come from the constructor. getTextParams
 * puts the member id and paging into the ParameterUtils map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserVisitorListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 访客列表
 */
public class UserVisitorListRequest implements BaseRequest<UserVisitorListResponse> {

    private int member_id;
    private int page_no;
    private int page_size;

    /**
     * There are no setters, so the three values are fixed at creation. No session_id is sent.
     */
    public UserVisitorListRequest(int member_id, int page_no, int page_size) {
        this.member_id = member_id;
        this.page_no = page_no;
        this.page_size = page_size;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("member_id", member_id);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserVisitorListResponse> getResponseClass() {
        return UserVisitorListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_visitor_list";
    }
}
