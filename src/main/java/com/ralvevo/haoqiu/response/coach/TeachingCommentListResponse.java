package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of CommentList items as data. Each element is itself a CommentList, and getData
 * returns the stored list uncopied.
 */
public class TeachingCommentListResponse extends BaseResponse {
    private List<CommentList> data;

    public List<CommentList> getData() {
        return data;
    }
}
