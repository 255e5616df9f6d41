/*
 * Builds the request parameters for a member's details, sends them through the model, and reports
 * the outcome. Each success shows a toast, and the view gets a callback only when data comes back.
 * Each failure shows the server message. The view is supplied through the constructor and reached
 * as mInterface, and the model is reached as mModle.
 */
package com.ralvevo.haoqiu.mvp.presenter.impl;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.mvp.model.impl.MembershipModleImpl;
import com.ralvevo.haoqiu.mvp.presenter.MembershipPersenter;
import com.ralvevo.haoqiu.mvp.view.ResultListen;
import com.ralvevo.haoqiu.retrofit.BaseResult;
import com.base.mvp.ApiCallback;
import com.base.mvp.BasePresenter;
import com.base.mvp.SubscriberCallBack;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.TreeMap;

public class MembershipPersenterImpl extends BasePresenter<ResultListen, MembershipModleImpl> implements
        MembershipPersenter {

    public MembershipPersenterImpl(ResultListen inter) {
        super(inter);
    }

    @Override
    public void toUserInfo(int id,String sessionID,String message) {
        // A TreeMap keeps the keys in sorted order, so the parameters always reach the service in
        // the same order whatever order they are put in.
        TreeMap<String,Object> treeMap=new TreeMap<String, Object>();
        treeMap.put("format","json");
        treeMap.put("version","8.11");
        treeMap.put("session_id",sessionID);
        treeMap.put("check_code","YOUR_CHECK_CODE");
        treeMap.put("mode","user_detail");
        // The member id is stored as an Integer, while the session id stays a String.
        treeMap.put("member_id",id);
        addSubscription(mModle.toUserInfo(treeMap), new SubscriberCallBack<>(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> model) {
                // The success toast shows even when the response has no data; only a non-null
                // model with non-null data is handed to the view.
                ToastUtil.show(R.string.text_rank_success);
                if (model != null && model.getData() != null) {
                    mInterface.OnRefreshList(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's message is shown as-is, using the application context.
                ToastUtil.show(HaoQiuApplication.app,msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }


}
