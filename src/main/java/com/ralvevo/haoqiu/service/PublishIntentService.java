/*
 * Publishes a dynamic post in the background from a serialized TopicAddParam. It builds the media
 * bean and sends it, with the application's current coordinates, through the TF client's
 * pubDynamic. The reply is reported by toast and by PublishEvent and ShareCallBack events. When a
 * share platform is set, a second request reports the share to ArticleService. That request reads
 * the share fields that setPublicData stored on the service, and these fields are the only state
 * the two requests share.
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

public class PublishIntentService extends IntentService {

    /**
     * Set by setPublicData before the publish request starts. ShareCallBack's request reads them
     * after the publish reply arrives.
     */
    ShareFrom share_to_platform;
    ShareType share_type;
    int shareid;

    public PublishIntentService() {
        super("publish");
    }

    public PublishIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The caller must put a Serializable TopicAddParam under the key topicAddParam, or this
        // line throws before anything is sent.
        TopicAddParam topicAddParam = (TopicAddParam) intent.getExtras().getSerializable("topicAddParam");
        setPublicData(topicAddParam);
    }

    public void setPublicData(final TopicAddParam topicAddParam) {

        // These must be assigned before the listener runs, because onSuccess checks
        // share_to_platform and ShareCallBack reads all three.
        this.shareid = topicAddParam.getShareBean().getShareFromId();
        this.share_to_platform = topicAddParam.getShareFrom();
        this.share_type = topicAddParam.getShareType();

        // The argument 3 is passed to getMediabean as is. The footprint service passes 1.
        final MediaBean mediabean = AndroidUtils.getMediabean(topicAddParam, 3);
        BaseRequsetListener<AckBean> baseRequsetListener = new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    // The location is built inside doRequst, so the application's coordinates are
                    // read when the request actually runs.
                    Location location = new Location();
                    location.longitude = HaoQiuApplication.app.getLongitude();
                    location.latitude= HaoQiuApplication.app.getLatitude();
                    location.location = topicAddParam.getLocation();
                    ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(HaoQiuApplication.getContext(), null), mediabean,location );
                } catch (Exception e) {
                    // The exception message is recorded as tracking event 21, and the null ackBean
                    // is returned to onSuccess.
                    BuriedPointApi.setPoint(21,e.getMessage());
                    e.printStackTrace();
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean bean) {
                // The share callback is sent only when a platform is set and its value is not -1.
                // It is sent before the reply is checked, so it goes out even when the publish
                // failed.
                if(share_to_platform!=null&&share_to_platform.getValue()!=-1)
                    ShareCallBack();
                // PublishEvent is posted even when bean is null, so its subscribers must accept a
                // null AckBean.
                EventBus.getDefault().post(new PublishEvent(bean));
                // Any share event held by the application is re-posted after every reply,
                // successful or not. It is not cleared here.
                if(HaoQiuApplication.app!=null&&HaoQiuApplication.app.getShareEvent()!=null){
                    EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());
                }
                String topicid = "";
                // topicid stays empty only when the extra map is null. A map that lacks the key
                // topicid makes get return null instead.
                if (bean != null && bean.isSetSuccess()) {
                    if (bean.getSuccess().getExtraMap() != null)
                        topicid = bean.getSuccess().getExtraMap().get("topicid");
                    EventBus.getDefault().post(new ShareCallBack(true, topicAddParam, topicid, ""));
                    ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_1));
                } else {
                    // Falls back to an empty message when the bean or its error is null, for
                    // example when doRequst caught an exception.
                    String errorMsg = bean != null && bean.getErr() != null ? bean.getErr().getErrorMsg() : "";
                    EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, topicid, errorMsg));
                    ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_2));
                }

            }

            @Override
            public void OnFaild(Throwable throwable) {
                super.OnFaild(throwable);
                // A fresh AckBean with its success unset stands for the failed publish in the
                // PublishEvent.
                AckBean ackBean = new AckBean();
                ackBean.unsetSuccess();
                EventBus.getDefault().post(new PublishEvent(ackBean));
                EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, "", throwable.getMessage()));
                ShowUtil.showToast(HaoQiuApplication.getContext(), getString(R.string.text_status_public_2));
            }
        };

        AndroidUtils.toRequest(baseRequsetListener);
    }

    /**
     * Sends the share report to ArticleService with the session id, share id, share type value,
     * platform value and the app's version name. The reply is dropped, because onSuccess is empty.
     */
    private void ShareCallBack() {
        BaseRequsetListener<Object> mhBaseRequestListener = new BaseRequsetListener<Object>() {
            String version;

            @Override
            public Object doRequst() {
                ShareCallBackResponse data = null;
                try {
                    // versionName comes from the installed package's info. A NameNotFoundException
                    // is caught and leaves data null, so no report is sent.
                    version = PublishIntentService.this.getPackageManager().getPackageInfo(PublishIntentService.this.getPackageName(), 0).versionName;
                    // If share_type is null, this line throws and the general catch below handles
                    // it, so the report is skipped.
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
