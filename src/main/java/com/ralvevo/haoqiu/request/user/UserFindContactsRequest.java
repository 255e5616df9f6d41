/*
 * Sends the caller's session id and a phone_num string to the user_find_contacts call, and names
 * UserFindContactsResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserFindContactsResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserFindContactsRequest implements BaseRequest<UserFindContactsResponse> {
    
    private String session_id;
    
    /**
     * One string; how several contact numbers might be packed into it is left to the caller, and
     * it is sent unchanged.
     */
    private String phone_num;
    

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }


    /**
     * No checks are made here; both fields go out as set.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("phone_num", phone_num);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserFindContactsResponse> getResponseClass() {
        return UserFindContactsResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_find_contacts";
    }
    
    
}
