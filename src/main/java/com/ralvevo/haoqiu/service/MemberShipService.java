/*
 * Wraps MemberShipApi calls for leave comments: listing, deleting and adding them. Each method
 * uses its Context only to look up the session id with UserManager and forwards the other
 * arguments unchanged. When validateResp accepts the response, it returns the response data or
 * success flag; otherwise it returns null or false.
 */
package com.ralvevo.haoqiu.service;

import android.content.Context;

import com.ralvevo.haoqiu.api.MemberShipApi;
import com.ralvevo.haoqiu.domain.membership.MemberCommentBean;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.response.membership.MemberShipAddResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipDeleteResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipListResponse;
import com.ralvevo.haoqiu.util.data.UserManager;

public class MemberShipService extends  BaseService{

    /**
     * 获取留言列表
     * @param context
     * @param oldMembershipDataId
     * @param membershipType
     * @param leaveCommentId
     * @param type
     * @param pageNo
     * @param pageSize
     * @param lastId
     * @return
     */
    public static MemberCommentBean getLeaveCommentsList(Context context,int oldMembershipDataId,int membershipType,int leaveCommentId,int type,int pageNo,int pageSize,int lastId)throws Exception{
        // The session id is looked up from the context on each call, so what is sent follows the
        // current sign-in state. The seven arguments after it keep their declared order.
        MemberShipListResponse response=MemberShipApi.getLeaveCommentsList(UserManager.getSessionId(context),oldMembershipDataId,membershipType,leaveCommentId,type,pageNo,pageSize,lastId);
        if(validateResp(response)){
            return response.getData();
        }else{
            return null;
        }
    }


    /**
     * 删除评论
     * @param context
     * @param leaveCommentId
     * @return
     */
    public static boolean memberShipDelete(Context context,int leaveCommentId)throws Exception{

        MemberShipDeleteResponse response=MemberShipApi.memberShipDelete(UserManager.getSessionId(context),leaveCommentId);

        // A rejected response and an unsuccessful one both give false.
        if(validateResp(response)){
            return response.isSuccess();
        }else{
            return false;
        }
    }


    /**
     *
     * @param context
     * @param oldMembershipDataId
     * @param membershipType
     * @param toMemberId
     * @param commentContent
     * @param leaveCommentId
     * @return
     */
    public static MemberShipAddBean memberShipAdd(Context context,int oldMembershipDataId,int membershipType,int toMemberId,String commentContent,int leaveCommentId)throws Exception {
        // Null is returned on validation failure.
        MemberShipAddResponse response = MemberShipApi.memberShipAdd(UserManager.getSessionId(context), oldMembershipDataId, membershipType, toMemberId, commentContent, leaveCommentId);
        if (validateResp(response)) {
            // Returns the added comment's MemberShipAddBean only after validateResp accepts the
            // response.
            return response.getData();
        } else {
            return null;
        }
    }
}
