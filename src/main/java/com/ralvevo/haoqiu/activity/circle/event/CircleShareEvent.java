/*
 * Describes a share target: a kind code, a session id and a NIM session type.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CircleShareEvent {
    /**
     * These defaults apply to the no-arg constructor: -1 matches neither constant below, the
     * session id is empty and the session type is P2P.
     */
    private int type = -1;
    private String session_id = "";
    private SessionTypeEnum mSessionTypeEnum = SessionTypeEnum.P2P;

    /**
     * The two kind codes defined here; setType and the constructor accept any int, not only these.
     */
    public static final int CIRCLE = 0;
    public static final int CIRCLE_ACTIVITY = 1;

    /**
     * Overwrites all three defaults, so a null session type passed here replaces the P2P default.
     */
    public CircleShareEvent(int type, String session_id, SessionTypeEnum sessionTypeEnum) {
        this.type = type;
        this.session_id = session_id;
        this.mSessionTypeEnum = sessionTypeEnum;
    }

    public CircleShareEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public SessionTypeEnum getSessionTypeEnum() {
        return mSessionTypeEnum;
    }

    public void setSessionTypeEnum(SessionTypeEnum sessionTypeEnum) {
        this.mSessionTypeEnum = sessionTypeEnum;
    }
}
