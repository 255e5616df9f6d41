/*
 * Request for the IM account and token. The setters fill the session, member ids and type.
 * getTextParams adds them to the ParameterUtils map. The overrides name the method and response
 * class.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.YunXinModeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 获取云信账号/Token
 */
public class YunxinModeRequest implements BaseRequest<YunXinModeResponse> {

    private String session_id;
    private String memberIds;
    private int type;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // memberIds is a single string, so several ids must already be joined by the caller. The
        // key is member_ids.
        utils.addStringParam("member_ids", memberIds);
        // type is passed as set, or as 0 when never set.
        utils.addStringParam("type", type);
        return utils.getParamsMap();
    }

    @Override
    public Class<YunXinModeResponse> getResponseClass() {
        return YunXinModeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yunxin_mode";
    }
}
