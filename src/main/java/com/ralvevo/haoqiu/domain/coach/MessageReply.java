/*
 * Holds one message in a reply thread: the sender's id and name, the recipient's id and name, the
 * text and a status code. The message and reply ids have getters only, while every other field can
 * be set, so a caller can build a reply without setting either id.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class MessageReply implements Serializable {
    private int member_id;
    private String member_name;
    private String msg_content;
    private int msg_id;
    private int msg_status;
    private int reply_id;
    /**
     * to_member_id and to_member_name are stored independently, and setting one never updates the
     * other, so both must be set together.
     */
    private int to_member_id;
    private String to_member_name;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public int getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(int msg_status) {
        this.msg_status = msg_status;
    }

    public int getReply_id() {
        return reply_id;
    }

    public int getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(int to_member_id) {
        this.to_member_id = to_member_id;
    }

    public String getTo_member_name() {
        return to_member_name;
    }

    public void setTo_member_name(String to_member_name) {
        this.to_member_name = to_member_name;
    }
}
