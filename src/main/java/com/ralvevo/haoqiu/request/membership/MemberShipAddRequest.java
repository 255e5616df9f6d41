/*
 * Builds the membership API call named "add", which posts a comment with its text and the ids it
 * refers to. The caller fills the fields through setters, then getTextParams copies each field
 * into the shared ParameterUtils and appends the app version read from the application context.
 * getResponseClass and getApiMethodName pair the request with MemberShipAddResponse and the method
 * name, and none of the three overrides changes the stored fields.
 */
package com.ralvevo.haoqiu.request.membership;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.membership.MemberShipAddResponse;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Plain setter-based holder: nothing is validated, so the ids and the comment text reach
 * ParameterUtils exactly as they were set.
 */
public class MemberShipAddRequest implements BaseRequest<MemberShipAddResponse> {
    private String session_id;
    private int old_membership_data_id;
    private int membership_type;
    private int to_member_id;
    private String comment_content;
    private int leave_comment_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getOld_membership_data_id() {
        return old_membership_data_id;
    }

    public void setOld_membership_data_id(int old_membership_data_id) {
        this.old_membership_data_id = old_membership_data_id;
    }

    public int getMembership_type() {
        return membership_type;
    }

    public void setMembership_type(int membership_type) {
        this.membership_type = membership_type;
    }

    public int getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(int to_member_id) {
        this.to_member_id = to_member_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getLeave_comment_id() {
        return leave_comment_id;
    }

    public void setLeave_comment_id(int leave_comment_id) {
        this.leave_comment_id = leave_comment_id;
    }

    /**
     * Adds every field, including ints left at their default 0 when no setter ran, then a
     * "version" value computed at call time from HaoQiuApplication's context, so each call carries
     * the installed app's version rather than anything stored on this object; the returned TreeMap
     * orders keys by name, whatever order they were added in.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("old_membership_data_id", old_membership_data_id);
        params.addStringParam("membership_type", membership_type);
        params.addStringParam("to_member_id", to_member_id);
        params.addStringParam("comment_content", comment_content);
        params.addStringParam("leave_comment_id", leave_comment_id);
        params.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        return params.getParamsMap();
    }

    @Override
    public Class<MemberShipAddResponse> getResponseClass() {
        return MemberShipAddResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "add";
    }
}
