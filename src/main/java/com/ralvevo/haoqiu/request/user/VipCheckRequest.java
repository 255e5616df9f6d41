/*
 * Request for a member's VIP information. The setters fill the member id and session.
 * getTextParams adds both to the ParameterUtils map. The overrides name the method and response
 * class.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.VipCheckResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 查询会员(VIP)信息
 */
public class VipCheckRequest implements BaseRequest<VipCheckResponse> {

    private int member_id;
    private String session_id;

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("member_id", member_id);
        utils.addStringParam("session_id", session_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<VipCheckResponse> getResponseClass() {
        return VipCheckResponse.class;
    }

    @Override
    public String getApiMethodName() {
        // The API name is yungaovip_check and does not follow the class name.
        return "yungaovip_check";
    }
}
