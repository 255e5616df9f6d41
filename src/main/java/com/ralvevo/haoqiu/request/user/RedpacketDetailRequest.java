/*
 * Requests the redpacket_detail call for one red packet id under the caller's session, expecting
 * RedpacketDetailResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.RedpacketDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class RedpacketDetailRequest implements BaseRequest<RedpacketDetailResponse> {
    
    private String session_id;
    
    /**
     * An int that stays 0 if setRedpacket_id is not called, and that 0 is then sent as the id.
     */
    private int redpacket_id;
    
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setRedpacket_id(int redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    /**
     * Both values are sent as set, with no check that the session id is present.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("redpacket_id", redpacket_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<RedpacketDetailResponse> getResponseClass() {
        return RedpacketDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "redpacket_detail";
    }
    
}
