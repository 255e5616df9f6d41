/*
 * A read-only message record. It links a sender (member id, rank, display name, head image) to a
 * topic (id, type, summary), together with the message's own id, status, content and time. It also
 * holds a UserDetailBase user beside the flat sender fields, and nothing here keeps the two in
 * agreement.
 */
package com.ralvevo.haoqiu.domain.topic;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import java.io.Serializable;

public class TopicMessage implements Serializable {
    private String display_name;
    private String head_image;
    private int member_id;
    private int member_rank;
    private String msg_content;
    private int msg_id;
    private int msg_status;
    /**
     * msg_time is a string and is not parsed here, so any ordering by it depends on its text
     * format.
     */
    private String msg_time;
    private int topic_id;
    private String topic_summary;
    private int topic_type;
    private UserDetailBase user;

    public String getDisplay_name() {
        return display_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getMember_rank() {
        return member_rank;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public int getMsg_status() {
        return msg_status;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_summary() {
        return topic_summary;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public UserDetailBase getUser() {
        return user;
    }
}
