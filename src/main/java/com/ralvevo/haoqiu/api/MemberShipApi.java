/*
 * Wraps three operations on comments left under an old membership data entry: listing, deleting
 * and adding them. Each is a static call that fills a new request object from its arguments and
 * sends it through a fresh DefaultClient. Every address is Constants.getThriftHomeHead() followed
 * by a fixed path under old_membership/leaveComments, so changing that base moves all three calls
 * together. No state is kept between calls, and client failures reach the caller as the declared
 * checked Exception.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.membership.MemberShipAddRequest;
import com.ralvevo.haoqiu.request.membership.MemberShipDeleteRequest;
import com.ralvevo.haoqiu.request.membership.MemberShipListRequest;
import com.ralvevo.haoqiu.response.membership.MemberShipAddResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipDeleteResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipListResponse;

/**
 * 老会员通道的api
 * com.ralvevo.haoqiu.api.MemberShipApi
 */
public class MemberShipApi {
	
	 /**
     * 留言列表
     * @param sessionId 用户session
     * @param oldMembershipDataId 老会员通道列表的id
     * @param membershipType 老会员类型
     * @param leaveCommentId 留言id，如：回复留言的留言id，点赞留言id
     * @param commentType 评论留言类型
     * @throws Exception
     */
    public static MemberShipListResponse getLeaveCommentsList(String sessionId,int oldMembershipDataId,int membershipType,int leaveCommentId,int commentType,int pageNo,int pageSize,int lastId) throws Exception {
    	// Each argument is copied into the request without checks. pageNo, pageSize and lastId
    	// pass through unchanged, so this method does not interpret paging.
    	MemberShipListRequest request = new MemberShipListRequest();
    	request.setSession_id(sessionId);
    	request.setOld_membership_data_id(oldMembershipDataId);
    	request.setMembership_type(membershipType);
    	request.setLeave_comment_id(leaveCommentId);
    	request.setComment_type(commentType);
    	request.setPage_no(pageNo);
    	request.setPage_size(pageSize);
    	request.setLast_id(lastId);
        // The base from Constants.getThriftHomeHead() is joined directly to a path with no leading
        // slash, so the base must end with a separator for the address to be well formed.
        DefaultClient<MemberShipListResponse> client = new DefaultClient<MemberShipListResponse>(
        		Constants.getThriftHomeHead() + "old_membership/leaveComments/getLeaveCommentsList");
        // The list call goes through execute, whereas delete and add below go through executePost.
        MemberShipListResponse response = client.execute(request);
        return response;
    }
    
    /**
     * 删除留言
     * @param sessionId 用户session
     * @param leaveCommentId 留言id，如：回复留言的留言id，点赞留言id
     * @throws Exception
     */
    public static MemberShipDeleteResponse memberShipDelete(String sessionId ,int leaveCommentId) throws Exception{
    	MemberShipDeleteRequest request = new MemberShipDeleteRequest();
    	request.setSession_id(sessionId);
    	request.setLeave_comment_id(leaveCommentId);
    	 // Only the session and the comment id go into this request; no membership entry or type
    	 // accompanies the delete.
    	 DefaultClient<MemberShipDeleteResponse> client = new DefaultClient<MemberShipDeleteResponse>(Constants.getThriftHomeHead() + "old_membership/leaveComments/delete");
         MemberShipDeleteResponse response = client.executePost(request);
         return response;
    }
    
    /**
     * 添加留言
     * @param sessionId 用户session
     * @param oldMembershipDataId 老会员通道列表的id
     * @param membershipType 老会员类型
     * @param toMemberId 回复对象的ID 如：回复谁的ID
     * @param commentContent 留言内容
     * @param leaveCommentId 留言id，如：回复留言的留言id，点攒留言id
     * @throws Exception
     */
    public static MemberShipAddResponse memberShipAdd( String sessionId,int oldMembershipDataId,int membershipType,int toMemberId,String commentContent,int leaveCommentId) throws Exception{
    	MemberShipAddRequest request = new MemberShipAddRequest();
    	request.setSession_id(sessionId);
    	request.setOld_membership_data_id(oldMembershipDataId);
    	request.setMembership_type(membershipType);
    	request.setTo_member_id(toMemberId);
    	request.setComment_content(commentContent);
    	// leaveCommentId is sent alongside toMemberId; per the parameter notes it names the
    	// comment being replied to.
    	request.setLeave_comment_id(leaveCommentId);
    	 DefaultClient<MemberShipAddResponse> client = new DefaultClient<MemberShipAddResponse>(Constants.getThriftHomeHead() + "old_membership/leaveComments/add");
         // Same path prefix as list and delete, differing only in the last segment, and posted
         // through executePost like delete.
         MemberShipAddResponse response = client.executePost(request);
         return response;
    }
    
}
