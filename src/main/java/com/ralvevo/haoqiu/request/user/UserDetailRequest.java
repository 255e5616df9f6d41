/*
 * Asks the user_detail call about one member by id, with the caller's session id, expecting
 * UserDetailResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserDetailRequest implements BaseRequest<UserDetailResponse> {
    
    private String session_id;
    
    /**
     * An int with default 0; the member id is sent whether or not setMember_id was called.
     */
    private int member_id;

    
    
    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * member_id is added before session_id, the same pair UserDetailLiveRequest sends to
     * personal_center_live.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("member_id", member_id);
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserDetailResponse> getResponseClass() {
        return UserDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_detail";
    }
    
}
