/*
 * Holds the summary of one join session. It keeps the session id, a new-item count, the join
 * record itself, and the type and text of the latest message, all behind plain accessors.
 */
package com.ralvevo.haoqiu.domain.dategolf;

import cn.com.valralia.tf.YaoJoinBean;

public class DateGolfJoinBean {
    private String sessionId;
    /**
     * Starts at 0 and is only changed through setNew_count, with no bounds check.
     */
    private int new_count;
    private YaoJoinBean yaoJoinBean;
    /**
     * Kept beside lastestMsg so a caller can read the message and its type together; the two are
     * set independently.
     */
    private int lastestMsgType;
    private String lastestMsg;

    public int getLastestMsgType() {
        return lastestMsgType;
    }

    public void setLastestMsgType(int lastestMsgType) {
        this.lastestMsgType = lastestMsgType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getNew_count() {
        return new_count;
    }

    public void setNew_count(int new_count) {
        this.new_count = new_count;
    }

    public YaoJoinBean getYaoJoinBean() {
        return yaoJoinBean;
    }

    public void setYaoJoinBean(YaoJoinBean yaoJoinBean) {
        this.yaoJoinBean = yaoJoinBean;
    }

    public String getLastestMsg() {
        return lastestMsg;
    }

    public void setLastestMsg(String lastestMsg) {
        this.lastestMsg = lastestMsg;
    }
}
