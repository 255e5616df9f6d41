/*
 * Bundles a clean flag, a session id, a NIM session type and a message, and every field has both a
 * getter and a setter.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class GroupKickMemberEvent {
    /**
     * These fields have package access, so other classes in this event package can read or change
     * them without the accessors.
     */
    boolean isclean;
    String session_id;
    SessionTypeEnum type;
    String msg;

    public GroupKickMemberEvent(boolean isclean, String session_id, SessionTypeEnum type, String msg) {
        this.isclean = isclean;
        this.session_id = session_id;
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getIsclean() {
        return isclean;
    }

    public void setIsclean(boolean isclean) {
        this.isclean = isclean;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Despite its name, type holds the SessionTypeEnum, not an int code as in CircleShareEvent.
     */
    public SessionTypeEnum getType() {
        return type;
    }

    public void setType(SessionTypeEnum type) {
        this.type = type;
    }
}
