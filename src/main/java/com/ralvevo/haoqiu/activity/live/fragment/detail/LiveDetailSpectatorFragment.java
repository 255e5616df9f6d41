/*
 * Runs the spectator side of a live room: the gift panel, the barrage input, a delayed prompt to
 * follow the anchor, and the paid voice-call (连麦) button, plus handlers for chat-room events
 * posted on EventBus. User actions and events call run(id). Every id used this way has a case in
 * doDataConnection that makes the server call and a case in doProcessData that reads the reply
 * from pars[1]. Call state is shared through toMemberId, mikeMemberId, mAttachment and the
 * LiveMikeInfoEntity singleton. Two Runnables on a static Handler drive a five-minute follow
 * prompt and a one-second call countdown, and onDestroyView must unregister from EventBus and stop
 * both.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.live.compereandaudience.GiftListBean;
import cn.com.valralia.tf.live.compereandaudience.OperatorEndVoiceMode;
import cn.com.valralia.tf.live.compereandaudience.VoiceAgreeBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceApplyBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceEndBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitOfNoticeInfo;
import cn.com.valralia.tf.live.compereandaudience.VoiceHandleStatus;
import cn.com.valralia.tf.live.compereandaudience.VoiceInfoBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.utils.ContactsUtils;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveDanMuAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveGiftAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMoreAnchorActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveAudienceInitiateMicrophoneNoDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveMikeInviteDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveMikeRechargeDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.event.LifecycleEvent;
import com.ralvevo.haoqiu.activity.live.event.PersonalUpdateEvent;
import com.ralvevo.haoqiu.activity.live.event.UserFollowEvent;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailGiftLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveSpectatorSendMsgLayout;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveCloseMikeWaiteEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveDanmuEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveEndMikeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveGiftEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeApplyEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeSuspendEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveRequestMikeDataEvent;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 名称: 直播间观众界面
 * 包名: com.ralvevo.haoqiu.activity.live.fragment
 */

public class LiveDetailSpectatorFragment extends LiveDetailBaseFragment {

    /**
     * Call button. It is hidden unless the room is living. While an apply request (2015) is in
     * flight it is disabled, and it is enabled again by that request's reply, by afterProcess or
     * by doProcessError.
     */
    @Bind(R.id.iv_spectator_call)
    RelativeLayout mIvSpectatorCall;//连麦
    @Bind(R.id.layout_spectator_call)
    HeadImageLayout mLayoutSpectatorCall;//连麦头像
    /**
     * Filled in initData from the anchor's per-minute call price.
     */
    @Bind(R.id.tv_call_price)
    TextView mTvCallPrice;//连麦价格
    @Bind(R.id.ll_live_gift)
    LiveDetailGiftLayout ll_live_gift;
    /**
     * The same view is also handed to LiveDetailControllerManager in initView, so the manager and
     * this fragment share it.
     */
    @Bind(R.id.ll_barrage)
    LiveSpectatorSendMsgLayout mLlSendBarrage;
    private boolean isExitLive = false;

    /** 关注操作类型 */
    private int mOperation;
    /**
     * Created only when the viewer does not already follow the anchor. It is stopped by a
     * UserFollowEvent or by onDestroyView.
     */
    private FollowTask mFollowTask;
    /**
     * Built in initData and set to null in onDestroyView, which is why the event handlers check it
     * for null before stopping it.
     */
    private MikeTimerTask mMikeTimerTask;
    /**
     * Countdown length in one-second ticks: the server value divided by 1000. It is also passed to
     * the recharge dialog when the 2023 reply arrives.
     */
    private long voiceMaxOfMinute;
    /** 存储连麦观众用户id */
    private int mikeMemberId = -1;

    /**
     * Shown after a successful apply request. Its balance is refreshed by the 2039 reply, and it
     * is dismissed when this user's own call data arrives.
     */
    private LiveAudienceInitiateMicrophoneNoDialog mMicrophoneNoDialog;
    /**
     * Built only when an invitation names this user and has isMain 1.
     */
    private LiveMikeInviteDialog mLiveMikeInviteDialog;
    /**
     * Built from the 2023 settlement reply. It is dismissed when the call finishes or when a
     * recharge returns with status 0.
     */
    private LiveMikeRechargeDialog mLiveMikeRechargeDialog;

    /**
     * Stays -100 until the room data supplies a follow status, and is updated by UserFollowEvent.
     * It is passed to TopicUtils.setFollowClick as the current state.
     */
    private int is_followed = -100;

    /**
     * The latest call-data attachment. It stays null until a LiveRequestMikeDataEvent arrives, and
     * disposeData and request 2027 read the member ids from it.
     */
    private LiveMikeDateAttachment mAttachment;

    /**
     * Request kind saved by requestPermission and read back in openCameraSucess, because the
     * PermissionGen callback receives no argument.
     */
    private int type;

