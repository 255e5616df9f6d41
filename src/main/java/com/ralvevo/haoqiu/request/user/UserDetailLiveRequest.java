/*
 * Asks the personal_center_live call about one member, sending the member id and the caller's
 * session id. The reply type is UserDetailLiveResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserDetailLiveResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserDetailLiveRequest implements BaseRequest<UserDetailLiveResponse> {
    
    private String session_id;

    /**
     * Stays 0 until setMember_id is called; the 0 is still sent.
     */
    private int member_id;


    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Sends the same two parameters as UserDetailRequest; only the endpoint name and reply type
     * differ.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("member_id", member_id);
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserDetailLiveResponse> getResponseClass() {
        return UserDetailLiveResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "personal_center_live";
    }
    
}
