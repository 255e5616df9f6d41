/*
 * Publishes a question in the background. The TopicAddParam arrives serialized in the intent, and
 * its media bean, built with kind argument 15, is sent through the TF client's pubDynamic together
 * with the application's current coordinates and the param's place text. The outcome is reported
 * by toast, by a PublishEvent and by a ShareCallBack event that carries the same param. When a
 * share platform is set, ShareCallBack sends a follow-up request to ArticleService that reads the
 * share fields stored earlier by setPublicData.
 */
package com.ralvevo.haoqiu.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.annotation.Nullable;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.ShareCallBack;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.base.mvp.BaseRequsetListener;

import de.greenrobot.event.EventBus;

/**
 * 发表问题service
 */

public class PublishQuestionIntentService extends IntentService {

    /**
     * Filled from the TopicAddParam in setPublicData. The later share request reads them, so they
     * must be set before any request starts.
     */
    ShareFrom share_to_platform;
    ShareType share_type;
    int shareid;

    public PublishQuestionIntentService() {
        super("publish");
    }

    public PublishQuestionIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent must carry a Serializable TopicAddParam under topicAddParam. IntentService
        // handles one intent at a time on its worker thread.
        TopicAddParam topicAddParam = (TopicAddParam) intent.getExtras().getSerializable("topicAddParam");
        setPublicData(topicAddParam);
    }

    public void setPublicData(final TopicAddParam topicAddParam) {

        // getShareBean must not return null, or this throws and nothing is published.
        this.shareid = topicAddParam.getShareBean().getShareFromId();
        this.share_to_platform = topicAddParam.getShareFrom();
        this.share_type = topicAddParam.getShareType();

        // The argument 15 is passed to getMediabean as is.
        final MediaBean mediabean = AndroidUtils.getMediabean(topicAddParam, 15);

        BaseRequsetListener<AckBean> baseRequsetListener = new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    Location location = new Location();
                    // The coordinates are read from the application object when doRequst runs, and
                    // HaoQiuApplication.app must be set by then.
                    location.longitude = HaoQiuApplication.app.getLongitude();
                    location.latitude = HaoQiuApplication.app.getLatitude();
                    location.location = topicAddParam.getLocation();
                    ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(HaoQiuApplication.getContext(), null), mediabean, location);

                } catch (Exception e) {
                    // A failed call is recorded as tracking event 21 with its message, and null is
                    // returned to onSuccess.
                    BuriedPointApi.setPoint(21, e.getMessage());
                    e.printStackTrace();
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean bean) {

                // The share report goes out before the reply is checked, so a failed publish still
                // triggers it whenever the platform value is not -1.
                if (share_to_platform != null && share_to_platform.getValue() != -1)
                    ShareCallBack();

                // Posted even for a null bean, so PublishEvent subscribers must handle a null
                // AckBean.
                EventBus.getDefault().post(new PublishEvent(bean));

                // The application's pending share event, if any, is re-posted after each reply and
                // is left in place.
                if (HaoQiuApplication.app != null && HaoQiuApplication.app.getShareEvent() != null) {
                    EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());
                }

                String topicid = "";
                // A null extra map leaves topicid empty. A map that has no topicid entry gives
                // null instead.
                if (bean != null && bean.isSetSuccess()) {
                    if (bean.getSuccess().getExtraMap() != null)
                        topicid = bean.getSuccess().getExtraMap().get("topicid");
                    EventBus.getDefault().post(new ShareCallBack(true, topicAddParam, topicid, ""));

                    ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_1));

                } else {

                    // Uses an empty message when the bean or its error is missing, so the
                    // ShareCallBack never receives a null message from this branch.
                    String errorMsg = bean != null && bean.getErr() != null ? bean.getErr().getErrorMsg() : "";
                    EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, topicid, errorMsg));
                    ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_2));
                }

            }

            @Override
            public void OnFaild(Throwable throwable) {
                super.OnFaild(throwable);
                // A new AckBean with success unset stands for the failure in the PublishEvent.
                AckBean ackBean = new AckBean();
                ackBean.unsetSuccess();
                EventBus.getDefault().post(new PublishEvent(ackBean));

                // No reply arrived, so the topic id is empty and the throwable's message is the
                // reason given.
                EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, "", throwable.getMessage()));

                ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_2));
            }
        };

        AndroidUtils.toRequest(baseRequsetListener);
    }

    /**
     * Reports the share to ArticleService with the session id, share id, type value, platform
     * value and app version name. The result is not used, because onSuccess is empty.
     */
    private void ShareCallBack() {
        BaseRequsetListener<Object> mhBaseRequestListener = new BaseRequsetListener<Object>() {
            String version;

            @Override
            public Object doRequst() {
                ShareCallBackResponse data = null;
                try {
                    // versionName comes from the installed package info. If the package is not
                    // found, data stays null and no report is sent.
                    version = PublishQuestionIntentService.this.getPackageManager().getPackageInfo(PublishQuestionIntentService.this.getPackageName(), 0).versionName;
                    // A null share_type throws here, and the general catch below handles it, so
                    // the report is skipped.
                    data = ArticleService.ShareCallBack(UserUtil.getSessionId(HaoQiuApplication.getContext()), shareid, share_type.getValue(), share_to_platform.getValue(), version);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onSuccess(Object bean) {

            }
        };
        AndroidUtils.toRequest(mhBaseRequestListener);
    }
}
