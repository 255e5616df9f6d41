/*
 * Publishes a footprint post in the background from a serialized TopicAddParam passed in the
 * intent. The parameters become a media bean and a location built from the last stored
 * coordinates, and NetworkUtils.toRequest sends them, either updating a footprint in card mode or
 * adding a new one. The result goes out over EventBus with a toast for the user: a ShareCallBack
 * and a PublishEvent on a normal reply, or a bare AckBean carrying an empty error when the request
 * fails.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.IntentService;
import android.content.Intent;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.FootDetailBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.Success;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.ShareCallBack;
import com.ralvevo.haoqiu.common.BaseException;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishFootPointIntentService  extends IntentService{

    private static final Logger log = LoggerFactory
            .getLogger(PublishFootPointIntentService.class);

    public PublishFootPointIntentService() {
        // The name passed to IntentService names its worker thread.
        super("publis");
    }

    public PublishFootPointIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent, extras or topicAddParam throws NullPointerException on the worker
        // thread instead of sending a request.
        TopicAddParam topicAddParam = (TopicAddParam) Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(intent).getExtras()).getSerializable("topicAddParam"));
        dealRequestData(topicAddParam);
    }

    /**
     * Share details copied from the parameter on each request.
     */
    ShareFrom share_to_platform;
    ShareType share_type;
    int shareid;

    private void dealRequestData(final TopicAddParam topicAddParam) {
        shareid = topicAddParam.getShareBean().getShareFromId();
        share_to_platform = topicAddParam.getShareFrom();
        share_type = topicAddParam.getShareType();
        final MediaBean mediabean = AndroidUtils.getMediabean(topicAddParam, 1);
        final Location location = new Location();
        // Coordinates are the last strings stored under these preference keys; the location text
        // comes from the parameter.
        location.setLatitude(SharedPreferencesManager.getStringByKey(this, "latest_latitude"));
        location.setLongitude(SharedPreferencesManager.getStringByKey(this, "latest_longitude"));
        location.location = topicAddParam.getLocation();
        NetworkUtils.toRequest(new BaseRequsetListener<FootDetailBean>() {
            @Override
            public FootDetailBean doRequst() {
                FootDetailBean footDetailBean = null;

                try {
                    // Card mode returns an empty bean once modifyFootDetail has gone through: no err
                    // set, so it counts as success with no ids.
                    if (topicAddParam.isCard()){
                        ShowUtil.getTFInstance().client()
                                .modifyFootDetail(ShowUtil.getHeadBean(PublishFootPointIntentService.this,null), mediabean, location);
                        footDetailBean =  new FootDetailBean();
                    }else {
                        footDetailBean = (ShowUtil.getTFInstance().client()
                                .footprintAdd(ShowUtil.getHeadBean(PublishFootPointIntentService.this,null), mediabean, location));
                    }

                } catch (Exception e) {
                    // Exceptions are swallowed, so the null bean reaches onSuccess, which passes
                    // it on to OnFaild.
                    log.error(e.getMessage(), e);
                }
                return footDetailBean;
            }

            @Override
            public void onSuccess(FootDetailBean footDetailBean) {

                // footDetailBean is null here if the request threw; report it as a failure.
                if (footDetailBean == null) {
                    OnFaild(new Exception("publish request failed"));
                    return;
                }
                // Reports point 22 with the footprint id before the error check, so it also fires
                // for error replies, and in card mode it carries the empty bean's default id.
                BuriedPointApi.setPoint(22,String.valueOf(footDetailBean.getFootprintId()));
                AckBean bean=new AckBean();
                bean.setErr(footDetailBean.getErr());
                // isSetErr decides the outcome. With no error the ack gets a Success and
                // subscribers get a positive ShareCallBack; with one they get a negative callback
                // and the server's message as a toast.
                if (!footDetailBean.isSetErr()) {
                    bean.setSuccess(new Success());
                    ToastUtil.show(R.string.text_status_public_1);
                    EventBus.getDefault().post(new ShareCallBack(true,topicAddParam,footDetailBean.getTopicId()+"",""));
                } else {
                    EventBus.getDefault().post(new ShareCallBack(false,topicAddParam,footDetailBean.getTopicId()+"",footDetailBean.getErr().getErrorMsg()));
                    ToastUtil.show(footDetailBean.getErr().errorMsg);
                }
                // Posted on both branches, carrying the reply's error or the Success.
                EventBus.getDefault().post(new PublishEvent(bean));
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
                AckBean bean=new AckBean();
                // Posts the AckBean directly rather than wrapped in a PublishEvent, so only
                // subscribers to AckBean receive the failure.
                bean.setErr(new cn.com.valralia.tf.Error());
                EventBus.getDefault().post(bean);
                // A BaseException whose message is "100005" gets the text_zh_loginout toast;
                // everything else, including the null-bean case, gets the generic publish failure
                // toast.
                if (e instanceof BaseException && "100005".equals(e.getMessage())) {
                    ToastUtil.show(R.string.text_zh_loginout);
                } else {
                    ToastUtil.show(R.string.text_status_public_2);
                }
            }
        });
    }
}
