/*
 * Publishes a topic post in the background and reports the outcome. onHandleWork takes the
 * TopicAddParam from the intent. setPublicData copies its share settings into fields and sends the
 * post with the current location. The result goes out on EventBus as a PublishEvent and a
 * ShareCallBack, and is also shown as a toast. When a share platform is chosen, ShareCallBack
 * sends a second request built from those fields, so setPublicData must set them first; a
 * successful publish also clears the saved topic draft.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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
import com.ralvevo.haoqiu.util.TopicDraftManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishIntentService extends JobIntentService {

    /**
     * Fixed id JobIntentService uses for this service's work; the question publish service uses
     * 1001.
     */
    private static final int JOB_ID = 1000;
    private static final Logger log = LoggerFactory.getLogger(PublishIntentService.class);

    /**
     * Share details copied from the current TopicAddParam by setPublicData and read later by the
     * request that ShareCallBack sends.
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
        // The intent must carry a Serializable TopicAddParam under "topicAddParam", which
        // onHandleWork reads.
        enqueueWork(context, PublishIntentService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        // Each requireNonNull throws NullPointerException if the intent, its extras or the
        // "topicAddParam" entry is missing, so no request is sent for such work.
        setPublicData((TopicAddParam) Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(intent).getExtras()).getSerializable("topicAddParam")));
    }

    public void setPublicData(final TopicAddParam topicAddParam) {
        // getShareBean() must return non-null here, or this throws before any request starts.
        shareid = topicAddParam.getShareBean().getShareFromId();
        share_to_platform = topicAddParam.getShareFrom();
        share_type = topicAddParam.getShareType();
        final MediaBean mediaBean = AndroidUtils.getMediabean(topicAddParam, 3);

        GLog.e("PublishIntentService", "TIME");

        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                // Any exception from building the location or calling pubDynamic is recorded as
                // buried point 21 and logged, and the method returns null; the else branch of
                // onSuccess handles a null ack.
                AckBean ackBean = null;
                try {
                    Location location = new Location();
                    location.longitude = HaoQiuApplication.app.getLongitude();
                    location.latitude = HaoQiuApplication.app.getLatitude();
                    location.location = topicAddParam.getLocation();
                    ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(HaoQiuApplication.getContext(), null), mediaBean, location);
                } catch (Exception e) {
                    BuriedPointApi.setPoint(21, e.getMessage());
                    log.error(e.getMessage(), e);
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean ack) {
                // A platform value of -1 means no sharing, so only a real platform triggers the
                // extra share report.
                if (share_to_platform != null && share_to_platform.getValue() != -1) {
                    ShareCallBack();
                }
                // Posted for every result, including a null ack, before success is checked.
                EventBus.getDefault().post(new PublishEvent(ack));
                if (HaoQiuApplication.app != null && HaoQiuApplication.app.getShareEvent() != null)
                    EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());

                if (ack != null && ack.isSetSuccess()) {
                    String topicId = "";
                    // topicId stays empty when there is no extra map, and becomes null if the map
                    // has no "topicid" entry.
                    if (ack.getSuccess().getExtraMap() != null)
                        topicId = ack.getSuccess().getExtraMap().get("topicid");

                    EventBus.getDefault().post(new ShareCallBack(true, topicAddParam, topicId, ""));
                    ToastUtil.show(getString(R.string.text_status_public_1));
                    // The draft is cleared only after a successful publish, so a failed one leaves
                    // it in place.
                    TopicDraftManager.getInstance(HaoQiuApplication.app).clearDraft();
                } else {
                    // When ack is null, the ShareCallBack event carries an empty message and the
                    // toast shows the general publish failure.
                    String errorMsg = ack != null ? ack.getErr().getErrorMsg() : "";
                    EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, "", errorMsg));
                    ToastUtil.show(ack != null ? ack.getErr().errorMsg : getString(R.string.text_status_public_2));
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
                GLog.e("PublishIntentService", "TIME");
                // A placeholder ack with success unset lets PublishEvent listeners treat a thrown
                // failure like an unsuccessful ack.
                AckBean ackBean = new AckBean();
                ackBean.unsetSuccess();
                EventBus.getDefault().post(new PublishEvent(ackBean));
                EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, "", e.getMessage()));
                // A BaseException whose message is exactly "100005" shows the logged-out text
                // instead of the error message.
                if (e instanceof BaseException && "100005".equals(e.getMessage())) {
                    ToastUtil.show(getString(R.string.text_zh_loginout));
                    return;
                }
                String msg = e.getMessage();
                // Other messages are shown only when they are non-empty and do not contain "2x"; a
                // null message, for example, shows no toast.
                if (!TextUtils.isEmpty(msg) && !msg.contains("2x")) {
                    ToastUtil.show(e.getMessage());
                }

            }
        });

    }


    /**
     * Reports the share using shareid, share_type and share_to_platform. Any exception, including
     * one from a null share_type, is logged, and the empty onSuccess ignores the response.
     */
    private void ShareCallBack() {
        NetworkUtils.toRequest(new BaseRequsetListener<Object>() {

            String version;

            @Override
            public Object doRequst() {
                ShareCallBackResponse response = null;
                try {
                    version = AndroidUtils.getVersion(PublishIntentService.this);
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