    /**
     * Factory that attaches the bundle as fragment arguments so the base class can read it later.
     */
    public static Fragment newInstance(Bundle bundle) {
        LiveDetailSpectatorFragment fragment = new LiveDetailSpectatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Set only when an anchor-side finish (isMain 1) reaches this caller, and dismissed when the
     * live ends.
     */
    private OneButtonDialog mLiveFinishDialog;

    public LiveDetailGiftLayout getLl_live_gift() {
        return ll_live_gift;
    }

    public void setLl_live_gift(LiveDetailGiftLayout ll_live_gift) {
        this.ll_live_gift = ll_live_gift;
    }

    /**
     * Returns the balance in display units by integer division: a stored 1500 returns 15, and 199
     * returns 1.
     */
    public int getmYunbiBalance() {
        return mYunbiBalance / 100;
    }

    /**
     * Stores the raw server value unchanged; callers must not pass the divided display value.
     */
    public void setmYunbiBalance(int mYunbiBalance) {
        this.mYunbiBalance = mYunbiBalance;
    }

    /**
     * Raw balance; 100 of these units make one displayed 云币, as the getter and the dialogs divide
     * by 100.
     */
    private int mYunbiBalance;                  //云币余额（连麦）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because greenrobot EventBus throws on a second register of the same subscriber,
        // which can happen if the view is created again.
        if (!EventBus.getDefault().isRegistered(LiveDetailSpectatorFragment.this)) {
            EventBus.getDefault().register(this);
        }
        // The gift list is requested before the base class builds the view. Its reply fills
        // ll_live_gift in doProcessData case 2034.
        getgifList();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 获取礼物列表
     */
    public void getgifList() {
        run(2034);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_live_spectator;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Hands the barrage view to the manager singleton before filling it with the room data.
        LiveDetailControllerManager.getInstance().setSpectatorSendMsgView(mLlSendBarrage);
        mLlSendBarrage.fillData(initLiveRoomDataBean);
        // Initial balance comes from the room data. It is replaced later by the 2039 reply and
        // reduced when this user's call finishes.
        if (initLiveRoomDataBean != null)
            setmYunbiBalance(initLiveRoomDataBean.getYunBiCount());
    }

    @Override
    protected void initData() {
        ll_live_gift.setLiveid(liveId);
        // Replaces the static handler that both timers post to. It must be assigned before
        // FollowTask.start below or any MikeTimerTask.start.
        mHandler = new Handler();
        mMikeTimerTask = new MikeTimerTask();
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean()
                != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getFollowStatus() != null) {
            is_followed = initLiveRoomDataBean.getLiveVideoSimpleBean().getFollowStatus().getValue();
            // Followed or friend status means no prompt timer is started; every other status
            // starts the five-minute countdown.
            if (initLiveRoomDataBean.getLiveVideoSimpleBean().getFollowStatus().getValue() != FollowStatus.FOLLOW_STATUS_FOLLOWED.getValue() &&
                    initLiveRoomDataBean.getLiveVideoSimpleBean().getFollowStatus().getValue() != FollowStatus.FOLLOW_STATUS_FRIEND.getValue()) {
                mFollowTask = new FollowTask();
                mFollowTask.start();
            }
        }
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null) {
            // The call button is shown only while the video status is living.
            mIvSpectatorCall.setVisibility(initLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus() == LiveVideoStatus.living ? View.VISIBLE : View.GONE);
            mLayoutSpectatorCall.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px));
            mLayoutSpectatorCall.setBorderColor(Color.parseColor("#FFB200"));
            mLayoutSpectatorCall.setHeadData(initLiveRoomDataBean.getLiveVideoSimpleBean().getUser());
            if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null) {
                // A price of 0 shows the free label. Otherwise the price is divided by 100 with
                // integer division, so 500 shows "5云币/分钟" and 250 shows "2云币/分钟".
                if (initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() == 0) {
                    mTvCallPrice.setText("免费连麦");
                } else {
                    mTvCallPrice.setText((initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() / 100) + "云币/分钟");
                }

            }
            // Runs only when the room data and its simple bean exist; without them the call button
            // is simply hidden.
            sendInAndOutMessage(true);
        } else {
            mIvSpectatorCall.setVisibility(View.GONE);
        }
    }

    /** 申请连麦 */
    public void onEventMainThread(LiveMikeApplyEvent event) {
        // The local variable hides the field, so an invitation does not overwrite mAttachment.
        // Only an attachment whose voiceMemberId is this user and whose isMain is 1 builds the
        // invite dialog. Confirm goes through the PermissionGen path with type 2021, and cancel
        // sends the refusal request 2022.
        LiveMikeDateAttachment mAttachment = event.getAttachment();
        if (mAttachment != null && UserManager.getMemberId(getActivity()) == mAttachment.getVoiceMemberId()) {
            if (mAttachment.getIsMain() == 1)
                mLiveMikeInviteDialog = new LiveMikeInviteDialog(getActivity(), new LiveMikeInviteDialog.onMikeListener() {
                    @Override
                    public void onClickConfirm() {
                        requestPermission(2021);
                    }

                    @Override
                    public void onClickCancel() {
                        run(2022);
                        ToastUtil.show(getActivity(), "您已拒绝了主播的连麦邀请");
                    }
                });
        }
    }

    /** 取消连麦 */
    public void onEventMainThread(LiveCloseMikeWaiteEvent event) {
        // Acts only for this user with isMain 1. It closes any open invite, plays the small view's
        // finish animation and shows a notice.
        if (event != null && event.getAttachment() != null && UserManager.getMemberId(getActivity()) == event.getAttachment().getVoiceMemberId()) {
            if (event.getAttachment().getIsMain() == 1) {
                if (mLiveMikeInviteDialog != null) {
                    mLiveMikeInviteDialog.doDismiss();
                }
                mLlLiveSmall.doFinishAnimation();
                new OneButtonDialog(getActivity(), "提示", "主播已取消连麦");
            }
        }
    }

    /** 请求连麦地址 */
    public void onEventMainThread(LiveRequestMikeDataEvent event) {
        // The attachment is stored before anything else because disposeData and request 2027 read
        // its member ids. toMemberId stays set until a failure or an end event resets it to -1.
        if (event.getAttachment() == null) return;
        mAttachment = event.getAttachment();
        toMemberId = mAttachment.getMainMemberId();
        liveVoiceId = mAttachment.getLiveVoiceId();
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null &&
                initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            // The small view receives the anchor's nickname and avatar along with the event.
            mLlLiveSmall.onEventMainThread(event, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getNick(), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
        }
        // The loading dialog is shown for every viewer. Other viewers close it at once. For the
        // caller, it is closed when the 2017 reply or error arrives, since doProcessData and
        // doProcessError both dismiss it.
        showLoadingDialog();
        // The caller closes the apply dialog and fetches its own push and play addresses with
        // 2017. Every other viewer plays the caller's stream in the small view.
        if (UserManager.getMemberId(getActivity()) == event.getAttachment().getVoiceMemberId()) {
            if (mMicrophoneNoDialog != null)
                mMicrophoneNoDialog.doDisMiss();
            againWork();
            run(2017);
        } else {
            dismissLoadingDialog();
            mLlLiveSmall.playPrepare(2, mAttachment.getVoiceLivePlayUrl());
        }
    }

    /** 主播离开房间 暂停连麦计费 */
    public void onEventMainThread(LiveEndMikeEvent event) {
        // The billing countdown stops and the call target is cleared. Only when the event marks a
        // spectator does the main view stop publishing and return to the room's video URL.
        if (mMikeTimerTask != null)
            mMikeTimerTask.stop();
        toMemberId = -1;
        if (event.isSpectator()) {
            mLlLive.stopRtmpPublish();
            mLlLive.playPrepare(1, initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoUrl());
        }
    }

    /** 结束连麦 */
    public void onEventMainThread(LiveMikeSuspendEvent event) {
        // Clears the target and the miking flag but leaves the countdown running. A later tick at
        // zero then skips request 2020, because toMemberId is -1.
        toMemberId = -1;
        LiveMikeInfoEntity.getInstance().setMiking(false);
    }

    /** 连麦完成 */
    public void onEventMainThread(LiveMikeFinishEvent event) {
        // The timer and flags are cleared first so that a countdown reaching zero afterwards
        // cannot send request 2020 for a call that has already ended.
        if (mMikeTimerTask != null)
            mMikeTimerTask.stop();
        toMemberId = -1;
        LiveMikeInfoEntity.getInstance().setMiking(false);
        if (event.getAttachment() != null && initLiveRoomDataBean != null &&
                initLiveRoomDataBean.getLiveVideoSimpleBean() != null &&
                initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            // Every viewer's anchor panel receives the call's total cost.
            mLlPerson.setGaoqiuCoin(event.getAttachment().getTotalCostOfGaoqiu());
            if (UserManager.getMemberId(getActivity()) == event.getAttachment().getVoiceMemberId()) {
                // The raw cost is subtracted from the raw balance; for example 1500 - 300 leaves
                // 1200, which is shown as 12. The gift layout is given the raw value.
                setmYunbiBalance(mYunbiBalance - event.getAttachment().getVoiceTotalCostOfYunbi());
                ll_live_gift.setUser_balance(mYunbiBalance);
                // The summary dialog is built only when isMain is 1. The duration is formatted by
                // DateUtil and the cost is divided by 100.
                if (event.getAttachment().getIsMain() == 1)
                    //连麦统计
                    mLiveFinishDialog = new OneButtonDialog(getActivity(), "主播已结束连麦", "连麦时间: " + DateUtil.format(event.getAttachment().getVoiceSuccOfMins()) + "\n总计花费: " + event.getAttachment().getVoiceTotalCostOfYunbi() / 100 + "云币", new OneButtonDialog.OnViewClickListener() {
                        @Override
                        public void onLeftClick() {
                        }
                    });
                if (mLiveMikeRechargeDialog != null) mLiveMikeRechargeDialog.doDismiss();
                // The caller stops publishing, returns the main view to the room video, clears its
                // member id and animates the small view away.
                mLlLive.stopRtmpPublish();
                mLlLive.playPrepare(1, initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoUrl());
                mikeMemberId = -1;
                mLlLiveSmall.doFinishAnimation();
            } else {
                // Other viewers get a short notice and the small view closes.
                ToastUtil.show(getActivity(), "连麦已结束");
                mLlLiveSmall.doFinishAnimation();
            }
        }
    }

    /** 结束直播 */
    public void onEventMainThread(LiveFinishEvent event) {
        // The live has ended: the fragment shows a notice, closes any call summary, opens the
        // anchor's playback screen when the anchor is known, then finishes the host activity.
        ToastUtil.show(getActivity(), "本次直播已经结束~");
        if (event != null && event.getLiveFinishDateAttachment() != null && event.getLiveFinishDateAttachment().getLiveStatus() != 1 && event.getLiveFinishDateAttachment().getLiveStatus() != 2) {
        }
        if (mLiveFinishDialog != null) {
            mLiveFinishDialog.dismiss();
        }
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            LivePlaybackMoreAnchorActivity.startIntentActivity(getActivity(), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getImAccount(), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(), liveId);
        }
        getActivity().finish();
    }

    /** 关注主播 */
    public void onEventMainThread(UserFollowEvent event) {
        // The prompt timer stops so the follow dialog cannot appear after the user has already
        // acted, and the new status is recorded for later follow clicks.
        if (mFollowTask != null)
            mFollowTask.stop();
        is_followed = event.getFollowed();
        mLlUserInfo.onEventMainThread(event);
    }

    @Override
    public void onEventMainThread(LiveGiftEvent event) {
        // After base handling, a gift sent by this user during a call with a price above 0 sends
        // request 2020. The countdown restarts from the reply's time when its status is succee.
        // The attachment is cast to the gift type without a type check.
        super.onEventMainThread(event);
        ChatRoomMessage message = event.getMessages();
        if (message != null && message.getAttachment() != null) {
            LiveGiftAttachment attachment = (LiveGiftAttachment) message.getAttachment();
            if (UserManager.getMemberId(getActivity()) == attachment.getFromMemberId() &&
                    LiveMikeInfoEntity.getInstance().isMiking() && initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null &&
                    initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() > 0) {
                run(2020);
            }
        }
    }

    @Override
    public void onEventMainThread(LiveDanmuEvent event) {
        // Same rule as gifts: this user's barrage during a paid call sends 2020, so the countdown
        // is taken again from the server.
        super.onEventMainThread(event);
        ChatRoomMessage message = event.getMessages();
        if (message != null && message.getAttachment() != null) {
            LiveDanMuAttachment attachment = (LiveDanMuAttachment) message.getAttachment();
            if (UserManager.getMemberId(getActivity()) == attachment.getFromMemberId() &&
                    LiveMikeInfoEntity.getInstance().isMiking() && initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null &&
                    initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() > 0) {
                run(2020);
            }
        }
    }

    /** 个人信息改变刷新个人信息*/
    public void onEventMainThread(PersonalUpdateEvent event) {
        // Any personal-info change reloads the deposit info. The 2039 reply updates the balance
        // everywhere it is shown.
        run(2039);
    }

    /** fragment生命周期*/
    public void onEventMainThread(LifecycleEvent event) {
        // Forwards the host's resume or stop to the main live view, so playback follows the
        // fragment's lifecycle.
        if (event.isOnResume()) {
            mLlLive.onResume();
        } else {
            mLlLive.onStop();
        }
    }

    @Override
    public Object doDataConnection(int requestId, Object... pars) throws Exception {
        // The base class runs first, and any id not listed here keeps its result. Every case
        // builds its header with ShowUtil.getHeadBean. Cases 2020–2023, 2015 and 2011 read the
        // anchor from initLiveRoomDataBean, so it must hold a simple bean with a user.
        Object mResultBean = super.doDataConnection(requestId, pars);
        switch (requestId) {
            case 2020://结束连麦
                // Ends or refreshes the call for this video and anchor using the operator_auto
                // mode.
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().endVoice(ShowUtil.getHeadBean(getActivity(), null),
                        initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(),
                        OperatorEndVoiceMode.operator_auto);
                break;
            case 2021:
                //观众同意连麦
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().agreeVoice(ShowUtil.getHeadBean(getActivity(), null),
                        liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId());
                break;
            case 2022:
                //观众拒绝连麦
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().exitVoice(ShowUtil.getHeadBean(getActivity(), null),
                        liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId());
                break;
            case 2023:
                //连麦预先结算
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().voiceExitOfNotice(ShowUtil.getHeadBean(getActivity(), null),
                        initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(),initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId());
                break;
            case 2017://获取连麦地址
                // Uses the liveVoiceId stored by the LiveRequestMikeDataEvent handler.
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().getLiveUrlOfVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, liveVoiceId);
                break;
            case 2027://通知连麦失败
                // Reads mAttachment. It is started only from the 2017 reply, the 2017 error and
                // disposeData paths, all of which follow that event.
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().noticeVoiceLoseInfo(ShowUtil.getHeadBean(getActivity(), null), liveId, mAttachment.getMainMemberId());
                break;
            case 2034://礼物列表
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().getGiftListBean(ShowUtil.getHeadBean(getActivity(), null));
                break;
            case 2015://申请连麦
                mResultBean = ShowUtil.getTFLiveComperAndAudienceInstance().client().applyVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId());
                break;
            case 2039://个人信息刷新
                // Uses the session id and a fixed argument of 1. The reply is handled in case 2039
                // below.
                mResultBean = OrderService.getDepositInfo(UserManager.getSessionId(getActivity()), 1);
                break;
            case 2011://关注主播
                // mOperation is set by the follow dialog's callback just before run(2011).
                mResultBean = UserService.userFollowAdd(UserManager.getSessionId(getActivity()), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(), "", mOperation, "" + initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId());
                break;
        }
        return mResultBean;
    }

    @Override
    public void doProcessData(int requestId, Object... pars) {
        // The loading dialog is closed for every reply. Each case casts pars[1] to its reply type
        // and returns early when it is null or carries an error.
        super.doProcessData(requestId, pars);
        dismissLoadingDialog();
        switch (requestId) {
            case 2011:
                // A failed cast or a missing reply only logs, so the follow panel keeps its
                // previous data.
                try {
                    UserFollowFlag followFlag = (UserFollowFlag) pars[1];
                    mLlUserInfo.setFollowData(followFlag);
                } catch (Exception e) {
                    GLog.e();
                }

                break;
            case 2039://个人信息刷新
                // Kept in the field. The apply dialog gets the display amount (divided by 100),
                // while the fragment and gift layout get the raw value.
                depositInfo = (DepositInfo) pars[1];
                if (depositInfo == null) {
                    return;
                }
                if (mMicrophoneNoDialog != null) {
                    mMicrophoneNoDialog.setYunbiBalance(depositInfo.getYunbi_balance() / 100);
                }
                setmYunbiBalance(depositInfo.getYunbi_balance());
                ll_live_gift.setUser_balance(depositInfo.getYunbi_balance());
                break;
            case 2015:
                // A null reply or a reply with an error re-enables the button and stops, so the
                // user can tap again.
                VoiceApplyBean mVoiceApplyBean = (VoiceApplyBean) pars[1];
                if (mVoiceApplyBean == null) {//为空显示申请失败
                    mIvSpectatorCall.setEnabled(true);
                    return;
                }
                if (mVoiceApplyBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceApplyBean.getErr().getErrorMsg());
                    mIvSpectatorCall.setEnabled(true);
                    return;
                }
                //显示连麦dialog
                showDialog(mVoiceApplyBean);
                // The button is re-enabled after the result dialog, whatever status the reply
                // carried.
                mIvSpectatorCall.setEnabled(true);
                break;
            case 2034:
                GiftListBean giftListBean = (GiftListBean) pars[1];
                // A missing list or missing gifts leaves the gift layout as it was.
                if (giftListBean == null || giftListBean.getGift() == null) {
                    return;
                }
                ll_live_gift.fillData(giftListBean);
                break;
            case 2017:
                VoiceInfoBean mVoiceInfoBean = (VoiceInfoBean) pars[1];
                // Both failure branches reset the target and report the failure to the server with
                // 2027, as doProcessError does for 2017.
                if (mVoiceInfoBean == null) {// 申请失败
                    ToastUtil.show(getActivity(), "连麦失败,请稍后重试");
                    toMemberId = -1;
                    run(2027);
                    return;
                }
                if (mVoiceInfoBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceInfoBean.getErr().getErrorMsg());
                    toMemberId = -1;
                    run(2027);
                    return;
                }
                // A valid reply goes to disposeData, which acts by status.
                disposeData(mVoiceInfoBean);
                break;
            case 2027:
                AckBean mAckBean = (AckBean) pars[1];
                if (mAckBean == null) {
                    return;
                }
                if (mAckBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mAckBean.getErr().getErrorMsg());
                    return;
                }
                break;
            case 2020://结束连麦
                VoiceEndBean mVoiceEndBean = (VoiceEndBean) pars[1];
                // A null reply or an error only closes the small view; the countdown has already
                // stopped at zero.
                if (mVoiceEndBean == null) {
                    mLlLiveSmall.doFinishAnimation();
                    return;
                }
                if (mVoiceEndBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceEndBean.getErr().getErrorMsg());
                    mLlLiveSmall.doFinishAnimation();
                    return;
                }
                // On succee the countdown restarts from the new time, so 120000 gives 120 ticks.
                // On stop the main view returns to the room video and the small view closes.
                if (mVoiceEndBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {
                    againWork();
                    voiceMaxOfMinute = mVoiceEndBean.getVoiceTimeOfMins() / 1000L;
                    mMikeTimerTask.start(voiceMaxOfMinute);
                } else if (mVoiceEndBean.getVoiceHandleStatus() == VoiceHandleStatus.stop) {
                    if (mLlLive != null) {
                        mLlLive.stopRtmpPublish();
                        mLlLive.playPrepare(1, initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoUrl());
                        mLlLiveSmall.doFinishAnimation();
                    }
                }
                break;
            case 2021://同意连麦
                VoiceAgreeBean mVoiceAgreeBean = (VoiceAgreeBean) pars[1];
                if (mVoiceAgreeBean == null) {
                    ToastUtil.show(getActivity(), "连麦失败");
                    return;
                }
                if (mVoiceAgreeBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceAgreeBean.getErr().getErrorMsg());
                    return;
                }
                // A reply that is not succee shows a failure notice; succee needs no action here.
                if (mVoiceAgreeBean.getVoiceHandleStatus() != VoiceHandleStatus.succee) {
                    ToastUtil.show(getActivity(), "连麦失败");
                }
                break;
            case 2022:
                VoiceExitBean mVoiceExitBean = (VoiceExitBean) pars[1];
                if (mVoiceExitBean == null) {
                    return;
                }
                // Refusing an invite only reports server errors; success shows nothing.
                if (mVoiceExitBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceExitBean.getErr().getErrorMsg());
                    return;
                }
                break;
            case 2023:
                VoiceExitOfNoticeInfo mVoiceExitOfNoticeInfo = (VoiceExitOfNoticeInfo) pars[1];
                if (mVoiceExitOfNoticeInfo == null) {
                    ToastUtil.show(getActivity(), "获取结算失败");
                    return;
                }
                if (mVoiceExitOfNoticeInfo.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceExitOfNoticeInfo.getErr().getErrorMsg());
                    return;
                }
                // The dialog receives the countdown length from the last start, the total call
                // time, and the cost divided by 100.
                mLiveMikeRechargeDialog =
                        new LiveMikeRechargeDialog(getActivity(), voiceMaxOfMinute, mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(), (mVoiceExitOfNoticeInfo.getVoiceTotalCostOfYunbi() / 100));
                break;
        }
    }

    /**
     * Last deposit info from the 2039 reply, replaced on each refresh.
     */
    private DepositInfo depositInfo;

    @Override
    public void afterProcess(int requestId, Object... values) {
        // Re-enables the call button after 2015 whatever happened, in addition to the reply and
        // error paths.
        super.afterProcess(requestId, values);
        switch (requestId) {
            case 2015:
                mIvSpectatorCall.setEnabled(true);
                break;
        }
    }

    @Override
    public void doProcessError(int requestId, String errorMessage) {
        // Every failed request closes the loading dialog, shows the message and re-enables the
        // call button.
        super.doProcessError(requestId, errorMessage);
        dismissLoadingDialog();
        ToastUtil.show(getActivity(), errorMessage);
        mIvSpectatorCall.setEnabled(true);
        // A failed 2017 clears the calling flag and resets toMemberId, and is reported to the
        // server with 2027, just as a failed response is.
        if (requestId == 2017) {
            LiveMikeInfoEntity.getInstance().setMiking(false);
            toMemberId = -1;
            run(2027);
        }
    }

    /**
     * Only succee changes state. It stores the call target and the caller's id, sets the
     * singleton, publishes the user's own stream in the main view and plays the anchor in the
     * small view. The countdown runs only when the price is not 0. A fail status reports with
     * 2027; less and stop do nothing here.
     */
    private void disposeData(VoiceInfoBean voiceInfoBean) {
        if (voiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {//同意
            toMemberId = mAttachment.getMainMemberId();
            mikeMemberId = mAttachment.getVoiceMemberId();
            LiveMikeInfoEntity.getInstance().setMiking(true);
            LiveMikeInfoEntity.getInstance().setMikeMemberId(mikeMemberId);
            String livePushUrl = voiceInfoBean.getLivePushUrl();
            String livePlayUrl = voiceInfoBean.getLivePlayUrl();
            // The server value is divided by 1000 into one-second ticks: 600000 becomes 600 ticks,
            // about ten minutes.
            voiceMaxOfMinute = voiceInfoBean.getVoiceMaxOfMinute() / 1000L;
            mLlLive.setLiveVoiceId(liveVoiceId);
            mLlLive.playPrepare(2, livePushUrl);
            mLlLiveSmall.playPrepare(1, livePlayUrl);
            /** 如果开通了付费连麦 则开启倒计时 */
            if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() != 0) {
                mMikeTimerTask.start(voiceMaxOfMinute);
            }
        } else if (voiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.fail) {//异常处理
            ToastUtil.show(getActivity(), "获取连麦信息失败");
            run(2027);
        } else if (voiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.less) {//余额不足
        } else if (voiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.stop) {//结束连麦
        }
    }

    /**
     * The right button needs an avatar and nickname first. setFollowClick then gets the current
     * status, and its callback stores the operation before sending 2011, because the request reads
     * mOperation.
     */
    public void showFollowDialog() {
        TwoButtonTipDialog dialog = new TwoButtonTipDialog(getActivity(), "关注直播,不错过TA下一次直播哦~", new TwoButtonTipDialog.OnViewRightClickListener() {
            @Override
            public void onRightClick() {
                boolean isAvatarAndNickName = TopicUtils.checkAvatarAndNickName(getActivity());
                if (isAvatarAndNickName) {
                    TopicUtils.setFollowClick(1, is_followed, getActivity(), new TopicUtils.FollowClickCallBack() {
                        @Override
                        public void onFollowClick(int operation, int type) {
                            mOperation = operation;
                            run(2011);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lets the countdown Runnable send requests through this fragment.
     */
    private void requestCode(int code) {
        run(code);
    }

    /** 根据申请连麦结果显示对应提示 */
    private void showDialog(VoiceApplyBean mVoiceApplyBean) {
        // succee needs both the applicant and the anchor data, or nothing is shown. fail shows a
        // retry notice. less offers to open the recharge screen.
        if (mVoiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {
            if (mVoiceApplyBean.getUser() == null || initLiveRoomDataBean == null || initLiveRoomDataBean.getLiveVideoSimpleBean() == null ||
                    initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() == null) return;
            mMicrophoneNoDialog = LiveAudienceInitiateMicrophoneNoDialog.getInstance(initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(), initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(), mVoiceApplyBean.getUser().getYunbiBalance(),
                    initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice());
            mMicrophoneNoDialog.show(getActivity().getSupportFragmentManager(), null);
        } else if (mVoiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.fail) {//异常处理
            ToastUtil.show(getActivity(), "连麦请求失败,请稍后重试");
        } else if (mVoiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.less) {//余额不足
            TwoButtonTipDialog mTwoButtonTipDialog = new TwoButtonTipDialog(getActivity(), "余额不足", "当前云币余额不足,充值才可以继续连麦,是否去充值", new TwoButtonTipDialog.OnViewRightClickListener() {
                @Override
                public void onRightClick() {
                    PersonalYunbiActivity.startIntentActivity(getActivity());
                }
            });
        }
    }

    /** 设置简洁模式 */
    public void setSimpleMode(boolean isSimpleMode) {
        // Simple mode hides the anchor panel, call button, danmu and centre area, and switches the
        // user info, bottom bar and announcement to their simple layout.
        mLlUserInfo.setSimpleMode(isSimpleMode);
        mLlPerson.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        mLlBottom.setSimpleMode(isSimpleMode);
        mIvSpectatorCall.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        mLlAnnouncement.setSimpleMode(isSimpleMode);
        mDanmuView.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        llCenter.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before stopping the timers so no event can restart them. Clearing
        // mMikeTimerTask makes the later null checks skip it, and a running lottie animation is
        // cancelled.
        if (EventBus.getDefault().isRegistered(LiveDetailSpectatorFragment.this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mMikeTimerTask != null) {
            mMikeTimerTask.stop();
            mMikeTimerTask = null;
        }
        if (mFollowTask != null) {
            mFollowTask.stop();
        }
        if (mLlottieView != null && mLlottieView.getAnimation() != null && mLlottieView.getAnimationView().isAnimating()) {
            mLlottieView.getAnimationView().cancelAnimation();
        }
        super.onDestroyView();
    }

    /**
     * Shared by every instance of this fragment and replaced each time initData runs. Both timers
     * post through it.
     */
    private static Handler mHandler;


    /** 关注播主定时器 */
    public class FollowTask implements Runnable {

        /**
         * Seconds counted upward since start.
         */
        private int residueTime;

        @Override
        public void run() {
            // After 300 posts one second apart, about five minutes, the prompt is shown once and
            // the timer stops.
            if (residueTime == 300) {   //5分钟 自动弹出关注
                stop();
                showFollowDialog();
                return;
            }
            // Reposts the fragment's mFollowTask field rather than this, so only the instance
            // stored there keeps ticking.
            mHandler.postDelayed(mFollowTask, 1000);
            residueTime++;
        }

        public void stop() {
            mHandler.removeCallbacks(mFollowTask);
        }

        public void start() {
            // Removing pending posts first means calling start twice does not double the tick
            // rate.
            mHandler.removeCallbacks(mFollowTask);
            residueTime = 0;
            mHandler.post(mFollowTask);
        }

    }

    /** 连麦倒计时 */
    public class MikeTimerTask implements Runnable {

        /**
         * One-second ticks left before the call is ended.
         */
        private long residueTime;
        /**
         * Makes sure the settlement request 2023 is sent at most once for each start.
         */
        private boolean isRequest = false;

        @Override
        public void run() {
            // At zero the timer stops and sends 2020 only while a call target is set. For example,
            // start(3) runs ticks 3, 2 and 1, then ends on the fourth run.
            if (residueTime <= 0) {
                stop();
                if (toMemberId != -1) {
                    requestCode(2020);//结束连麦
                }
                return;
            }
            // The settlement request is sent once, when 300 ticks or fewer remain and the
            // singleton reports a successful call.
            if (!isRequest && LiveMikeInfoEntity.getInstance().isMikeSuccess() && residueTime <= 300) {
                isRequest = true;
                requestCode(2023);
            }
            mHandler.postDelayed(mMikeTimerTask, 1000);
            residueTime--;
        }

        public void stop() {
            mHandler.removeCallbacks(mMikeTimerTask);
        }

        /**
         * Resets isRequest so that a restarted period, for example after a 2020 success, can
         * settle again.
         */
        public void start(long residueTime) {
            this.residueTime = residueTime;
            isRequest = false;
            mHandler.removeCallbacks(mMikeTimerTask);
            mHandler.post(mMikeTimerTask);
        }
    }

    @OnClick({R.id.iv_spectator_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_spectator_call:// 连麦观众端
                // The checks run in order: profile complete, room data present, network available,
                // not already in a call. Only then are permissions requested.
                if (!TopicUtils.checkAvatarAndNickName(getActivity())) return;
                if (initLiveRoomDataBean == null || initLiveRoomDataBean.getLiveVideoSimpleBean() == null || initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() == null) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_connection_msg);
                    return;
                }
                if (LiveMikeInfoEntity.getInstance().isMiking()) {
                    ToastUtil.show(getActivity(), "您当前正在连麦");
                    return;
                }
                requestCameraPermission(2015);
                break;
        }
    }

    /** 录音相机权限请求 */
    private void requestCameraPermission(final int type) {
        // This AndPermission path serves the call button. Even after a grant, the camera must be
        // usable before the request is sent.
        AndPermission.with(getActivity())
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        boolean moraCamera = ContactsUtils.isCameraUseable();
                        if (moraCamera) {
                            ShowUtil.hideSoft(getActivity(), getView());
                            if (type == 2015) {
                                // Disabling the button stops repeated applies until the reply,
                                // afterProcess or an error enables it again.
                                mIvSpectatorCall.setEnabled(false);
                                showLoadingDialog();
                                run(2015);
                            } else if (type == 2021) {
                                run(2021);
                            }
                        } else {
                            ToastUtil.show(getActivity(), getString(R.string.live_start_camera));
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AndroidUtils.showMissingPermissionDialog(getActivity(), R.string.tips_fail_open_mirphone);
                    }
                })
                .start();
    }

    //判断录音权限
    private void requestPermission(int type) {
        // Saves the type for openCameraSucess. On first install, when a check is needed, an
        // explanation dialog runs first and clears the flag, so it appears only once.
        this.type = type;
        if (SharedPreferencesManager.getBooleanByKey(getActivity(), "first_install") && PermissionUtils
                .needPermissionCheck()) {
            DialogManager.systemDialogShow(getActivity(), new DialogManager.OnDialogListener() {
                                               @Override
                                               public void onSure() {
                                                   SharedPreferencesManager.saveBooleanByKey(getActivity(), "first_install", false);
                                                   PermissionGen.needPermission(LiveDetailSpectatorFragment.this, 200,
                                                           new String[]{
                                                                   Manifest.permission.CAMERA,
                                                                   Manifest.permission.RECORD_AUDIO});
                                               }
                                           },
                    R.string.dialog_msg_first_install_record, R.string.text_confirm);
        } else {
            PermissionGen.needPermission(this, 200,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * Mirrors the AndPermission grant handler, but reads the type from the field set by
     * requestPermission.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        boolean moraCamera = ContactsUtils.isCameraUseable();
        if (moraCamera) {
            ShowUtil.hideSoft(getActivity(), getView());
            if (type == 2015) {
                mIvSpectatorCall.setEnabled(false);
                showLoadingDialog();
                run(2015);
            } else if (type == 2021) {
                run(2021);
            }
        } else {
            ToastUtil.show(getActivity(), getString(R.string.live_start_camera));
        }
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(getActivity(), R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Routes system results to the PermissionGen methods annotated with code 200.
        PermissionGen.onRequestPermissionsResult(LiveDetailSpectatorFragment.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled recharge does nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            //跳转充值页面回来的
            case 12058:
                // A missing extra defaults to -1 and falls to the unknown-error notice. Status 0
                // closes the recharge dialog and reports success, while 1 and 2 report failure.
                int pay_order_status = data.getIntExtra("pay_order_status", -1);
                switch (pay_order_status) {
                    case 0:
                        if (mLiveMikeRechargeDialog != null) mLiveMikeRechargeDialog.doDismiss();
                        DialogManager.showOneBtnDialog(getActivity(), null, "提示", "充值成功");
                        break;
                    case 1:
                    case 2:
                        DialogManager.showOneBtnDialog(getActivity(), null, "提示", "充值失败");
                        break;
                    default:
                        ToastUtil.show(getActivity(), "未知错误");
                        break;
                }
                break;
        }
    }
}
