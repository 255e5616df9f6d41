/*
 * One page of member comments with its page number and a last id; all three fields are read-only,
 * and the list stays null unless it is filled.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.io.Serializable;
import java.util.List;

public class MemberCommentBean implements Serializable {
    private List<MemberComment> comment_list;
    private int last_id;
    private int page_no;

    public List<MemberComment> getComment_list() {
        return comment_list;
    }

    public int getLast_id() {
        return last_id;
    }

    public int getPage_no() {
        return page_no;
    }
}
