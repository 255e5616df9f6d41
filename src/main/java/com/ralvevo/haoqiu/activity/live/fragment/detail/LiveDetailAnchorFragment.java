/*
 * Runs the host side of a live broadcast screen: it shows the running broadcast time, offers
 * sharing, counts members waiting for a mic link on a badge, and drives a mic-link session with
 * one audience member. Chat-room events arrive through EventBus in the onEventMainThread handlers.
 * These handlers update the shared LiveMikeInfoEntity singleton and the badge, then call run with
 * a result code. Each code picks a server call in doDataConnection, and its outcome is handled
 * under the same code in doProcessData, afterProcess or doProcessError, which may chain more
 * codes. toMemberId (-1 for no partner) and the miking flag in LiveMikeInfoEntity carry session
 * state between steps, while one Handler drives the clock, the mic countdown and delayed requests.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.OperatorEndVoiceMode;
import cn.com.valralia.tf.live.compereandaudience.VoiceAgreeBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceEndBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitOfNoticeInfo;
import cn.com.valralia.tf.live.compereandaudience.VoiceHandleStatus;
import cn.com.valralia.tf.live.compereandaudience.VoiceInfoBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveDanMuAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveGiftAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveFinishActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LiveTopicActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveHostMicrophonePageDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveMikeBillingDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.event.LifecycleEvent;
import com.ralvevo.haoqiu.activity.live.event.LiveMikeMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.live.event.LiveReceiveNoticeEvent;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveAnchorSendMsgLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailMoreLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailSoundLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailSpecialLayout;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.ralvevo.haoqiu.activity.share.ShareToFriendsActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveCloseMikeWaiteEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveDanmuEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveEndMikeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveGiftEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeAgreeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeApplyEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeSuspendEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveRequestMikeDataEvent;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import de.greenrobot.event.EventBus;

/**
 * Takes the room data, liveId, toMemberId, run and the shared views used below from
 * LiveDetailBaseFragment.
 */
public class LiveDetailAnchorFragment extends LiveDetailBaseFragment{
    @Bind(R.id.ll_live_anchor_send_content)
    LiveAnchorSendMsgLayout mLlLiveAnchorSendContent;
    @Bind(R.id.iv_anchor_call)
    RelativeLayout mIvAnchorCall;
    @Bind(R.id.ll_live_living_time)
    LinearLayout mLlLiveLivingTime;
    @Bind(R.id.tv_live_living_time)
    TextView mTvLiveLivingTime;
    @Bind(R.id.view_hot_dot)
    TextView mViewHotDot;
    @Bind(R.id.ll_sound)
    LiveDetailSoundLayout mLlSound;
    @Bind(R.id.ll_more)
    LiveDetailMoreLayout mLlMore;
    @Bind(R.id.ll_special)
    LiveDetailSpecialLayout mLlSpecial;
    /**
     * Share target read from the arguments under "type"; shareLive compares it with ShareType
     * values, and NONE_SHARE's value means no share.
     */
    private int shareType;
    /**
     * 80x80 share thumbnail, written by a share task's background step, then recycled and nulled
     * in onPostExecute after the share call.
     */
    private Bitmap thumb = null;
    private Bitmap wxMinDescriptionImage = null;
    /**
     * Dialog opened by the call button. It is kept so event handlers can forward events to it,
     * refresh it or dismiss it, and it is null until the first click.
     */
    private LiveHostMicrophonePageDialog mMicrophonePageDialog;
    /**
     * Waiting-member count shown on the badge, recomputed from LiveMikeInfoEntity's member list
     * whenever that list changes.
     */
    private int dotNum;
    /**
     * Set on every LiveMikeApplyEvent to whether its isMain is 1; a later LiveCloseMikeWaiteEvent
     * shows the refusal toast only while it is true.
     */
    private boolean isAnchorInitiative = false;

    /**
     * One Handler drives the broadcast clock, the mic countdown and the delayed agree request;
     * onDestroyView removes all its callbacks.
     */
    private Handler mHandler;
    private LivingTask mLivingTask;
    private MikeTimerTask mMikeTimerTask;
    private CountdownTask mCountdownTask;
    /**
     * Name and id of a member the host agreed to while already linked with someone else. They feed
     * the 2019 billing dialog and, once 2040 succeeds, become the next toMemberId.
     */
    private String mWantMikeName;
    private int mWanMikeMemberId;
    /**
     * Makes LiveFinishEvent act once: the first event with live status 1, 2 or 3 sets it, and
     * later ones are ignored.
     */
    private boolean isFinish = false;
    /**
     * Last attachment from LiveRequestMikeDataEvent; initMikeUrlData reads its member id when the
     * 2018 result succeeds, so it must be set before that request runs.
     */
    private LiveMikeDateAttachment mAttachment;
    /**
     * Voice session id sent with the 2018 request, taken from the same attachment as mAttachment.
     */
    private int liveVoiceId;


