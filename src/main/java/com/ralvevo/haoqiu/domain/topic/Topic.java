/*
 * Bundles a TopicInfo list, a TopicTag list and an int last id, each with plain accessors. Both
 * lists stay null until set, and the setters keep the given list references rather than copies.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.util.List;

public class Topic {


    /**
     * topic_list_last_id : 1147
     * tag_list : [null]
     */


    private List<TopicTag> tag_list;
    private List<TopicInfo> topic_list;


    private int topic_list_last_id;

    public List<TopicInfo> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicInfo> topic_list) {
        this.topic_list = topic_list;
    }


    public List<TopicTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TopicTag> tag_list) {
        this.tag_list = tag_list;
    }

    public int getTopic_list_last_id() {
        return topic_list_last_id;
    }

    public void setTopic_list_last_id(int topic_list_last_id) {
        this.topic_list_last_id = topic_list_last_id;
    }


}
