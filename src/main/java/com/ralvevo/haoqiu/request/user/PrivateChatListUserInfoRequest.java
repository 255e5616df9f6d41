/*
 * Sends the caller's session id and a set of members, named in one member_ids string, to the
 * user_head_image_list call. The reply type is PrivateChatListUserInfoResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PrivateChatListUserInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class PrivateChatListUserInfoRequest implements BaseRequest<PrivateChatListUserInfoResponse> {
    
    private String session_id;
    
    /**
     * A single string; any joining of several ids into it is left to the caller, and it is passed
     * on unchanged.
     */
    private String member_ids;
    
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
    
    public void setMember_ids(String member_ids) {
        this.member_ids = member_ids;
    }


    /**
     * Only the two set fields are sent, in the order session_id then member_ids.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("member_ids", member_ids);
        return utils.getParamsMap();
    }

    @Override
    public Class<PrivateChatListUserInfoResponse> getResponseClass() {
        return PrivateChatListUserInfoResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_head_image_list";
    }
    
}
