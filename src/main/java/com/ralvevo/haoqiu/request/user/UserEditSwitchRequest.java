/*
 * Sends the full set of notification and privacy switches to the user_edit_switch call. Callers
 * fill the session and six int switches, and getTextParams sends every switch on each request. The
 * reply type is UserEditSwitchResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserEditSwitchResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserEditSwitchRequest implements BaseRequest<UserEditSwitchResponse> {
    
    private String session_id;
    
    /**
     * Each switch is an int with default 0, and there is no flag to leave one out, so any switch
     * not set before sending goes out as 0.
     */
    private int switch_no_disturbing;
    
    private int switch_member_follow;
    
    private int switch_member_message;
    
    private int switch_topic_praise;
    
    private int switch_topic_comment;

    private int switch_yaoball_notify;

    public int getSwitch_yaoball_notify() {
        return switch_yaoball_notify;
    }

    public void setSwitch_yaoball_notify(int switch_yaoball_notify) {
        this.switch_yaoball_notify = switch_yaoball_notify;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSwitch_no_disturbing(int switch_no_disturbing) {
        this.switch_no_disturbing = switch_no_disturbing;
    }

    public void setSwitch_member_follow(int switch_member_follow) {
        this.switch_member_follow = switch_member_follow;
    }

    public void setSwitch_member_message(int switch_member_message) {
        this.switch_member_message = switch_member_message;
    }

    public void setSwitch_topic_praise(int switch_topic_praise) {
        this.switch_topic_praise = switch_topic_praise;
    }

    public void setSwitch_topic_comment(int switch_topic_comment) {
        this.switch_topic_comment = switch_topic_comment;
    }

    /**
     * All six switches are added unconditionally. To change one switch, the caller must also set
     * the other five to their current values, or they are sent as 0. For example, setting only
     * switch_topic_comment to 1 sends 0 for the other five.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("switch_no_disturbing", switch_no_disturbing);
        utils.addStringParam("switch_member_follow", switch_member_follow);
        utils.addStringParam("switch_member_message", switch_member_message);
        utils.addStringParam("switch_topic_praise", switch_topic_praise);
        utils.addStringParam("switch_topic_comment", switch_topic_comment);
        utils.addStringParam("switch_yaoball_notify", switch_yaoball_notify);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserEditSwitchResponse> getResponseClass() {
        return UserEditSwitchResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_edit_switch";
    }
    
}
