/*
 * Publishes a question post in the background and reports the outcome. onHandleWork reads the
 * TopicAddParam from the intent, and setPublicData stores its share settings in fields and sends
 * the post with the current location. The outcome goes out on EventBus as PublishEvent and
 * ShareCallBack events plus a toast. A null result from the request is passed to OnFaild, so every
 * failure ends there with the same generic toast. ShareCallBack reads the fields that
 * setPublicData sets, and no draft is cleared after success.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.ShareCallBack;
import com.ralvevo.haoqiu.common.BaseException;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishQuestionIntentService extends JobIntentService {
    /**
     * Job id for this service's work, distinct from the 1000 used by the topic publish service.
     */
    private static final int JOB_ID = 1001;
    private static final Logger log = LoggerFactory.getLogger(PublishQuestionIntentService.class);

    /**
     * Share details set by setPublicData and read by the later share-report request in
     * ShareCallBack.
     */
    int shareid;
    ShareFrom share_to_platform;
    ShareType share_type;

    /**
     * 开始work
     *
     * @param context
     * @param work
     */
    public static void enqueueWork(Context context, Intent work) {
        // The intent must hold a Serializable TopicAddParam under "topicAddParam", or onHandleWork
        // throws.
        enqueueWork(context, PublishQuestionIntentService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        // Throws NullPointerException when the intent, its extras or the "topicAddParam" entry is
        // missing, so no request is made.
        setPublicData((TopicAddParam) Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(intent).getExtras()).getSerializable("topicAddParam")));
    }

    public void setPublicData(final TopicAddParam topicParam) {

        // getShareBean() must be non-null, or this throws before the request is built.
        shareid = topicParam.getShareBean().getShareFromId();
        share_to_platform = topicParam.getShareFrom();
        share_type = topicParam.getShareType();
        final MediaBean mediaBean = AndroidUtils.getMediabean(topicParam,15);
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                // On any exception, buried point 21 is recorded, the error is logged and null is
                // returned; onSuccess sends that null to OnFaild.
                AckBean ackBean = null;
                try {
                    Location location = new Location();
                    location.longitude = HaoQiuApplication.app.getLongitude();
                    location.latitude = HaoQiuApplication.app.getLatitude();
                    location.location = topicParam.getLocation();
                    ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(HaoQiuApplication.getContext(), null), mediaBean, location);
                } catch (Exception e) {
                    BuriedPointApi.setPoint(21, e.getMessage());
                    log.error(e.getMessage(), e);
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean ack) {
                // A null ack means doRequst failed. Routing it to OnFaild posts a placeholder
                // PublishEvent and the generic failure toast, and skips the share report.
                if (ack == null) {
                    OnFaild(new Exception(getString(R.string.text_status_public_2)));
                    return;
                }
                // A platform value of -1 means no sharing was chosen, so no share report is sent.
                if (share_to_platform != null && share_to_platform.getValue() != -1) {
                    ShareCallBack();
                }
                // Only non-null acks reach this point, so PublishEvent here always carries the
                // server's answer.
                EventBus.getDefault().post(new PublishEvent(ack));
                if (HaoQiuApplication.app != null && HaoQiuApplication.app.getShareEvent() != null)
                    EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());

                if (ack != null && ack.isSetSuccess()) {
                    String topicId = "";
                    // topicId stays empty without an extra map, and becomes null if "topicid" is
                    // absent from the map.
                    if (ack.getSuccess().getExtraMap() != null)
                        topicId = ack.getSuccess().getExtraMap().get("topicid");

                    EventBus.getDefault().post(new ShareCallBack(true, topicParam, topicId, ""));
                    ToastUtil.show(R.string.text_status_public_1);
                } else {
                    // A null ack, as returned when doRequst caught an exception, is
                    // handled above by OnFaild, so ack is non-null here.
                    EventBus.getDefault().post(new ShareCallBack(false, topicParam, "", Objects.requireNonNull(ack).getErr().getErrorMsg()));
                    ToastUtil.show(ack.getErr().errorMsg);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
                // A placeholder ack with success unset gives PublishEvent listeners the same shape
                // as an unsuccessful server reply.
                AckBean ackBean = new AckBean();
                ackBean.unsetSuccess();
                EventBus.getDefault().post(new PublishEvent(ackBean));
                EventBus.getDefault().post(new ShareCallBack(false, topicParam, "", e.getMessage()));
                // A BaseException whose message is exactly "100005" shows the logged-out text and
                // stops there.
                if (e instanceof BaseException && "100005".equals(e.getMessage())) {
                    ToastUtil.show(getString(R.string.text_zh_loginout));
                    return;
                }
                // Every other failure shows the same generic toast whatever its message; the
                // detail travels only in the ShareCallBack event.
                ToastUtil.show(getString(R.string.text_status_public_2));
            }


        });

    }


    /**
     * Sends the share report from the stored fields. Exceptions, including one from a null
     * share_type, are only logged, and the empty onSuccess ignores the response.
     */
    private void ShareCallBack() {
        NetworkUtils.toRequest(new BaseRequsetListener<Object>() {

            String version;

            @Override
            public Object doRequst() {
                ShareCallBackResponse response = null;
                try {
                    version = AndroidUtils.getVersion(PublishQuestionIntentService.this);
                    response = ArticleService.ShareCallBack(UserManager.getSessionId(HaoQiuApplication.getContext()), shareid, share_type.getValue(), share_to_platform.getValue(), version);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return response;
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }
}
