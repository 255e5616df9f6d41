/*
 * Event carrying a session id, its session type and an isclean flag, all set in the constructor
 * and each replaceable through a setter.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * @desc 清空聊天记录
 */

public class CleanMsgEvent {
    String session_id;
    SessionTypeEnum type;
    boolean isclean;

    /**
     * The argument order is flag, session id, type, which differs from the field order above.
     */
    public CleanMsgEvent(boolean isclean, String session_id, SessionTypeEnum type) {
        this.isclean = isclean;
        this.session_id = session_id;
        this.type = type;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public SessionTypeEnum getType() {
        return type;
    }

    public void setType(SessionTypeEnum type) {
        this.type = type;
    }

    /**
     * Uses a get prefix rather than is for this boolean.
     */
    public boolean getIsclean() {
        return isclean;
    }

    public void setIsclean(boolean isclean) {
        this.isclean = isclean;
    }
}
