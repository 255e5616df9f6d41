/*
 * Plain mutable holder for one row of the message table. IMTables.readMessage fills it and
 * IMTables.toValues turns it back into column values, one field per column. Unset primitive fields
 * default to 0, so a new instance has id 0 until it is read back from the database.
 */
package com.ralvevo.haoqiu.db.entity;

/**
 * 一条私信消息, 存在本地表 message (见 db.dao.IMTables)。
 */
public class MessageEntity {
    // 本地行 id (自增)
    private int id;
    // 服务端消息 id
    private int msgId;
    // 发送者 member id
    private int fromId;
    // 接收者 member id
    private int toId;
    // 本机登录的 member id
    private int ownId;
    // 会话 id: ownerId:peerId
    private String sessionId;
    // 消息内容 (文字, 或图片/语音/视频的地址)
    private String msgBody;
    // IMContants.MSG_TYPE_*
    private int msgType;
    // 消息时间 (毫秒)
    private long creatDate;
    // 是否已读: 0 未读, 1 已读
    private int isRead;
    // 是否离线消息: 0 否, 1 是
    private int isOffline;
    // 附加信息 JSON (头像、昵称等)
    private String timNode;

    public int getId() {
        return id;
    }

    /**
     * IMTables.toValues never writes the id, so setting it before an insert has no effect on the
     * stored row's ID.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getOwnId() {
        return ownId;
    }

    public void setOwnId(int ownId) {
        this.ownId = ownId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getCreatDate() {
        return creatDate;
    }

    /**
     * Stored unchanged in the NOT NULL INTEGER column CREAT_DATE. An unset value is written as 0.
     */
    public void setCreatDate(long creatDate) {
        this.creatDate = creatDate;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * No range check is made, so any int is stored and the 0/1 convention is not enforced here.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsOffline() {
        return isOffline;
    }

    /**
     * Like setIsRead, this stores any int without checking it.
     */
    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public String getTimNode() {
        return timNode;
    }

    public void setTimNode(String timNode) {
        this.timNode = timNode;
    }
}
