/*
 * Request for system_param, sending the phone number and session ID set by the caller and parsing
 * the reply as SystemParamResponse.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.response.SystemParamResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class SystemParamRequest implements BaseRequest<SystemParamResponse> {

    private String phone_num;

    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        // Both values are whatever the setters left, null by default; the TreeMap's sorting, not
        // this call order, decides key order.
        parameterUtils.addStringParam("phone_num",phone_num);
        parameterUtils.addStringParam("session_id",session_id);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<SystemParamResponse> getResponseClass() {
        return SystemParamResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "system_param";
    }
}
