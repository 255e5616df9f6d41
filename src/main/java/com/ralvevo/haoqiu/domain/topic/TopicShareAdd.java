/*
 * Bundles a session id, a topic id and a share type code. Nothing is validated, so an unset
 * instance has a null session_id and 0 for both ints.
 */
package com.ralvevo.haoqiu.domain.topic;

public class TopicShareAdd {
    private String session_id;
    private int topic_id;
    private int share_type;//分享类型

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

}
