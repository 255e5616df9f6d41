package com.ralvevo.haoqiu.response.membership;

import com.ralvevo.haoqiu.domain.membership.MemberCommentBean;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries a single MemberCommentBean payload. Although the class name says list, data is one
 * object, read through getData.
 */
public class MemberShipListResponse extends BaseResponse {
    private MemberCommentBean data;

    public MemberCommentBean getData() {
        return data;
    }
}
