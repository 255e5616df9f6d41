/*
 * Request that searches schools or specialties by keyword. The setters fill session, type and
 * keyword. getTextParams puts the three into the ParameterUtils map. The overrides name the method
 * and response class.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserSearchUniversityResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 按关键字搜索学校或专业 (type 区分)
 */
public class UserSearchUniversityRequest implements BaseRequest<UserSearchUniversityResponse> {

    private String session_id;
    private int type;
    private String keyword;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // type is not checked here and is 0 when never set; the server reads it to pick what to
        // search.
        utils.addStringParam("type", type);
        utils.addStringParam("keyword", keyword);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserSearchUniversityResponse> getResponseClass() {
        return UserSearchUniversityResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_search_university";
    }
}
