/*
 * Builds the membership "delete" call from a session id and the id of the comment to remove, and
 * sends only those two parameters.
 */
package com.ralvevo.haoqiu.request.membership;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.membership.MemberShipDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class MemberShipDeleteRequest implements BaseRequest<MemberShipDeleteResponse> {
    private String session_id;
    private int leave_comment_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getLeave_comment_id() {
        return leave_comment_id;
    }

    public void setLeave_comment_id(int leave_comment_id) {
        this.leave_comment_id = leave_comment_id;
    }

    /**
     * Unlike the add and list requests, this one appends no "version" parameter; a
     * leave_comment_id that was never set goes out as 0.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("leave_comment_id", leave_comment_id);
        return params.getParamsMap();
    }

    @Override
    public Class<MemberShipDeleteResponse> getResponseClass() {
        return MemberShipDeleteResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "delete";
    }
}
