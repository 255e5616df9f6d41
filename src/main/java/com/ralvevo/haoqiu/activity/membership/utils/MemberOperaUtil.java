/*
 * Sends membership comment add and delete requests through NetworkUtils.toRequest and reports back
 * to a listener with the item position the caller passed in. Each request is an anonymous
 * BaseRequsetListener whose doRequst calls MemberShipService and whose onSuccess calls the
 * listener. The listener may be null, in which case the request still runs but nothing is
 * reported.
 */
package com.ralvevo.haoqiu.activity.membership.utils;

import android.content.Context;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipAddListener;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipDeleteListener;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.service.MemberShipService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class MemberOperaUtil {
    /**
     * 对评论进行上传
     *
     * @param context
     * @param old_membership_data_id  会籍id
     * @param membership_type         会籍类型
     * @param to_member_id            点评给谁
     * @param comment_content         点评内容
     * @param leave_comment_id        回复的点评ID
     * @param position                评论item位置
     * @param listener                回调
     */
    public static void add(final Context context, final int old_membership_data_id, final int membership_type,
                           final int to_member_id, final String comment_content, final int leave_comment_id,
                           final int position, final MemberShipAddListener listener){
        NetworkUtils.toRequest(new BaseRequsetListener<MemberShipAddBean>(){
            @Override
            public MemberShipAddBean doRequst() {
                // Stays null when the service call throws. The caught exception is printed, its
                // message is toasted on the application context, and null is returned instead of
                // being rethrown.
                MemberShipAddBean bean= null;
                try {
                    bean = MemberShipService.memberShipAdd(context, old_membership_data_id, membership_type,
                            to_member_id, comment_content, leave_comment_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return bean;
            }

            @Override
            public void onSuccess(MemberShipAddBean memberShipAddBean) {
                // The bean is passed on as received, without a null check, together with the
                // caller's position so the list can update that row.
                if(listener!=null){
                    listener.onAddCommentBask(memberShipAddBean,position);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 删除点评
     * @param context
     * @param leave_comment_id    评论id
     * @param position            item位置
     * @param listener            回调
     */
    public static void delete(final Context context, final int leave_comment_id, final int position, final MemberShipDeleteListener listener){
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>(){
            @Override
            public Boolean doRequst() {
                // Null when the service throws, which onSuccess treats the same as false.
                Boolean bean = null;
                try {
                    bean = MemberShipService.memberShipDelete(context, leave_comment_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return bean;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Comparing against Boolean.TRUE avoids unboxing a null result, so a null or false
                // answer simply skips the callback.
                if(listener!=null && Boolean.TRUE.equals(aBoolean)){
                    // Runs only if doRequst returned true.
                    listener.onDeleteBack(leave_comment_id,position);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

}