    /**
     * The bundle becomes the fragment arguments, from which getIntentData reads the share type.
     */
    public static Fragment newInstance(Bundle bundle) {
        LiveDetailAnchorFragment liveDetailAnchorFragment = new LiveDetailAnchorFragment();
        liveDetailAnchorFragment.setArguments(bundle);
        return liveDetailAnchorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers before the base view is built; the isRegistered check keeps a re-created view
        // from registering twice, and onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_live_anchor;
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing key falls back to NONE_SHARE's value, which makes shareLive collect beans but
        // send nothing.
        shareType = getArguments().getInt("type", ShareType.NONE_SHARE.getValue());
    }

    @Override
    protected void initView() {
        super.initView();
        // Hands the send-message layout to the shared controller singleton so other code can reach
        // it.
        LiveDetailControllerManager.getInstance().setAnchorSendMsgView(mLlLiveAnchorSendContent);
    }

    @Override
    protected void initData() {
        // The Handler must exist before any task posts to it, since LivingTask, MikeTimerTask and
        // afterProcess all post through mHandler.
        mHandler = new Handler();
        mLivingTask = new LivingTask();
        mMikeTimerTask = new MikeTimerTask();
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null) {
            // The clock starts only when room data is loaded, and the call button is shown only
            // while the room's status is living.
            mLivingTask.start();
            mIvAnchorCall.setVisibility(initLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus() == LiveVideoStatus.living ? View.VISIBLE : View.GONE);
        }else {
            mIvAnchorCall.setVisibility(View.GONE);
        }
    }



    //直播分享
    private void shareLive() {
        // Returns early unless the room data carries a share list.
        if (initLiveRoomDataBean == null || initLiveRoomDataBean.getShareListResult() == null || initLiveRoomDataBean.getShareListResult().getShareList() == null)
            return;
        // Each target starts as an empty ShareBean, so the send paths get a non-null bean even if
        // the list has no entry of that type. A later entry of the same type replaces an earlier
        // one.
        ShareBean mShareWechatBean = new ShareBean();
        ShareBean mShareTimeLineBean = new ShareBean();
        ShareBean mShareTopicBean = new ShareBean();
        ShareBean mShareFriendsBean = new ShareBean();
        for (int i = 0; i < initLiveRoomDataBean.getShareListResult().getShareList().size(); i++) {
            ShareBean mShareBean = initLiveRoomDataBean.getShareListResult().getShareList().get(i);
            if (mShareBean == null)
                continue;
            if (mShareBean.getShareType() == ShareType.WECHAT) {
                mShareWechatBean = mShareBean;
            } else if (mShareBean.getShareType() == ShareType.TIMELINE) {
                mShareTimeLineBean = mShareBean;
            } else if (mShareBean.getShareType() == ShareType.APP_TOPIC) {
                mShareTopicBean = mShareBean;
            } else if (mShareBean.getShareType() == ShareType.APP_FRIEND) {
                mShareFriendsBean = mShareBean;
            }

        }
        // Only the target named by shareType is used. WECHAT and TIMELINE go to the async senders,
        // while topic and friend shares need the room's video bean and open an activity instead.
        if (shareType != ShareType.NONE_SHARE.getValue()) {
            if (shareType == ShareType.WECHAT.getValue()) {
                sendShareWechatFriend(mShareWechatBean);
            } else if (shareType == ShareType.TIMELINE.getValue()) {
                sendShareTimeLine(mShareTimeLineBean);
            } else if (shareType == ShareType.APP_TOPIC.getValue()) {
                if (initLiveRoomDataBean.getLiveVideoSimpleBean() != null)
                    LiveTopicActivity.startIntentActivity(getActivity(), mShareTopicBean.getPic(), mShareTopicBean.getTitle(), initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(), LiveVideoStatus.living.getValue());
            } else if (shareType == ShareType.APP_FRIEND.getValue()) {
                if (initLiveRoomDataBean.getLiveVideoSimpleBean() != null)
                    ShareToFriendsActivity.startIntentActivity(getActivity(), mShareFriendsBean, liveId, ShareTypeMsgEnum.LIVE);
            }
        }
    }

    private void sendShareWechatFriend(final ShareBean mShareWechatBean){
        if (mShareWechatBean == null)
            return;
        // Loads the picture off the main thread and shares from onPostExecute on the main thread.
        // Any exception while loading or scaling is printed and leaves thumb as it was (normally
        // null), so the share still goes out without a thumbnail.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(getActivity(), mShareWechatBean.getPic()), 80, 80, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // An empty mini-program link selects a plain WeChat share with false as the last
                // flag; otherwise a mini-program share is sent with the name and link fields.
                if(TextUtils.isEmpty(mShareWechatBean.getMiniProgramLink())){
                    ShareUtils.shareWeixin(getActivity(), mShareWechatBean.getTitle(), mShareWechatBean.getContent(), mShareWechatBean.getLink(), thumb, false);
                }else{
                    ShareUtils.shareMiniProgramWeixin(getActivity(), mShareWechatBean.getLink(), mShareWechatBean.getName(),mShareWechatBean.miniProgramLink, mShareWechatBean.getTitle(), mShareWechatBean.getContent(), thumb, false,20);
                }
                // The bitmap is recycled right after the share call and the field nulled, so the
                // next share starts from null.
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }

    private void sendShareTimeLine(final ShareBean mShareTimeLineBean){
        if (mShareTimeLineBean == null)
            return;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(getActivity(), mShareTimeLineBean.getPic()), 80, 80, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Same as the WeChat path, but passes true as the last flag and has no
                // mini-program branch.
                ShareUtils.shareWeixin(getActivity(), mShareTimeLineBean.getTitle(), mShareTimeLineBean.getContent(), mShareTimeLineBean.getLink(), thumb, true);
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }

    //-----------------------------------------------------------接收事件------------------------------------------------------
    //连麦事件
    public void onEventMainThread(LiveCloseMikeWaiteEvent event) {
        // Only attachments with isMain 2 are handled: the member leaves the waiting list, the
        // badge is recounted and the open dialog gets the same event. For the badge, 7 waiting
        // shows "5+", 3 shows "3" and 0 hides it.
        if (event != null && event.getAttachment() != null && event.getAttachment().getIsMain() == 2 ) {
            LiveMikeInfoEntity.getInstance().removeData(event.getAttachment().getVoiceMemberId());
            dotNum = LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size();
            mViewHotDot.setText(dotNum > 5 ? "5+" : dotNum + "");
            mViewHotDot.setVisibility(dotNum == 0 ? View.GONE : View.VISIBLE);
            if (mMicrophonePageDialog != null)
                mMicrophonePageDialog.onEventMainThread(event);
            // Shows the refusal toast only if the last apply event had isMain 1.
            if (isAnchorInitiative)
                ToastUtil.show(getActivity(), "对方拒绝了您的连麦邀请");
        }
    }

    public void onEventMainThread(LiveMikeApplyEvent event) {
        LiveMikeDateAttachment mAttachment = event.getAttachment();
        if (mAttachment == null)
            return;
        // Every apply event overwrites isAnchorInitiative, including those whose isMain is neither
        // 1 nor 2.
        isAnchorInitiative = mAttachment.getIsMain() == 1;
        if (mAttachment.getIsMain() == 2) {
            ToastUtil.show(getActivity(), "有人找你连麦");
            // An isMain 2 apply adds the member to the shared waiting list before the badge is
            // recounted.
            LiveMikeInfoEntity.getInstance().addLiveMikeDateAttachment(mAttachment);
            dotNum = LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size();
            mViewHotDot.setText(dotNum > 5 ? "5+" : dotNum + "");
            mViewHotDot.setVisibility(dotNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onEventMainThread(LiveMikeAgreeEvent event) {
        // If a partner is already linked, the new member is parked in mWantMikeName and
        // mWanMikeMemberId, and 2019 asks for the current partner's settlement. Confirming the
        // billing dialog ends that session with 2040, and 3 seconds later 2021 agrees with the
        // parked member.
        if ((toMemberId != -1 && LiveMikeInfoEntity.getInstance().isMiking()) ) {
            mWantMikeName = event.getWantMikeName();
            mWanMikeMemberId = event.getMemberId();
            run(2019);
            return;
        }
        // With no active partner, the member is dropped from the waiting list, the badge is
        // refreshed and the dialog closed. The member then becomes toMemberId before 2021 sends
        // agreeVoice for them.
        LiveMikeInfoEntity.getInstance().removeData(event.getMemberId());
        dotNum = LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size();
        mViewHotDot.setText(dotNum > 5 ? "5+" : dotNum + "");
        mViewHotDot.setVisibility(dotNum == 0 ? View.GONE : View.VISIBLE);
        if (mMicrophonePageDialog != null) {
            mMicrophonePageDialog.doDismiss();
        }
        toMemberId = event.getMemberId();
        run(2021);
    }

    public void onEventMainThread(LiveRequestMikeDataEvent event) {
        againWork();
        // toMemberId and liveVoiceId are set from the attachment before run(2018), because
        // doDataConnection reads them when the request runs; a null attachment keeps the previous
        // values. The dialog is closed only for isMain 2.
        if (event.getAttachment() != null) {
            mAttachment = event.getAttachment();
            toMemberId = mAttachment.getVoiceMemberId();
            liveVoiceId = mAttachment.getLiveVoiceId();
            if (mMicrophonePageDialog != null && event.getAttachment().getIsMain() == 2) {
                mMicrophonePageDialog.doDismiss();
            }
        }
        // The small window gets the host's nick and avatar only when the room's user is present.
        if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            mLlLiveSmall.onEventMainThread(event,initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getNick(),initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
        }
        run(2018);
    }

    public void onEventMainThread(LiveMikeSuspendEvent event) {
        // Clears the partner and the shared miking flag.
        toMemberId = -1;
        LiveMikeInfoEntity.getInstance().setMiking(false);
    }

    public void onEventMainThread(LiveMikeFinishEvent event) {
        // Ends the session locally: stops the countdown, clears the partner and miking flag, and
        // sets the pusher quality back to 2 from the 4 used during a link.
        if (mMikeTimerTask != null) {
            mMikeTimerTask.stop();
        }
        toMemberId = -1;
        LiveMikeInfoEntity.getInstance().setMiking(false);
        LivePushConfigManager.getInstance().getmTXLivePusher().setVideoQuality(2, false, false);
        // For isMain 2, a one-button dialog is built with the formatted duration and the total
        // cost divided by 100, and the small window plays its finish animation.
        if (event.getAttachment() != null && event.getAttachment().getIsMain() == 2) {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity(), "对方已结束连麦", "连麦时间: " + DateUtil.format(event.getAttachment().getVoiceSuccOfMins()) + "\n所得费用: " + (event.getAttachment().getVoiceTotalCostOfGaoqiu() / 100) + "高球币");
            mLlLiveSmall.doFinishAnimation();
        }
        // Whatever isMain is, the person panel gets the new coin total from the attachment.
        if (event.getAttachment() != null){
            mLlPerson.setGaoqiuCoin(event.getAttachment().getTotalCostOfGaoqiu());
        }
    }

    public void onEventMainThread(LiveMikeMemberUpdateEvent event) {
        // Recounts the badge from the shared list and refreshes the open dialog.
        dotNum = LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size();
        mViewHotDot.setText(dotNum > 5 ? "5+" : dotNum + "");
        mViewHotDot.setVisibility(dotNum == 0 ? View.GONE : View.VISIBLE);
        if (mMicrophonePageDialog != null)
            mMicrophonePageDialog.update();
    }

    /**
     * Notice text stored by the event handler and read by doDataConnection for 2032, so it must be
     * set before run(2032).
     */
    private String noticContent;

    public void onEventMainThread(LiveReceiveNoticeEvent event) {
        // Type 0 deletes the notice with 2033; any other type stores the content and sends it with
        // 2032.
        if (event.getType() == 0) {
            run(2033);
        } else {
            noticContent = event.getContent();
            run(2032);
        }
    }

    public void onEventMainThread(LiveEndMikeEvent event) {
        // Stops the countdown, clears the partner, drops the pusher quality to 2 and animates the
        // small window out.
        if(mMikeTimerTask != null){
            mMikeTimerTask.stop();
        }
        toMemberId = -1;
        LivePushConfigManager.getInstance().getmTXLivePusher().setVideoQuality(2, false, false);
        mLlLiveSmall.doFinishAnimation();
    }

    //直播礼物事件
    @Override
    public void onEventMainThread(LiveGiftEvent event) {
        // The base handler runs first, and the attachment is taken to be a LiveGiftAttachment. A
        // gift from the current partner, while linked in a room with a unit price above 0,
        // triggers 2020. That reports the session with automatic end mode and then either restarts
        // the countdown or ends the link.
        super.onEventMainThread(event);
        ChatRoomMessage messages = event.getMessages();
        if (messages != null && messages.getAttachment() != null) {
            LiveGiftAttachment attachment = (LiveGiftAttachment) messages.getAttachment();
            if (LiveMikeInfoEntity.getInstance().isMiking() && attachment.getFromMemberId() == LiveMikeInfoEntity.getInstance().getMikeMemberId() && initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() > 0) {
                run(2020);
            }
        }
    }

    //直播弹幕事件
    @Override
    public void onEventMainThread(LiveDanmuEvent event) {
        // Same check as the gift handler, applied to barrage messages: a message from the current
        // partner in a priced session triggers 2020.
        super.onEventMainThread(event);
        ChatRoomMessage message = event.getMessages();
        if (message != null && message.getAttachment() != null) {
            LiveDanMuAttachment attachment = (LiveDanMuAttachment) message.getAttachment();
            if (LiveMikeInfoEntity.getInstance().isMiking() && LiveMikeInfoEntity.getInstance().getMikeMemberId() == attachment.getFromMemberId() && initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() > 0) {
                run(2020);
            }
        }
    }
    public void onEventMainThread(LifecycleEvent event){
        // Forwards activity lifecycle: resume calls this fragment's onResume and the player's
        // onResume, and any other state stops the player.
        if(event.isOnResume()){
            onResume();
            mLlLive.onResume();
        }else{
            mLlLive.onStop();
        }
    }

    public void onEventMainThread(LiveFinishEvent event) {
        // Ignored without an attachment; status 1 only marks the room finished. Statuses 2 and 3
        // run the same steps: a finish animation if linked, then a dialog whose button opens
        // LiveFinishActivity when the host user is known and always finishes the activity.
        if (event == null || event.getLiveFinishDateAttachment() == null)
            return;
        if (event.getLiveFinishDateAttachment().getLiveStatus() == 1 && !isFinish) {
            isFinish = true;
        } else if (event.getLiveFinishDateAttachment().getLiveStatus() == 2 && !isFinish) {
            isFinish = true;
            if (LiveMikeInfoEntity.getInstance().isMiking()) {
                mLlLiveSmall.doFinishAnimation();
            }
            OneButtonDialog mFinishOneButtonDialog = new OneButtonDialog(getActivity(), "提示",  event.getLiveFinishDateAttachment().getMsg(), new OneButtonDialog.OnViewClickListener() {
                @Override
                public void onLeftClick() {
                    if(initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
                        LiveFinishActivity.startIntentActivity(getActivity(), liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
                    }
                    getActivity().finish();
                }
            });
        } else if (event.getLiveFinishDateAttachment().getLiveStatus() == 3 && !isFinish) {
            isFinish = true;
            if (LiveMikeInfoEntity.getInstance().isMiking()) {
                mLlLiveSmall.doFinishAnimation();
            }
            OneButtonDialog mFinishOneButtonDialog = new OneButtonDialog(getActivity(), "提示", event.getLiveFinishDateAttachment().getMsg(), new OneButtonDialog.OnViewClickListener() {
                @Override
                public void onLeftClick() {
                    if(initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
                        LiveFinishActivity.startIntentActivity(getActivity(), liveId, initLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
                    }
                    getActivity().finish();
                }
            });
        }
    }

    //-----------------------------------------------------------网络请求------------------------------------------------------

    @Override
    public Object doDataConnection(int resultCode, Object... params) throws Exception {
        // The base result is kept for any code not matched below. Codes 2018, 2020, 2021, 2027 and
        // 2040 send toMemberId as it is when the request runs, while 2019 uses the partner id
        // stored in LiveMikeInfoEntity.
        Object retObj = super.doDataConnection(resultCode, params);
        switch (resultCode) {
            case 2019:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().voiceExitOfNotice(ShowUtil.getHeadBean(getActivity(), null), liveId, LiveMikeInfoEntity.getInstance().getMikeMemberId());
                break;
            case 2018:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().getLiveUrlOfMain(ShowUtil.getHeadBean(getActivity(), null), liveId, toMemberId,liveVoiceId);
                break;
            case 2020:
                // 2020 and 2040 call the same endVoice and differ only in end mode: automatic
                // here, by hand for 2040.
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().endVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, toMemberId, OperatorEndVoiceMode.operator_auto);
                break;
            case 2021:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().agreeVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, toMemberId);
                break;
            case 2027:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().noticeVoiceLoseInfo(ShowUtil.getHeadBean(getActivity(), null), liveId, toMemberId);
                break;
            case 2040:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().endVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, toMemberId, OperatorEndVoiceMode.operator_hand);
                break;
            case 2033:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().deleteLiveNotice(ShowUtil.getHeadBean(getActivity(), null));
                break;
            case 2032:
                retObj = ShowUtil.getTFLiveComperAndAudienceInstance().client().sendNotice(ShowUtil.getHeadBean(getActivity(), null), noticContent);
                break;
            default:
                break;
        }
        return retObj;
    }

    @Override
    public void doProcessData(int resultCode, Object... results) {
        // results[1] carries the response object for each case below; a null or error response is
        // handled first and stops further processing.
        super.doProcessData(resultCode, results);
        switch (resultCode) {
            case 2033:
                showToast("公告删除成功");
                break;
            case 2032:
                showToast("公告设置成功");
                break;
            case 2018:
                // A failed mic-URL request is reported to the server with 2027 so the session is
                // dropped; a success goes to initMikeUrlData.
                VoiceInfoBean mVoiceInfoBean = (VoiceInfoBean) results[1];
                if (mVoiceInfoBean == null) {
                    ToastUtil.show(getActivity(), "连麦失败,请稍后重试");
                    run(2027);
                    return;
                }
                if (mVoiceInfoBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceInfoBean.getErr().getErrorMsg());
                    run(2027);
                    return;
                }
                initMikeUrlData(mVoiceInfoBean);
                break;
            case 2020:
                // A null, error or stop response ends the link with the finish animation. A succee
                // response restarts the countdown from the server's time divided by 1000, so
                // 120000 gives 120 ticks.
                VoiceEndBean mVoiceEndBean = (VoiceEndBean) results[1];
                if (mVoiceEndBean == null) {
                    mLlLiveSmall.doFinishAnimation();
                    return;
                }
                if (mVoiceEndBean.getErr() != null) {
                    mLlLiveSmall.doFinishAnimation();
                    return;
                }
                if (mVoiceEndBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {
                    mMikeTimerTask.start(mVoiceEndBean.getVoiceTimeOfMins() / 1000);
                } else if (mVoiceEndBean.getVoiceHandleStatus() == VoiceHandleStatus.stop) {
                    mLlLiveSmall.doFinishAnimation();
                }
                break;
            case 2021:
                // The agree response is checked for null and error before disposeMikeData looks at
                // its status.
                VoiceAgreeBean mVoiceAgreeBean = (VoiceAgreeBean) results[1];
                if (mVoiceAgreeBean == null) {
                    ToastUtil.show(getActivity(), "连麦失败,请稍后重试");
                    return;
                }
                if (mVoiceAgreeBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceAgreeBean.getErr().getErrorMsg());
                    return;
                }
                disposeMikeData(mVoiceAgreeBean);
                break;
            case 2019:
                // The current partner's settlement opens a billing dialog with total time and cost
                // divided by 100. Confirming closes the small window, removes the parked member
                // from the waiting list, refreshes the badge and dialog, closes the dialog and
                // ends the current session by hand with 2040.
                VoiceExitOfNoticeInfo mVoiceExitOfNoticeInfo = (VoiceExitOfNoticeInfo) results[1];
                if (mVoiceExitOfNoticeInfo == null) {
                    ToastUtil.show(getActivity(), "获取结算失败");
                    return;
                }
                if (mVoiceExitOfNoticeInfo.getErr() != null) {
                    ToastUtil.show(getActivity(), mVoiceExitOfNoticeInfo.getErr().getErrorMsg());
                    return;
                }
                LiveMikeBillingDialog liveMikeBillingDialog = new LiveMikeBillingDialog(getActivity(), mWantMikeName, mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(), mVoiceExitOfNoticeInfo.getVoiceTotalCostOfGaoqiu() / 100, true, new LiveMikeBillingDialog.onMikeBillingListener() {
                    @Override
                    public void onClickConfirm() {
                        mLlLiveSmall.doFinishAnimation();
                        LiveMikeInfoEntity.getInstance().removeData(mWanMikeMemberId);
                        onEventMainThread(new LiveMikeMemberUpdateEvent());
                        dotNum = LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size();
                        mViewHotDot.setText(dotNum > 5 ? "5+" : dotNum + "");
                        mViewHotDot.setVisibility(dotNum == 0 ? View.GONE : View.VISIBLE);
                        if (mMicrophonePageDialog != null) {
                            mMicrophonePageDialog.doDismiss();
                        }
                        run(2040);
                    }
                });
                break;
            case 2040:
                // A failed end clears the partner; on success the parked member becomes
                // toMemberId, which the delayed 2021 from afterProcess then sends.
                VoiceEndBean mVoiceEndBean2 = (VoiceEndBean) results[1];
                if (mVoiceEndBean2 == null) {
                    mLlLiveSmall.doFinishAnimation();
                    toMemberId = -1;
                    return;
                }
                if (mVoiceEndBean2.getErr() != null) {
                    mLlLiveSmall.doFinishAnimation();
                    toMemberId = -1;
                    return;
                }
                toMemberId = mWanMikeMemberId;
                break;
            case 2027:
                // The partner is cleared before the response is checked, so it is -1 whatever the
                // outcome.
                toMemberId = -1;
                AckBean mAckBean = (AckBean) results[1];
                if (mAckBean == null) {
                    return;
                }
                if (mAckBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mAckBean.getErr().getErrorMsg());
                    return;
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void afterProcess(int resultCode, Object... results) {
        super.afterProcess(resultCode, results);
        switch (resultCode) {
            case 2040:
                // There is a 3-second delay before agreeVoice (2021) for the waiting member. It is
                // posted on mHandler, so this callback is removed when the view is destroyed.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        request();
                    }
                }, 3 * 1000);
                break;
        }
    }

    /**
     * Sends 2021 (agreeVoice) for the current toMemberId; called from the delayed runnable posted
     * after 2040.
     */
    private void request(){
        run(2021);
    }

    @Override
    public void doProcessError(int resultCode, String errorMsg) {
        super.doProcessError(resultCode, errorMsg);
        // Errors on mic session requests stop the live timer and clear the mic state.
        if (resultCode == 2018 || resultCode == 2020 || resultCode == 2027 || resultCode == 2040) {
            mLivingTask.stop();
            LiveMikeInfoEntity.getInstance().setMiking(false);
        }
        switch (resultCode) {
            case 2018:
                // When fetching the mic URL fails, the server is told the session was lost with
                // 2027. toMemberId is cleared once 2027 completes.
                run(2027);
                break;
            case 2020:
            case 2027:
            case 2040:
                // The end and lost-notice requests clear the partner right away on failure.
                toMemberId = -1;
                break;
            default:
                break;
        }
    }

    private void initMikeUrlData(VoiceInfoBean mVoiceInfoBean) {
        // succee starts the link. The partner id comes from mAttachment, the shared entity is
        // marked as linked with that member, the pusher quality goes to 4 and the small window
        // plays the partner's stream at index 0. The countdown runs only in a priced room, started
        // with voiceMaxOfMinute divided by 1000 ticks.
        if (mVoiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {
            toMemberId = mAttachment.getVoiceMemberId();
            LiveMikeInfoEntity.getInstance().setMiking(true);
            LiveMikeInfoEntity.getInstance().setMikeMemberId(toMemberId);
            mVoiceInfoBean.getLivePushUrl();
            String livePlayUrl = mVoiceInfoBean.getLivePlayUrl();
            long voiceMaxOfMinute = mVoiceInfoBean.getVoiceMaxOfMinute();
            LivePushConfigManager.getInstance().getmTXLivePusher().setVideoQuality(4, false, false);
            mLlLiveSmall.playPrepare(0,livePlayUrl);
            if (initLiveRoomDataBean != null && initLiveRoomDataBean.getLiveVideoSimpleBean() != null && initLiveRoomDataBean.getLiveVideoSimpleBean().getVoiceUntiPrice() > 0) {
                mMikeTimerTask.start(voiceMaxOfMinute / 1000);
            }
        } else if (mVoiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.fail) {
            ToastUtil.show(getActivity(), "获取连麦信息失败");
            run(2027);
            return;
        } else if (mVoiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.less) {
            ToastUtil.show(getActivity(), "获取连麦信息失败");
            run(2027);
            return;
        } else if (mVoiceInfoBean.getVoiceHandleStatus() == VoiceHandleStatus.stop) {
            ToastUtil.show(getActivity(), "获取连麦信息失败");
            run(2027);
            return;
        }
    }

    private void disposeMikeData(VoiceAgreeBean mVoiceAgreeBean) {
        if (mVoiceAgreeBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {

        } else if (mVoiceAgreeBean.getVoiceHandleStatus() == VoiceHandleStatus.fail) {
            ToastUtil.show(getActivity(), "连麦失败");
            return;
        } else if (mVoiceAgreeBean.getVoiceHandleStatus() == VoiceHandleStatus.less) {
            return;
        } else if (mVoiceAgreeBean.getVoiceHandleStatus() == VoiceHandleStatus.stop) {
            return;
        }
    }
    /**
     * Lets MikeTimerTask start a request by result code.
     */
    private void requestCode(int code) {
        run(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the broadcast clock, then removes every pending callback on mHandler, including
        // the mic countdown and the delayed 2021. It then unregisters from EventBus so no event
        // reaches a destroyed view.
        mLivingTask.stop();
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.iv_anchor_call)
    public void onViewClicked(View view) {
        // The id check keeps the handler limited to the call button.
        if (view.getId() != R.id.iv_anchor_call) {
            return;
        }
        if(initLiveRoomDataBean == null || initLiveRoomDataBean.getLiveVideoSimpleBean() == null){
            return;
        }
        User user = initLiveRoomDataBean.getLiveVideoSimpleBean().getUser();
        // Logs point 8020 with the host's member id (or 0 without a user), then creates the dialog
        // and keeps its reference for event forwarding.
        BuriedPointApi.setPoint(8020,String.valueOf(user == null?0:user.getMemberId()));
        mMicrophonePageDialog = LiveHostMicrophonePageDialog.getInstance(initLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId(), initLiveRoomDataBean.getLiveVideoSimpleBean().getGroupId()+"");
        mMicrophonePageDialog.show(getActivity().getSupportFragmentManager(), null);
    }
    public void setSimpleMode(boolean simpleMode) {
        // Simple mode hides the person panel, call button and barrage view, and switches the user
        // info, bottom bar and announcement to simple mode. llCenter is shown only when simple
        // mode is off.
        mLlUserInfo.setSimpleMode(simpleMode);
        mLlPerson.setVisibility(simpleMode ? View.GONE:View.VISIBLE);
        mLlBottom.setSimpleMode(simpleMode);
        mIvAnchorCall.setVisibility(simpleMode ? View.GONE:View.VISIBLE);
        mLlAnnouncement.setSimpleMode(simpleMode);
        mDanmuView.setVisibility(simpleMode ? View.GONE:View.VISIBLE);
        llCenter.setVisibility(!simpleMode ? View.VISIBLE:View.GONE);
    }



    /**
     * Broadcast clock whose time holds milliseconds and grows by 1000 per tick, so the first tick
     * after start shows 1000 ms formatted by DateUtil. start does not reset time, so the count
     * carries on across stop and start.
     */
    private class LivingTask implements Runnable {
        int time = 0;

        @Override
        public void run() {
            time = time + 1000;
            String t = DateUtil.formatTime(time);
            if (mTvLiveLivingTime != null && !TextUtils.isEmpty(t))
                mTvLiveLivingTime.setText(t);
            // Reposts itself each second until stop removes it.
            mHandler.postDelayed(mLivingTask, 1000);
        }

        public void start() {
            // Removing any pending post first keeps a second start from running two chains at
            // once.
            stop();
            mHandler.postDelayed(mLivingTask, 1000);
        }

        public void stop() {
            mHandler.removeCallbacks(mLivingTask);
        }
    }

    private class CountdownTask implements Runnable {
        int time = 0;

        @Override
        public void run() {

        }

        private void stop() {
            mHandler.removeCallbacks(mCountdownTask);
        }

        private void start(int time) {
            stop();
            mHandler.post(mCountdownTask);
        }
    }

    /**
     * Mic countdown in which residueTime counts one-second ticks. Started with 300, the first run
     * comes at once and leaves 299; the 300th run, about 299 seconds later, reaches 0, stops and
     * sends 2020.
     */
    public class MikeTimerTask implements Runnable {
        private long residueTime;

        @Override
        public void run() {
            // The next tick is posted before the count is checked, so stop must remove it when the
            // count runs out.
            mHandler.postDelayed(this, 1000l);
            residueTime = residueTime - 1l;
            if (residueTime <= 0) {
                stop();
                requestCode(2020);
            }
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }

        public void start(long residueTime) {
            // Also resets a running countdown: the new count is stored, the pending tick removed
            // and a fresh chain posted immediately.
            this.residueTime = residueTime;
            stop();
            mHandler.post(this);
        }
    }

}
