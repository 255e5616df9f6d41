/*
 * A plain mutable holder in which every field has a getter and setter with no checks. Strings that
 * are never set stay null and numbers stay 0, so a filler may set any subset of them.
 */
package com.ralvevo.haoqiu.imservice.entity;

/**
 * 私信会话列表中的一行: 会话、对方、最后一条消息和未读数 (由 DBInterface 从 SessionEntity 填充)。
 */
public class RecentInfo {
    private String sessionId;
    private int peerId;
    private String peerName;
    private String sessionTitle;
    private String icon;
    private String latestMsg;
    private int latestMsgId;
    /**
     * latestMsgType and latestMsgId describe the same last message as latestMsg. No setter keeps
     * the three in step, so update them together.
     */
    private int latestMsgType;
    /**
     * updateDate is the only long field, so values beyond the int range fit. No unit is fixed
     * here.
     */
    private long updateDate;
    /**
     * The unread count is stored exactly as given. No setter clamps it, so a negative value passes
     * through unchanged.
     */
    private int unReadCnt;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public int getLatestMsgId() {
        return latestMsgId;
    }

    public void setLatestMsgId(int latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    public int getLatestMsgType() {
        return latestMsgType;
    }

    public void setLatestMsgType(int latestMsgType) {
        this.latestMsgType = latestMsgType;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public void setUnReadCnt(int unReadCnt) {
        this.unReadCnt = unReadCnt;
    }
}
