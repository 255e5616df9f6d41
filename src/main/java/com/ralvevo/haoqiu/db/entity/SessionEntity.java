/*
 * Mutable holder for one row of the session table, filled by IMTables.readSession and written by
 * IMTables.toValues. The table keeps session ids unique, so at most one stored row matches a given
 * sessionId. Unset int and long fields default to 0 and are written as 0 into their NOT NULL
 * columns.
 */
package com.ralvevo.haoqiu.db.entity;

/**
 * 一个私信会话 (最近联系人一行), 存在本地表 session。
 */
public class SessionEntity {
    // 本地行 id (自增)
    private int id;
    // 会话 id: ownerId:peerId
    private String sessionId;
    // 对方 member id
    private int peerId;
    // 对方昵称
    private String peerName;
    // 会话标题
    private String sessionTitle;
    // 对方头像
    private String icon;
    // 最后一条消息
    private String latestMsg;
    // 最后一条消息 id, -1 表示本地没有
    private int latestMsgId;
    // 最后一条消息类型
    private int latestMsgType;
    /**
     * Written to the NOT NULL CREAT_DATE column; an unset value is stored as 0.
     */
    private long creatDate;
    /**
     * Written to UPDATE_DATE, which is also NOT NULL, so an unset value is stored as 0.
     */
    private long updateDate;
    // 是否显示在列表: 1 显示
    private int isShow;
    // 是否被删除: 1 删除
    private int isDelect;

    public int getId() {
        return id;
    }

    /**
     * toValues does not write this id, so it only reflects a value read back from the table.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A plain insert fails if the id is already stored, because SESSION_ID is unique.
     */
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

    /**
     * No check is made here, so the -1 marker is only a value that callers pass in.
     */
    public void setLatestMsgId(int latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    public int getLatestMsgType() {
        return latestMsgType;
    }

    public void setLatestMsgType(int latestMsgType) {
        this.latestMsgType = latestMsgType;
    }

    public long getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(long creatDate) {
        this.creatDate = creatDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsDelect() {
        return isDelect;
    }

    /**
     * Setting the flag only changes a column value. By itself it removes nothing from the table.
     */
    public void setIsDelect(int isDelect) {
        this.isDelect = isDelect;
    }
}
