/*
 * Turns each header action into a request. Each method fills a TreeMap with a mode string, the
 * current session id and the action's arguments, hands it to the matching model method, and passes
 * the Observable to addSubscription with a callback. On success it shows a toast and, for every
 * action but the report, asks the view to refresh its list. Failures and completion are ignored,
 * so a failed request shows nothing. mvpView and mModle are inherited from BasePresenter.
 */
package com.ralvevo.haoqiu.mvp.presenter.impl;

import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.bean.FollowBean;
import com.ralvevo.haoqiu.mvp.model.impl.AynmicHeadModleImpl;
import com.ralvevo.haoqiu.mvp.presenter.AynmicHeadPersenter;
import com.ralvevo.haoqiu.mvp.view.AymicHeadView;
import com.ralvevo.haoqiu.service.retrofit.BaseResult;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.ToastCommon;
import com.base.mvp.ApiCallback;
import com.base.mvp.BasePresenter;
import com.base.mvp.SubscriberCallBack;
import com.google.gson.Gson;

import java.util.TreeMap;

public class AyncmicHeadPersenterImpl extends BasePresenter<AymicHeadView, AynmicHeadModleImpl> implements AynmicHeadPersenter {
    /**
     * The view goes to BasePresenter; the success callbacks later reach it as mvpView to call
     * OnRefreshList.
     */
    public AyncmicHeadPersenterImpl(AymicHeadView mView) {
        super(mView);
    }

    /**
     * @param to_member_id
     * @param name_remark
     * @param operation    操作
     */
    @Override
    public void toFollow(int to_member_id, String name_remark, int operation) {
        // A TreeMap keeps the request fields sorted by key, so the order of the put calls does not
        // change the map's iteration order.
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "user_follow_add");
        // The session id is read from UserUtil on each call, so the request carries whatever
        // session is current at that moment.
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("to_member_id", to_member_id);
        maps.put("name_remark", name_remark);
        maps.put("operation", operation);
        // fromType and roomId are always sent, as empty strings.
        maps.put("fromType","");
        maps.put("roomId","");
        // addSubscription takes the model's Observable with a SubscriberCallBack wrapping the
        // ApiCallback; onSuccess receives the server's BaseResult.
        addSubscription(mModle.OnFollow(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                // The untyped payload is turned into a FollowBean by converting it to a string and
                // parsing that string with Gson.
                FollowBean followBean = new Gson().fromJson(objectBaseResult.getData().toString(), FollowBean.class);
                // An is_followed of 1 or 4 shows the follow-set message; any other value, for
                // example 0, shows the follow-cancelled message.
                if (followBean.getIs_followed() == 1 || followBean.getIs_followed() == 4) {
                    ToastCommon.createToastConfig().ToastShow(null, R.string.text_has_set_follow, Toast.LENGTH_SHORT);
                } else {
                    ToastCommon.createToastConfig().ToastShow(null, R.string.text_have_cancel_follow, Toast.LENGTH_SHORT);
                }
                // The list is refreshed after either toast.
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * @param imei_num
     * @param report_reason   原因
     * @param target_type     目标类型
     * @param target_id       举报的目标id，与target_type相对应
     */
    @Override
    public void toReportAdd(String imei_num, String report_reason, int target_type, int target_id) {
        // Besides the session, this request carries the device IMEI and names its target by type
        // and id, so one call covers reports on different kinds of targets.
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "user_report_add");
        maps.put("imei_num", imei_num);
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("report_reason", report_reason);
        maps.put("target_type", target_type);
        maps.put("target_id", target_id);
        addSubscription(mModle.OnReport(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                // A successful report only shows a toast; the list is not refreshed.
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_report_successed, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * @param topic_id 话题id
     */
    @Override
    public void deleteTopic(int topic_id) {
        // deleteTopic and deleteTopicAndBlack send the same mode; the only difference is the
        // add_black field the latter adds.
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "topic_delete");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        addSubscription(mModle.OnDeleteTopic(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_delete_success_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void deleteTopicAndBlack(int topic_id) {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "topic_delete");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        // add_black set to 1 turns the plain topic deletion into deletion plus blacklisting, with
        // its own success message.
        maps.put("add_black", 1);
        addSubscription(mModle.OnDeleteAndBlack(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_delete_and_black_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void topicRank(int topic_id) {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "topic_rank");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        // hot_rank is fixed at 1; callers cannot pass another value.
        maps.put("hot_rank", 1);
        addSubscription(mModle.OnTopicRank(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_rank_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void topicPersenelVisible(int topic_id) {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("mode", "topic_visible_state");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        // deleteFlag is always 1, so this call can set only one visibility state; no parameter
        // selects another.
        maps.put("deleteFlag", 1);
        addSubscription(mModle.OnPersonVISIBLE(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_rank_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void deleteCommend(int comment_id, int topic_id) {
        TreeMap<String, Object> maps = new TreeMap<>();
        // Both the comment id and the id of its topic are sent.
        maps.put("mode", "topic_comment_delete");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        maps.put("comment_id", comment_id);
        addSubscription(mModle.OnDeleteComment(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_rank_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void toEvaluate(int to_member_id, int topic_id, String comment_content) {
        TreeMap<String, Object> maps = new TreeMap<>();
        // The comment is added on the topic and addressed to to_member_id; comment_content is
        // passed as given.
        maps.put("mode", "topic_comment_add");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        maps.put("to_member_id", to_member_id);
        maps.put("comment_content", comment_content);
        addSubscription(mModle.OnEvaluate(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_rank_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void toZan(int topic_id) {
        TreeMap<String, Object> maps = new TreeMap<>();
        // Only the topic id is sent besides the session; the presenter keeps no local record of
        // earlier praises.
        maps.put("mode", "topic_praise_add");
        maps.put("session_id", UserUtil.getSessionId(HaoQiuApplication.app));
        maps.put("topic_id", topic_id);
        addSubscription(mModle.OnZan(maps), new SubscriberCallBack(new ApiCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastCommon.createToastConfig().ToastShow(null, R.string.text_rank_success, Toast.LENGTH_SHORT);
                mvpView.OnRefreshList();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
