/*
 * Publishes a footprint in the background from a serialized TopicAddParam. A media bean and a
 * location are built from it, and then the TF client either modifies an existing footprint or adds
 * a new one, depending on isCard. The network call runs in the listener's doRequst through
 * AndroidUtils.toRequest. onSuccess or OnFaild then reports the outcome by toast and by EventBus
 * events that carry the same TopicAddParam.
 */
package com.ralvevo.haoqiu.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.FootDetailBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.Success;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.ShareCallBack;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.base.mvp.BaseRequsetListener;

import de.greenrobot.event.EventBus;

public class PublishFootPointIntentService extends IntentService {

    /**
     * Share id, platform and type, copied from the TopicAddParam each time an intent is handled.
     */
    ShareFrom share_to_platform;
    ShareType share_type;
    int shareid;
    public PublishFootPointIntentService() {
        super("publis");
    }

    public PublishFootPointIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The caller must put a Serializable TopicAddParam under the key topicAddParam.
        // IntentService runs this on its worker thread, one intent at a time.
        TopicAddParam topicAddParam = (TopicAddParam) intent.getExtras().getSerializable("topicAddParam");
        dealRequestData(topicAddParam);
    }

    private void dealRequestData(TopicAddParam topicAddParam) {

        // getShareBean must return non-null, or an exception is thrown here before any request is
        // made.
        this.shareid = topicAddParam.getShareBean().getShareFromId();
        this.share_to_platform = topicAddParam.getShareFrom();
        this.share_type = topicAddParam.getShareType();

        // The second argument, 1, is passed to AndroidUtils.getMediabean as is. The other publish
        // services pass 3 and 15.
        final MediaBean mediabean = AndroidUtils.getMediabean(topicAddParam, 1);

        final Location location = new Location();
        // Coordinates are read from values stored under latest_latitude and latest_longitude. The
        // place text comes from the param.
        location.setLatitude(AndroidUtils.getStringByKey(PublishFootPointIntentService.this,"latest_latitude"));
        location.setLongitude(AndroidUtils.getStringByKey(PublishFootPointIntentService.this,"latest_longitude"));
        location.location = topicAddParam.getLocation();

        BaseRequsetListener<FootDetailBean> requsetListener = new BaseRequsetListener<FootDetailBean>() {

            @Override
            public FootDetailBean doRequst() {
                // Stays null if the client call throws. With a null bean, onSuccess posts nothing
                // and shows no toast.
                FootDetailBean ackBean= null;
                try {
                    // When modifying, an empty FootDetailBean is returned once the server has taken
                    // the change, so onSuccess sees no error and no footprint or topic id.
                    if (topicAddParam.isCard()) {//modify existing footprint
                        ShowUtil.getTFInstance().client().modifyFootDetail(ShowUtil.getHeadBean(PublishFootPointIntentService.this, null), mediabean, location);
                        ackBean = new FootDetailBean();
                    } else {//add
                        ackBean = ShowUtil.getTFInstance().client().footprintAdd(ShowUtil.getHeadBean(PublishFootPointIntentService.this, null), mediabean, location);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ackBean;
            }

            @Override
            public void onSuccess(FootDetailBean bean) {
                // Tracking event 22 is recorded before the error check, so it fires for replies
                // that carry an error too.
                if (bean != null)
                    BuriedPointApi.setPoint(22,String.valueOf(bean.getFootprintId()));
                if (bean != null) {
                    AckBean mAckBean = new AckBean();
                    // The AckBean mirrors the footprint reply for PublishEvent subscribers: it
                    // takes the same error, and it gets a Success only when no error was set.
                    mAckBean.setErr(bean.getErr());
                    if (!bean.isSetErr()) {
                        mAckBean.setSuccess(new Success());
                        ShowUtil.showToast(PublishFootPointIntentService.this, getString(R.string.text_status_public_1));
                        // The topic id is turned into text by string concatenation.
                        EventBus.getDefault().post(new ShareCallBack(true, topicAddParam, bean.getTopicId() + "", ""));
                    } else {
                        EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, bean.getTopicId() + "", bean.getErr().getErrorMsg()));
                        ShowUtil.showToast(PublishFootPointIntentService.this, getString(R.string.text_status_public_2));
                    }
                    EventBus.getDefault().post(new PublishEvent(mAckBean));
                }
            }

            @Override
            public void OnFaild(Throwable throwable) {
                super.OnFaild(throwable);
                // Posts an AckBean with an empty Error, then a failed ShareCallBack with an empty
                // topic id and the throwable's message.
                AckBean mAckBean = null;
                mAckBean = new AckBean();
                mAckBean.setErr(new cn.com.valralia.tf.Error());
                EventBus.getDefault().post(mAckBean);
                ShowUtil.showToast(PublishFootPointIntentService.this, getString(R.string.text_status_public_2));
                EventBus.getDefault().post(new ShareCallBack(false, topicAddParam, "", throwable.getMessage()));
            }
        };
        AndroidUtils.toRequest(requsetListener);

    }
}
