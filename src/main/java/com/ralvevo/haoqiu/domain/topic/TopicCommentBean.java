/*
 * A read-only page of TopicComment entries with a last_id and a secondCommentDisplaySize. All are
 * filled from outside, and the list is returned as held.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;
import java.util.List;

public class TopicCommentBean implements Serializable {
    private List<TopicComment> comment_list;
    private int last_id;
    private int secondCommentDisplaySize;

    public List<TopicComment> getComment_list() {
        return comment_list;
    }

    public int getLast_id() {
        return last_id;
    }

    public int getSecondCommentDisplaySize() {
        return secondCommentDisplaySize;
    }
}
