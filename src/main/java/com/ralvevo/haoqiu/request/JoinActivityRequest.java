/*
 * Request for join_activity: the caller sets the session ID and activity code, getTextParams sends
 * both under snake_case keys, and the reply is parsed as JoinActivityResponse.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.response.JoinActivityResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class JoinActivityRequest implements BaseRequest<JoinActivityResponse>{


    private String session_id;
    private String activity_code;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {

        // Both fields stay null if their setters were not called first; unlike CouponBeanRequest,
        // the session is not read from UserManager here.
        parameterUtils.addStringParam("session_id",session_id);
        parameterUtils.addStringParam("activity_code",activity_code);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<JoinActivityResponse> getResponseClass() {
        return JoinActivityResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "join_activity";
    }
}
