/*
 * Base fragment for a live-room detail screen. It connects the room's view layouts to the room's
 * initial data, the chat room and server request results, and subclasses supply the layout id and
 * initData. onActivityCreated reads the arguments, joins the chat room, registers views with
 * LiveDetailControllerManager, fills the layouts and then calls initData. Each step relies on
 * initLiveRoomDataBean being set by the one before it. Chat-room events for gifts, danmu,
 * enter/leave, text, notices and recent lists are routed to the matching layouts. finish() picks a
 * mic settlement flow (2031, then 2030), an anchor exit dialog or a spectator leave request
 * (2014), and doProcessData and doProcessError handle the outcomes.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.IsVoiceFlag;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.OperatorEndVoiceMode;
import cn.com.valralia.tf.live.compereandaudience.VoiceEndBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitOfNoticeInfo;
import cn.com.valralia.tf.live.compereandaudience.VoiceHandleStatus;

import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveDanMuAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveGiftAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveInAndOutAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveSystemAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveFinishActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveMikeBillingDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveAnnouncementViewLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveChatMsgListLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailBottomButtonLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailPersonLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailRtmpLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailSmallRtmpLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailUserInfoLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveLottieAnimationViewLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveMessageCenterLayout;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.live.model.AnimMessage;
import com.ralvevo.haoqiu.activity.live.model.Danmu;
import com.ralvevo.haoqiu.activity.live.model.VisualAngle;
import com.ralvevo.haoqiu.activity.live.utils.LPAnimationManager;
import com.ralvevo.haoqiu.activity.live.view.DanmuView;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.event.EnterChatRoomEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveDanmuEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveEndMikeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveGiftEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveNoticeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveChatRoomMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import de.greenrobot.event.EventBus;

public abstract class LiveDetailBaseFragment extends BaseFragment  implements DanmuView.OnDanMuClickListener{

    protected int liveId;//直播id
    /**
     * Compared with VisualAngle ordinals, where ANCHOR marks the host and SPECTATOR an audience
     * member. It is 0 when the angle_type argument is missing.
     */
    protected int angleType;//角色
    protected InitLiveRoomDataBean initLiveRoomDataBean;//直播间初始化数据
    protected Location mLocation;
    /**
     * Starts at -1 and is sent as the member id in the end-voice (2030) and settlement (2031)
     * requests.
     */
    protected int toMemberId = -1;
    protected int liveVoiceId = -1;

    //点击弹幕查看用户信息
    protected DanmuView mDanmuView;
    //直播视频viewlayout
    protected LiveDetailRtmpLayout mLlLive;
    //直播小视频viewlayout
    protected LiveDetailSmallRtmpLayout mLlLiveSmall;
    //直播信息(头像,关注,人数) viewlayout
    protected LiveDetailUserInfoLayout mLlUserInfo;
    //人数列表
    protected LiveDetailPersonLayout mLlPerson;
    //点赞,花金币,关注 viewlayout
    protected LiveDetailBottomButtonLayout mLlBottom;
    //透明区域弹层
    protected RelativeLayout mRlInvisible;
    RelativeLayout mRlLiveAll;
    //公告区域viewlayout
    protected LiveAnnouncementViewLayout mLlAnnouncement;
    //消息和弹幕区域
    protected LiveChatMsgListLayout llMsgChat;
    //信息展示区域
    protected LiveMessageCenterLayout llCenter;
    //礼物动画容器
    protected LinearLayout mGiftContainer;

    public LiveAnnouncementViewLayout getmLlAnnouncement() {
        return mLlAnnouncement;
    }

    public void setmLlAnnouncement(LiveAnnouncementViewLayout mLlAnnouncement) {
        this.mLlAnnouncement = mLlAnnouncement;
    }

    /**
     * Returns whether this user is the anchor: true only when angleType equals
     * VisualAngle.ANCHOR's ordinal, not the angle value itself.
     */
    public boolean getAngleType() {
        return (angleType == VisualAngle.ANCHOR.ordinal());
    }

    /**
     * Plays Lottie gift animations by giftPath index, and is used only for gifts whose path entry
     * is non-empty.
     */
    protected LiveLottieAnimationViewLayout mLlottieView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from the subclass. ButterKnife.bind fills the view fields from this
        // view, which is why the gift container is registered only after it.
        View view = inflater.inflate(getViewLayoutId(), container, false);
        ButterKnife.bind(this, view);

        // Initialised on each view creation and released in onDestroyView. Gifts without a Lottie
        // file are passed to it through addAnimalMessage.
        LPAnimationManager.init(getContext());
        LPAnimationManager.addGiftContainer(mGiftContainer);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        // The location is read once from the app's latitude and longitude. Later changes in the
        // app do not update this object.
        mLocation = new Location();
        mLocation.latitude = app.getLatitude();
        mLocation.longitude = app.getLongitude();

        mDanmuView.setOnDanMuClickListener(this);

        // Order matters. getIntentData sets initLiveRoomDataBean, which initChatRoom and
        // setLiveData read and skip when null. initView registers views with the controller before
        // data fills them. The subclass's initData runs last.
        getIntentData();
        //初始化聊天室
        initChatRoom();

        initView();

        setLiveData();

        initData();

    }

    protected void getIntentData(){
        // getArguments() is used directly, so arguments must be set. If live_data is absent the
        // bean stays null and later setup returns early, and live_id and angle_type then read as
        // 0.
        initLiveRoomDataBean = (InitLiveRoomDataBean) getArguments().getSerializable("live_data");
        liveId = getArguments().getInt("live_id");
        angleType=getArguments().getInt("angle_type",0);
    }

    protected void initView(){
        // Registers the bottom bar, the overlay and the message center with the
        // LiveDetailControllerManager singleton before setLiveData fills them.
        LiveDetailControllerManager.getInstance().setBottomButtonView(mLlBottom);
        LiveDetailControllerManager.getInstance().setBottomViews(mRlInvisible);
        LiveDetailControllerManager.getInstance().setMessageCenterView(llCenter);
    }

    /**
     * 初始化聊天室
     */
    private void initChatRoom(){
        // Joins the chat room whose id is the video's group id as a string. Without room data no
        // login happens, and onDestroyView exits the same group id.
        if(initLiveRoomDataBean==null||initLiveRoomDataBean.getLiveVideoSimpleBean()==null)return;
        IMYunXinLoginManager.getIntence().imGroupLogin(getActivity(),String.valueOf(initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()));
    }

    @Override
    public Object doDataConnection(int dataType, Object... params) throws Exception {

        // doProcessData handles the same ids 2014, 2030 and 2031 and reads the result from
        // params[1]. Any other id returns null here.
        Object object = null;
        switch(dataType) {

            case 2014:
                // 观众退出直播间
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().leaveLiveRoom(ShowUtil.getHeadBean(getActivity(), null), liveId);
                break;
            case 2030:
                // 主动结束语音
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().endVoice(ShowUtil.getHeadBean(getActivity(), null), initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(),toMemberId,OperatorEndVoiceMode.operator_hand);
                break;
            case 2031:
                // 结算面板
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().voiceExitOfNotice(ShowUtil.getHeadBean(getActivity(), null),initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(),toMemberId);
                break;
            default:break;
        }
        return object;
    }

    @Override
    public void doProcessData(int dataType, Object... params) {
        super.doProcessData(dataType,params);
        switch (dataType) {
            case 2014:
                // Leaving the room finishes the activity in every outcome: a null result, an error
                // (after a toast) or success.
                AckBean mAckBean = (AckBean) params[1];
                if(mAckBean==null){
                    getActivity().finish();
                }else {
                    if (mAckBean.getErr() != null) {
                        ToastUtil.show(getActivity(), mAckBean.getErr().getErrorMsg());
                        getActivity().finish();
                    } else {
                        // 调用正常
                        getActivity().finish();
                    }
                }
                break;
            case 2030:
                // Only a successful response with status VoiceHandleStatus.stop posts
                // LiveEndMikeEvent, carrying true when this user is a spectator. A null result is
                // ignored, and an error only shows a toast.
                VoiceEndBean mVoiceEndBean= (VoiceEndBean)params[1];
                if(mVoiceEndBean==null){
                }else {
                    if (mVoiceEndBean.getErr() != null) {
                        ToastUtil.show(getActivity(), mVoiceEndBean.getErr().getErrorMsg());
                    } else {
                        if(mVoiceEndBean.getVoiceHandleStatus()== VoiceHandleStatus.stop)
                        EventBus.getDefault().post(new LiveEndMikeEvent(angleType==VisualAngle.SPECTATOR.ordinal()));
                    }
                }
                break;
            case 2031:
                VoiceExitOfNoticeInfo mVoiceExitOfNoticeInfo= (VoiceExitOfNoticeInfo)params[1];
                // A null settlement still opens the billing dialog with zero time and zero
                // earnings, so confirming still sends the end-voice request. An error response
                // only toasts and shows no dialog.
                if(mVoiceExitOfNoticeInfo==null){
                    ToastUtil.show(getActivity(), "获取结算失败");
                    showFinishDialog(0,0);
                }else {
                    if (mVoiceExitOfNoticeInfo.getErr() != null) {
                        ToastUtil.show(getActivity(), mVoiceExitOfNoticeInfo.getErr().getErrorMsg());
                    } else {
                        // Anchors get the Gaoqiu total and everyone else the Yunbi total, each
                        // divided by 100 with integer division, so 250 becomes 2 and 99 becomes 0.
                        // The time is passed on as milliseconds.
                        if(angleType== VisualAngle.ANCHOR.ordinal())showFinishDialog(mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(),mVoiceExitOfNoticeInfo.getVoiceTotalCostOfGaoqiu()/100);
                        else showFinishDialog(mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(),mVoiceExitOfNoticeInfo.getVoiceTotalCostOfYunbi()/100);
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int dataType, String errorMsg) {
        super.doProcessError(dataType, errorMsg);
        // A failed end-voice (2030) or settlement (2031) request clears the mic state. After that,
        // finish() takes the non-mic path.
        if (dataType == 2030 || dataType == 2031) {
            // Runs before the switch below, so even an id not listed there still clears the flag
            // first.
            LiveMikeInfoEntity.getInstance().setMiking(false);
        }
        switch (dataType){
            // Leave-room and 2100 errors toast and then finish the activity. Other ids get only
            // the base handling.
            case 2014:
            case 2100:
                ToastUtil.show(getActivity(),errorMsg);
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    protected void setLiveData(){

        if(initLiveRoomDataBean==null||initLiveRoomDataBean.getLiveVideoSimpleBean()==null)return;

        // Mic use is allowed only when the room's IsVoiceFlag is enabelVoice.
        LiveMikeInfoEntity.getInstance().setCanMike(initLiveRoomDataBean.getIsVoiceFlag()== IsVoiceFlag.enabelVoice);

        // Each layout gets the initial room data, except the user-info layout, which gets the
        // video bean, and the chat list, which gets only the video's user.
        mLlBottom.fillData(initLiveRoomDataBean);
        mLlBottom.setRedUnRead();

        mLlLive.fillData(initLiveRoomDataBean);

        mLlUserInfo.fillData(initLiveRoomDataBean.getLiveVideoSimpleBean());

        mLlPerson.fillData(initLiveRoomDataBean);

        mLlLiveSmall.fillData(initLiveRoomDataBean);

        mLlAnnouncement.fillData(initLiveRoomDataBean);

        llMsgChat.fillData(initLiveRoomDataBean.getLiveVideoSimpleBean().getUser());

        llCenter.fillData(initLiveRoomDataBean);

        sendSystemMessage();

        // The danmu view starts playing only after every layout is filled and the system notice is
        // shown.
        mDanmuView.startPlay(true);
    }

    /**
     * 为直播间新加view做点击事件
     */
    public void setBottomOnClick() {
        // Does nothing when the bottom layout is not bound.
        if(mLlBottom!=null)
        mLlBottom.setEvent();
    }
    /**
     * Has no null check, so llCenter must already be bound.
     */
    public void setListBottom(){llCenter.setBottomList();};
    @Override
    public void onDestroyView() {
        // The leave notice must go out before initLiveRoomDataBean is cleared below, because
        // sendInAndOutMessage returns early without it. The chat-room exit likewise needs the
        // group id.
        sendInAndOutMessage(false);
        if(initLiveRoomDataBean!=null&&initLiveRoomDataBean.getLiveVideoSimpleBean()!=null)
        IMYunXinLoginManager.getIntence().imExitChatRoom(String.valueOf(initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()));
        if (mLlLive != null)mLlLive.onDestroyView();
        initLiveRoomDataBean = null;
        if(mLlAnnouncement!=null)mLlAnnouncement.onDestroy();
        // Unbinding comes after the layouts' own destroy calls, which still use the bound fields.
        ButterKnife.unbind(this);
        LPAnimationManager.release();
        super.onDestroyView();
    }



    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Layout inflated in onCreateView and bound with ButterKnife.
     */
    protected abstract int getViewLayoutId();

    /**
     * Subclass hook, called last in onActivityCreated after the layouts are filled.
     */
    protected abstract void initData();

    /**
     * While on the mic, leaving first requests the settlement (2031), and the billing dialog's
     * confirm then ends the voice (2030). Without room data nothing happens. Off the mic, the
     * anchor gets a confirm dialog and a spectator sends the leave request (2014).
     */
    public void finish(){
        if(LiveMikeInfoEntity.getInstance().isMiking()){
            if(initLiveRoomDataBean!=null&&initLiveRoomDataBean.getLiveVideoSimpleBean()!=null){
                againWork();
                run(2031);//结算面板
            }
        }else {
            if(getAngleType()){
                // A new dialog is built only when none exists, or when the previous one's inner
                // dialog exists and is not showing. Repeated calls while it is visible build no
                // duplicate, and a previous one with no inner dialog is not rebuilt.
                if(mExitDialog==null||(mExitDialog.getmDialog()!=null&&!mExitDialog.getmDialog().isShowing()))
                mExitDialog=new TwoButtonTipDialog(getActivity(), "当前正在直播,确认要退出吗?", new TwoButtonTipDialog.OnViewRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // Opens LiveFinishActivity with the live id and head url only when the
                        // user data is present, but finishes the activity in either case.
                        if(initLiveRoomDataBean!=null&&initLiveRoomDataBean.getLiveVideoSimpleBean()!=null&& initLiveRoomDataBean.getLiveVideoSimpleBean().getUser()!=null)
                        LiveFinishActivity.startIntentActivity(getActivity(), liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
                        getActivity().finish();
                    }
                });
            }else run(2014);//观众退出

        }
    }
    private TwoButtonTipDialog mExitDialog;

    /**
     * time is the settlement's milliseconds or 0, and earnings is the divided total. Confirming
     * runs the small video view's finish animation and then the end-voice request if room data
     * remains.
     */
    private void showFinishDialog(long time,int earnings){
        new LiveMikeBillingDialog(getActivity(),time,earnings,angleType== com.ralvevo.haoqiu.activity.live.model.VisualAngle.ANCHOR.ordinal(),
                new LiveMikeBillingDialog.onMikeBillingListener() {
                    @Override
                    public void onClickConfirm() {
                        mLlLiveSmall.doFinishAnimation();
                        if(initLiveRoomDataBean!=null&&initLiveRoomDataBean.getLiveVideoSimpleBean()!=null)run(2030);//主动结束语音
                    }
                });
    }

    // 直播送礼消息
    public void onEventMainThread(LiveGiftEvent event) {

        ChatRoomMessage message = event.getMessages();
        if (message == null) return;
        // Only gift attachments are handled. The catch covers just the coin and animation block,
        // so the message is still added to the center list if that block throws.
        if (message.getAttachment() instanceof LiveGiftAttachment) {
            LiveGiftAttachment liveAttachment = (LiveGiftAttachment) message.getAttachment();
            if (liveAttachment != null) {
                try {
                    mLlPerson.setGaoqiuCoin(liveAttachment.getTotalCostOfGaoqiu());
                    int giftid=liveAttachment.getGiftId();
                    // giftPath is indexed by gift id minus one. Id 7 gives index 6,
                    // 'data_cake.json', which plays through Lottie. Id 1 gives index 0, an empty
                    // entry, so the gift goes to LPAnimationManager with the sender's nickname. An
                    // id outside 1 to 21 throws inside the try and skips the animation.
                    if(!giftPath[giftid-1].equals("")){
                        mLlottieView.PlayGiftAnimator(giftid-1);
                    }else{
                        String username = YunXinMsgUtil.getExtensionData(message).get("im_nick_name");
                        LPAnimationManager.addAnimalMessage(new AnimMessage(username,"",1,liveAttachment.getGiftmsg(),giftid-1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            llCenter.setAddData(message);
        }

    }
    // 礼物动画文件,按礼物id-1取,空串表示没有lottie动画
    private String[] giftPath = {
            "",
            "",
            "",
            "",
            "",
            "",
            "data_cake.json",
            "data_cue.json",
            "",
            "data_gold_cue.json",
            "data_diamond.json",
            "data_birdie.json",
            "data_love.json",
            "data_eagle.json",
            "data_goddess.json",
            "data_fireworks.json",
            "data_hole.json",
            "data_ferrari.json",
            "data_president_cup.json",
            "data_yacht.json",
            "data_slam.json"
    };


    // 直播弹幕消息
    public void onEventMainThread(LiveDanmuEvent event) {

        ChatRoomMessage message = event.getMessages();
        if (message == null) return;

        if (message.getAttachment() instanceof LiveDanMuAttachment) {
            LiveDanMuAttachment liveAttachment = (LiveDanMuAttachment) message.getAttachment();
            if (liveAttachment != null) {
                mLlPerson.setGaoqiuCoin(liveAttachment.getTotalCostOfGaoqiu());
                // Builds a Danmu from the sender's extension data (nickname, avatar, vip, member
                // id, level, account) plus the text, and adds it to the danmu view. The account
                // stored as yunxId is what OnDanMuClick later uses.
                Danmu danmu = new Danmu();
                UserHeadData mUserHeadData = new UserHeadData();
                mUserHeadData.setMember_vip(YunXinMsgUtil.getExtensionDataMemberVip(message));
                mUserHeadData.setHead_image(YunXinMsgUtil.getExtensionData(message).get("im_head_pic"));
                mUserHeadData.setMember_id(YunXinMsgUtil.getExtensionDataMemberId(message));

                danmu.setUserName(YunXinMsgUtil.getExtensionData(message).get("im_nick_name"));
                danmu.setUserHeadData(mUserHeadData);
                danmu.setUserLevel(YunXinMsgUtil.getExtensionDataLevel(message));
                danmu.setInfo(liveAttachment.getDanmutmsg());
                danmu.setYunxId(YunXinMsgUtil.getExtensionData(message).get("im_account"));

                mDanmuView.add(danmu);
            }

            // Every danmu message is also added to the center list, even when its attachment is
            // null.
            llCenter.setAddData(message);
        }

    }

    // 直播room user in or out 消息
    public void onEventMainThread(EnterChatRoomEvent event) {
        ChatRoomMessage message = event.getMessages();
        if (message == null) {
            return;
        }
        // Only attachments of type 'enterRoom' are handled. Entries show in the center list, while
        // both entries and exits update the member list.
        BaseCustomAttachment attachment = (BaseCustomAttachment) message.getAttachment();
        if (attachment != null) {
            switch (attachment.getType()) {
                case "enterRoom":
                    LiveInAndOutAttachment liveAttachment = (LiveInAndOutAttachment) message.getAttachment();
                    if (liveAttachment != null) {
                        if (liveAttachment.isIn() )
                            llCenter.setAddData(message);
                        mLlPerson.updateMemberList(message, liveAttachment.isIn());
                    }
                    break;

                default:
                    break;
            }
        }
    }


    // 文本消息
    public void onEventMainThread(ReceiveChatRoomMsgEvent event) {
        //聊天室通知消息

        ChatRoomMessage message = event.getMessages();
        if (message == null) return;

        // Plain chat-room messages go straight to the center list.
        llCenter.setAddData(message);
    }

    // 公告消息
    public void onEventMainThread(LiveNoticeEvent event) {
        // Notices are passed on to the announcement layout.
        mLlAnnouncement.onEventMainThread(event);
    }

    // 最近消息列表
    public void onEventMainThread(RecentListMsgEvent event) {
        // Recent-message lists go to both the chat list and the bottom bar.
        llMsgChat.onEventMainThread(event);
        mLlBottom.onEventMainThread(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat list is resumed only when it is bound.
        if (llMsgChat != null) {
            llMsgChat.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the last outgoing text or enter/leave message. invocationFutureListener echoes
     * whatever this field holds when onSuccess runs.
     */
    private ChatRoomMessage message;
    // 发送文本消息
    public void sendTextMessage(String msg) {
        // Needs room data with a user. The text goes to the group-id room with the local live
        // extension, and is echoed to the center list only on success.
        if(initLiveRoomDataBean==null||initLiveRoomDataBean.getLiveVideoSimpleBean()==null||initLiveRoomDataBean.getLiveVideoSimpleBean().getUser()==null)return;
        message = null;
        message = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()), msg);
        message.setRemoteExtension(YunXinMsgUtil.getLiveExtension(getActivity()));
        //发送消息
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }
    // 发送系统信息
    public void sendSystemMessage(){
        if(initLiveRoomDataBean==null||initLiveRoomDataBean.getLiveVideoSimpleBean()==null||initLiveRoomDataBean.getLiveVideoSimpleBean().getUser()==null)return;
        // Wraps the room's system notice in a custom attachment. It is only added to the center
        // list through sendAfter and never sent through ChatRoomService.
        LiveSystemAttachment attachment = new LiveSystemAttachment();
        attachment.setType("room_system_notice");
        attachment.setContent(initLiveRoomDataBean.getRoomSystemNotice());
        ChatRoomMessage systemMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()), attachment);

        sendAfter(systemMessage);
    }
    // 发送上线下线消息
    public void sendInAndOutMessage(boolean isin){
        if(initLiveRoomDataBean==null||initLiveRoomDataBean.getLiveVideoSimpleBean()==null||initLiveRoomDataBean.getLiveVideoSimpleBean().getUser()==null)return;
        LiveInAndOutAttachment attachment = new LiveInAndOutAttachment();
        // The type 'enterRoom' matches the case that the EnterChatRoomEvent handler switches on,
        // and isIn tells an entry from an exit.
        attachment.setType("enterRoom");
        attachment.setIn(isin);

        message = null;
        message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()), attachment);
        message.setRemoteExtension(YunXinMsgUtil.getLiveExtension(getActivity()));
        //发送消息
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(invocationFutureListener);
    }

    /**
     * Local display step shared by the system notice and the send-success callback.
     */
    private void sendAfter(ChatRoomMessage message){
        llCenter.setAddData(message);
    }


    public RequestCallback<Void> invocationFutureListener = new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void param) {

            // Does nothing when llCenter is null. Otherwise it appends the message field and
            // refreshes the list adapter.
            if (llCenter != null) {
                sendAfter(message);
                llCenter.setAdapterNotify();
            }

        }

        @Override
        public void onFailed(int code) {
            // Only codes 408, 1000 and 13004 show a toast (send timed out, local operation error,
            // muted). Other failure codes and exceptions are silent.
            if (code == 408) {
                ToastUtil.show(getActivity(), "发送超时");
            } else if (code == 1000) {
                ToastUtil.show(getActivity(), "本地操作异常");
            } else if (code == 13004) {
                ToastUtil.show(getActivity(), "你被禁言了");
            }
        }

        @Override
        public void onException(Throwable exception) {

        }
    };

    @Override
    public void OnDanMuClick(Danmu danmu) {
        // Returns without a dialog when the video bean, its status or the danmu is missing.
        // Otherwise it opens LiveUserDataDialog for the danmu's account, with the group id as
        // text, the video id and the live status value.
        if (initLiveRoomDataBean.getLiveVideoSimpleBean() == null || initLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus() == null || danmu == null)
            return;

        LiveUserDataDialog.getInstance(danmu.getYunxId(), 0, initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId() + "",
                initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(), false, initLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus().getValue())
                .showDialog(getActivity().getSupportFragmentManager(), null);
    }
}
