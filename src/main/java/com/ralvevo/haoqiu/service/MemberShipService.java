package com.ralvevo.haoqiu.service;

import android.content.Context;

import com.ralvevo.haoqiu.api.MemberShipApi;
import com.ralvevo.haoqiu.domain.membership.MemberCommentBean;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.response.membership.MemberShipAddResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipDeleteResponse;
import com.ralvevo.haoqiu.response.membership.MemberShipListResponse;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * Each method reads the session id from UserManager using the given Context, so callers pass a
 * Context, not a session.
 */
public class MemberShipService extends  BaseService{

    /**
     * 获取留言列表
     * @param context
     * @param check_user_id
     * @param pageIndex
     * @param pageSize
     * @param type
     * @param message_club_id
     * @param message_status
     * @param year
     * @return
     */
    public static MemberCommentBean getLeaveCommentsList(Context context,int check_user_id,int pageIndex,int pageSize,int type,int message_club_id,int message_status,int year)throws Exception{
        // Eight positional int arguments follow the session. A misordered int still compiles but
        // queries different data.
        MemberShipListResponse response=MemberShipApi.getLeaveCommentsList(UserManager.getSessionId(context),check_user_id,pageIndex,pageSize,type,message_club_id,message_status,year);
        if(validateResp(response)){
            return response.getData();
        }else{
            return null;
        }
    }


    /**
     * 删除评论
     * @param context
     * @param dynamic_id
     * @return
     */
    public static boolean memberShipDelete(Context context,int dynamic_id)throws Exception{

        // Returns false when validation fails, as well as when the server reports no success.
        MemberShipDeleteResponse response=MemberShipApi.memberShipDelete(UserManager.getSessionId(context),dynamic_id);

        if(validateResp(response)){
            return response.isSuccess();
        }else{
            return false;
        }
    }


    /**
     *
     * @param context
     * @param user_id
     * @param vec_keys
     * @param year
     * @param camment_content
     * @param memnberShipScore
     * @return
     */
    public static MemberShipAddBean memberShipAdd(Context context,int user_id,int vec_keys,int year,String camment_content,int memnberShipScore)throws Exception {
        // Parameter spellings camment_content and memnberShipScore are kept as declared. Null is
        // returned on validation failure.
        MemberShipAddResponse response = MemberShipApi.memberShipAdd(UserManager.getSessionId(context), user_id, vec_keys, year, camment_content, memnberShipScore);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }
}
