/*
 * Builds chat attachments for shared content (links, live streams, topics, video topics and
 * articles) and sends them through the NIM MsgService to one session held on a process-wide
 * singleton. Each send method stores the caller's listener and fills an attachment from its
 * arguments or a ShareBean. It then wraps the attachment with createCustomMessage using the stored
 * session_id and type, and adds the remote extension, push config and the shared
 * CustomMessageConfig. Finally it sends the message with invocationFutureListener as the callback.
 * setSendCustomMsg sets the session first, picks the send method by ShareTypeMsgEnum through
 * sendMsgUtils, and on success reports the share, closes screens and opens the chat.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BusinessColligateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LinkDataAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveLinkAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicColliagteAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicDataAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicDetailData;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.VideoTopiceAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.share.ShareToFriendsActivity;
import com.ralvevo.haoqiu.bean.ShareCallBackBean;
import com.ralvevo.haoqiu.common.AppManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

public class SendMessageHelperUtils {
    /**
     * Set only by the constructor on the first getInstance call and by init; later getInstance
     * calls ignore their argument. It is read only to build each message's remote extension.
     */
    private Context mContext;
    private static SendMessageHelperUtils instance;

    /**
     * Creates the instance and the static config on the first call only, so the Context passed
     * later has no effect unless init is called.
     */
    public static SendMessageHelperUtils getInstance(Context mContext) {
        if(instance==null) {
            // One config with enablePushNick off is built here and attached to every outgoing
            // message.
            config=new CustomMessageConfig();
            config.enablePushNick=false;
            instance = new SendMessageHelperUtils(mContext);
        }
        return instance;
    }

    private SendMessageHelperUtils(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Written by the callback to record the outcome of the last completed send, but only when a
     * listener was set.
     */
    boolean isSuccess = false;
    /**
     * Holds the listener of the most recent send call. A second send before the first completes
     * replaces it, so both results go to the newer listener.
     */
    private onResultListener mOnResultListener;
    private static CustomMessageConfig config;
    /**
     * Every send uses these values, so setSession_id and setType must run before any send. The
     * defaults are an empty id and a P2P session.
     */
    private String session_id="";
    private SessionTypeEnum type=SessionTypeEnum.P2P;


    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public SessionTypeEnum getType() {
        return type;
    }

    public void setType(SessionTypeEnum type) {
        this.type = type;
    }
    public void init(Context context) {
        this.mContext = context;
    }
    /**
     * Shared by all sends. Failure codes and exceptions both map to onResult(false), and nothing
     * is reported when no listener is stored.
     */
    public RequestCallback invocationFutureListener = new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void param) {
            if(mOnResultListener!=null){
                isSuccess=true;
                mOnResultListener.onResult(true);
            }
        }
        @Override
        public void onFailed(int code) {
            if(mOnResultListener!=null){
                isSuccess=false;
                mOnResultListener.onResult(false);
            }
        }
        @Override
        public void onException(Throwable exception) {
            if(mOnResultListener!=null){
                isSuccess=false;
                mOnResultListener.onResult(false);
            }
        }
    };

    /**
     * 的发送分享消息
     */
    public void sendShareMsg(String title,String content,String link,String ivLink,boolean isVideo,SendMessageHelperUtils.onResultListener mOnResultListener){
        this.mOnResultListener=mOnResultListener;
        LinkDataAttachment attachment=new LinkDataAttachment();
        attachment.setType("link");
        attachment.setMsg(title);
        attachment.setTitle(title);
        attachment.setContent(content);
        attachment.setLink(link);
        // A null or empty image link becomes "", so the attachment never carries null here; the
        // image link is stored in the description field.
        ivLink=TextUtils.isEmpty(ivLink)?"":ivLink;
        attachment.setDescription(ivLink);
        // The isVideo argument is stored as the attachment's circle-share flag.
        attachment.setCircleShare(isVideo);
        // The title serves both as the message text given to createCustomMessage and as the
        // attachment's msg and title.
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, title, attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        // The false argument sends the message as a new message, not a resend; the result arrives
        // later on invocationFutureListener.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }

    /**
     * 分享直播
     */
    public void sendShareLiveMsg(String title,String content,String link,String ivLink,boolean isVideo,SendMessageHelperUtils.onResultListener mOnResultListener){
        this.mOnResultListener=mOnResultListener;
        LiveLinkAttachment attachment=new LiveLinkAttachment();
        attachment.setType("livelink");
        attachment.setMsg(title);
        attachment.setTitle(title);
        attachment.setContent(content);
        attachment.setLinkurl(link);
        // Same normalisation as the link share: null or empty becomes "" before it is stored as
        // the image link.
        ivLink=TextUtils.isEmpty(ivLink)?"":ivLink;
        attachment.setIvlink(ivLink);
        attachment.setVideo(isVideo);
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, title, attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }
    /**
     * 的发送话题消息
     */
    public void sendTopicMsg(String title,String content,String link,String pics,String description,SendMessageHelperUtils.onResultListener mOnResultListener){
        this.mOnResultListener=mOnResultListener;
        TopicDataAttachment attachment=new TopicDataAttachment();
        attachment.setType("topic");
        attachment.setMsg(title);
        attachment.setTitle(title);
        attachment.setContent(content);
        attachment.setLink(link);
        attachment.setDescription(description);
        // Only pics is normalised; description is passed through as given and may be null.
        pics=TextUtils.isEmpty(pics)?"":pics;
        attachment.setPics(pics);
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, title, attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }
    /**
     * 发送视频话题分享
     */
    public void sendVideoTopiceMsg(ShareBean mShareBean,String description,onResultListener mOnResultListener){
        this.mOnResultListener=mOnResultListener;
        VideoTopiceAttachment attachment=new VideoTopiceAttachment();
        attachment.setType("videoTopic");
        attachment.setMsg(mShareBean.getTitle());
        attachment.setTitle(mShareBean.getTitle());
        attachment.setContent(mShareBean.getContent());
        attachment.setLinkurl(mShareBean.getLink());
        attachment.setIvlink(mShareBean.getPic());
        // getMeidaBean() is used without a null check here, unlike in sendTopicColligateMsg.
        // Numeric sizes become strings, for example a height of 720 is stored as "720".
        attachment.setVideoImageHeight(String.valueOf(mShareBean.getMeidaBean().getImageHeight()));
        attachment.setVideoImageWidth(String.valueOf(mShareBean.getMeidaBean().getImageWidth()));
        // A null or empty description becomes "".
        attachment.setDescription(TextUtils.isEmpty(description)?"":description);

        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, mShareBean.getTitle(), attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }
    /***
     *文章综合分享
     */
    public void sendBusinessColligateMsg(ShareBean mShareBean,SendMessageHelperUtils.onResultListener mOnResultListener,boolean isVideoArt){
        this.mOnResultListener=mOnResultListener;
        BusinessColligateAttachment attachment=new BusinessColligateAttachment();
        attachment.setType("business_colligate");
        attachment.setMsg(mShareBean.getTitle());
        attachment.setContent(mShareBean.getContent());
        attachment.setContentLink(mShareBean.getLink());
        attachment.setImgUrl(mShareBean.getPic());
        attachment.setTitle(mShareBean.getTitle());
        attachment.setMsgTail(mShareBean.getMsgTail());
        // The video flag comes from the caller; sendMsgUtils passes true only for LIVE.
        attachment.setVideo(isVideoArt);
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, mShareBean.getTitle(), attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }

    /**
     * 文章分享
     */
    public void sendTopicColligateMsg(ShareBean mShareBean,SendMessageHelperUtils.onResultListener mOnResultListener){
        this.mOnResultListener=mOnResultListener;

        TopicColliagteAttachment attachment=new TopicColliagteAttachment();
        attachment.setType("topic_colligate");
        attachment.setMsg(mShareBean.getTitle());

        attachment.setContent(mShareBean.getContent());
        attachment.setContentLink(mShareBean.getLink());
        attachment.setImgUrl(mShareBean.getPic());

        attachment.setTitle(mShareBean.getTitle());
        // Detail data is attached only when a tool detail exists and has content or a picture. For
        // example, empty content with pic "a.jpg" still attaches the detail, with empty content.
        if(mShareBean.getToolDetail()!=null && (!TextUtils.isEmpty(mShareBean.getToolDetail().getContent()) || !TextUtils.isEmpty(mShareBean.getToolDetail().getPic()))) {
            TopicDetailData detailData=new TopicDetailData();
            detailData.setContent(mShareBean.getToolDetail().getContent());
            detailData.setImgUrl(mShareBean.getToolDetail().getPic());
            boolean isVideo=false;
            // A missing media type counts as not video.
            if(mShareBean.getToolDetail().getMediaType()!=null && mShareBean.getToolDetail().getMediaType()==MediaType.VIDEO){
                isVideo=true;
            }
            detailData.setVideo(isVideo);
            attachment.setTopicDetailData(detailData);
        }

        attachment.setMsgTail(mShareBean.getMsgTail());
        // The video flag is set only when the media bean and its type are present; otherwise the
        // attachment keeps whatever default it has.
        if(mShareBean.getMeidaBean()!=null && mShareBean.getMeidaBean().getMediaType()!=null){
            attachment.setVideo(mShareBean.getMeidaBean().getMediaType()==MediaType.VIDEO?true:false);
        }
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, mShareBean.getTitle(), attachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(mContext));
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }

    /**
     * Entry point for sharing into a chat. It returns silently, without any toast or callback,
     * when the bean or enum is null or the session is neither Team nor P2P.
     */
    public void setSendCustomMsg(String session_id, SessionTypeEnum sessionTypeEnum,final ShareBean mShareBean,final ShareTypeMsgEnum stme){
        if(mShareBean==null || stme==null)return;
        if(sessionTypeEnum!=SessionTypeEnum.Team && sessionTypeEnum!=SessionTypeEnum.P2P)return;

        // These setters act on the singleton, which is the same object sendMsgUtils sends through
        // via the static instance field.
        SendMessageHelperUtils.getInstance(HaoQiuApplication.app).setSession_id(session_id);
        SendMessageHelperUtils.getInstance(HaoQiuApplication.app).setType(sessionTypeEnum);
        sendMsgUtils(mShareBean, new onResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                // A toast is shown for both outcomes; the follow-up steps run only on success.
                ToastUtil.show(HaoQiuApplication.app, isSuccess ? "分享成功" : "分享失败,请重试...");
                if (isSuccess) {
                    ShareCallBackBean shareCallBackBean = new ShareCallBackBean();
                    shareCallBackBean.setShareId(mShareBean.getShareObjId());
                    shareCallBackBean.setShareFrom(ShareFrom.SHARE_ARTICLE);
                    shareCallBackBean.setShareType(mShareBean.getShareType());
                    shareCallBackBean.setTopicShareFromType(TopicShareFromType.FROMARTICLE);
                    // Reports the share as coming from an article, whatever stme was.
                    ShareUtils.ShareCallBack(HaoQiuApplication.app, shareCallBackBean);
                    // Finishes the current activity first, then ShareToFriendsActivity if it still
                    // exists, and then opens the chat for this session, flagged as a team chat
                    // when the type is Team.
                    AppManager.getAppManager().finishActivity();
                    if (AppManager.getAppManager().isCreateIt(ShareToFriendsActivity.class)) {
                        AppManager.getAppManager().finishActivity(ShareToFriendsActivity.class);
                    }
                    MessageChatActivity.startMessageChatActivity(HaoQiuApplication.app,session_id,sessionTypeEnum==SessionTypeEnum.Team);
                }
            }
        },stme);
        // Posted right after the send starts, not after its result, so it fires whether the share
        // later succeeds or fails.
        if(HaoQiuApplication.app!=null && HaoQiuApplication.app.getShareEvent()!=null){
            EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());
        }
    }

    /**
     * 发送消息
     */
    private void sendMsgUtils(ShareBean mShareBean, onResultListener listener, ShareTypeMsgEnum stme){
        // DYMAMIC and INFORMATION both go to the article (topic colligate) message. LIVE goes to
        // the business colligate message with the video flag on, and every other value goes to the
        // same message with it off. stme is never null here because the caller checks it.
        switch (stme){
                case DYMAMIC://动态
                case INFORMATION:
                    instance.sendTopicColligateMsg(mShareBean,listener);
                    break;
                case LIVE://直播
                    instance.sendBusinessColligateMsg(mShareBean,listener,true);
                    break;
                default:
                    instance.sendBusinessColligateMsg(mShareBean,listener,false);
                    break;
        }
    }

    /**
     * Called once per completed send, with true only when the SDK reports success.
     */
    public interface onResultListener{
        void onResult(boolean isSuccess);
    }
}
