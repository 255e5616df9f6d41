/*
 * Sends only the session id, supplied by the caller through setSession_id, to the public_logout
 * call, and names FlagResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class PublicLogoutRequest implements BaseRequest<FlagResponse> {

    private String session_id;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * session_id is added as set, so a request built without setSession_id passes null to
     * ParameterUtils.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<FlagResponse> getResponseClass() {
        return FlagResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "public_logout";
    }
    
}
