/*
 * Shows a small, draggable video window for a call between the room anchor and one joining member.
 * It covers the request, a five-second countdown, playback, a running duration timer, settlement
 * and a closing fade. A request event records both member ids and fills in names and avatars
 * according to the current user's role. playPrepare then runs the countdown, which starts the
 * shared small player one tick early and reveals the video at zero. Ending runs through the cancel
 * icon: it requests settlement (2019), shows a summary dialog, and on confirm fades the window and
 * asks the server to end the call (2020), while a network-loss play event reports the loss (2027)
 * instead. Both timers post through one Handler, and clearData stops them and the player when the
 * window closes or is destroyed.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.OperatorEndVoiceMode;
import cn.com.valralia.tf.live.compereandaudience.VoiceEndBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitOfNoticeInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveEndMikeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveRequestMikeDataEvent;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

/**
 *   小主播视频连麦界面
 */
public class LiveDetailSmallRtmpLayout extends BaseXMLLayout<InitLiveRoomDataBean> {

    /**
     * 连麦者拉流
     */
    public static final int CONNECT_MIKE = 1;
    /**
     * 普通观众拉流
     */
    public static final int CONNECT_MIKE_NORMAL = 2;
    /**
     * 主播拉流
     */
    public static final int ANCHOR = 0;

    /**
     * Views bound by ButterKnife; mLlVideoSmall holds the video and mRlLiveWait the countdown or
     * end-message panel, and the visibility of these two is what doFinishAnimation's guard reads.
     */
    @Bind(R.id.video_view_small)
    TXCloudVideoView mVideoViewSmall;
    @Bind(R.id.ll_video_small)
    RelativeLayout mLlVideoSmall;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.tv_wait_time)
    TextView mTvWaitTime;
    @Bind(R.id.rl_live_wait)
    RelativeLayout mRlLiveWait;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_name_wait)
    TextView mTvNameWait;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.layout_head)
    HeadImageLayout mLayoutHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_cancel_connect)
    ImageView mIvCancelConnect;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    @Bind(R.id.view_cover)
    View mViewCover;
    @Bind(R.id.rl_living)
    RelativeLayout mRlLiving;
    /**
     * Latest call request; playPrepare does nothing until it is set, and the CONNECT_MIKE case of
     * initSmallPlayer compares the current user with its voice member id.
     */
    private LiveMikeDateAttachment mAttachment;
    private LiveMikingTask mLiveMikingTask;
    private PrepareMikeTask mPrepareMikeTask;
    /**
     * Member ids of the anchor and the joining member from the latest request; the play listener
     * uses them to tell participants from other viewers.
     */
    private int mainMemberId;
    private int mikeMemberId;
    /**
     * Static, so every instance posts its timers through the handler created by the most recent
     * initView.
     */
    private static Handler mHandler;
    /**
     * Stream address saved by playPrepare for the countdown to pass to initSmallPlayer.
     */
    private String livePlayUrl;
    /**
     * The other party as seen by the current user: the joining member when the user is the anchor,
     * the anchor when the user is the joining member. Every server request sends it, and comparing
     * it with mainMemberId tells the dialog whether the user earns or pays.
     */
    private int toMemberId;

    /**
     * Kept so showFinishDialog can refuse to open a second settlement dialog while one is showing.
     */
    private Dialog mDialog;

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_detail_small_rtmp;
    }

    public LiveDetailSmallRtmpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mHandler = new Handler();
        // Both tasks are reused for every call; their start and stop methods reset the counters.
        mLiveMikingTask = new LiveMikingTask();
        mPrepareMikeTask = new PrepareMikeTask();
    }

    @Override
    protected void updateViewWithData() {
        // Without the room's video bean and owner nothing is shown, and the window keeps its
        // current visibility.
        if (data == null || data.getLiveVideoSimpleBean() == null || data.getLiveVideoSimpleBean().getUser() == null) {
            return;
        }

        //判断是否小主播连麦状态 存在连麦信息
        if (data.getLiveVoiceIngInfoBean() != null){
            // A call already running when room data arrives is joined as a normal viewer: playback
            // starts at once with no countdown, and the timer, cancel icon and wait panel stay
            // hidden.
            if (!TextUtils.isEmpty(data.getLiveVoiceIngInfoBean().getVoiceLivePlayUrl())){
                initSmallPlayer(CONNECT_MIKE_NORMAL,data.getLiveVoiceIngInfoBean().getVoiceLivePlayUrl());
                setVisibility(VISIBLE);
                mLlVideoSmall.setVisibility(VISIBLE);
                mTvName.setText(data.getLiveVoiceIngInfoBean().getUser()!=null?data.getLiveVoiceIngInfoBean().getUser().getNick():"");
                mTvTime.setVisibility(GONE);
                mIvCancelConnect.setVisibility(GONE);
                mRlLiveWait.setVisibility(GONE);
             }
        }

    }

    /**
     * 小主播 直播拉流
     * @param type 0：主播 1：连麦者 2：普通观众
     * @param livePlayUrl
     */
    private void initSmallPlayer(int type, String livePlayUrl) {
        // The listener is attached before the switch, so it is set even when a branch returns
        // without playing.
        LivePushConfigManager.getInstance().getmLiveSmallPlayer().setPlayListener(mLivePlayListener);
        switch (type){
            // Plays only when the current user owns the room.
            case ANCHOR:
                if (data!=null&&data.getLiveVideoSimpleBean()!=null&&data.getLiveVideoSimpleBean().getUser()!=null&& UserManager.getMemberId(context) == data.getLiveVideoSimpleBean().getUser().getMemberId()){
                    LivePushConfigManager.getInstance().startPlay(false, livePlayUrl, true, true, 0.2f, 0.2f, true, mVideoViewSmall);
                }
                break;
            case CONNECT_MIKE:
                // Plays only for the user named as the joining member in the latest request; with
                // no attachment nothing plays.
                if (data==null||data.getLiveVideoSimpleBean()==null||data.getLiveVideoSimpleBean().getUser()==null|| mAttachment==null||UserManager.getMemberId(context) != mAttachment.getVoiceMemberId()){
                    return;
                }

                LivePushConfigManager.getInstance().startPlay(false, livePlayUrl, true, true, 0.2f, 0.2f, true, mVideoViewSmall);

                break;
            case CONNECT_MIKE_NORMAL:
                // Normal viewers play without any identity check.
                LivePushConfigManager.getInstance().startPlay(false, livePlayUrl, false, true, 1f, 1f, true, mVideoViewSmall);

                break;
        }

    }

    /**
     *
     * @param type   拉流类型
     * @param livePlayUrl
     */
    public void playPrepare(int type,String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
        // Needs a prior LiveRequestMikeDataEvent; without an attachment the call is ignored and
        // nothing appears.
        if (mAttachment!=null){
            try {

                // Shows the countdown panel and hides the video until PrepareMikeTask reveals it
                // at zero.
                setVisibility(VISIBLE);
                mRlLiveWait.setVisibility(VISIBLE);
                mTvWaitTime.setVisibility(VISIBLE);
                mLlVideoSmall.setVisibility(GONE);
                mPrepareMikeTask.start(type);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The nickName and headUrl arguments are shown only when the current user is the joining
     * member; in the other roles names and avatar come from the attachment.
     */
    public void onEventMainThread(LiveRequestMikeDataEvent event, String nickName, String headUrl) {
        if (event == null || event.getAttachment() == null) {
            return;
        }

         mAttachment = event.getAttachment();
         mainMemberId = mAttachment.getMainMemberId();
         mikeMemberId = mAttachment.getVoiceMemberId();

        // Anchor branch: the peer is the joining member, and the cancel icon and timer are shown.
        if (mAttachment.getMainMemberId() == UserManager.getMemberId(context)) {
            toMemberId = mAttachment.getVoiceMemberId();
            mViewCover.setVisibility(VISIBLE);
            mIvCancelConnect.setVisibility(VISIBLE);
            mTvTime.setVisibility(VISIBLE);
            mTvNameWait.setText(mAttachment.getVoiceNickName());
            mTvName.setText(mAttachment.getVoiceNickName());
            mLayoutHead.setHeadUrl(mAttachment.getVoiceHeadUrl());
            GlideImageUtil.LoadGaussian(context, mAttachment.getVoiceHeadUrl(), mIvBg, 10, 3);
        } else if (mAttachment.getVoiceMemberId() == UserManager.getMemberId(context)) {
            toMemberId = mAttachment.getMainMemberId();
            mViewCover.setVisibility(VISIBLE);
            mIvCancelConnect.setVisibility(VISIBLE);
            mTvTime.setVisibility(VISIBLE);
            mTvNameWait.setText(nickName);
            mTvName.setText(nickName);
            mLayoutHead.setHeadUrl(headUrl);
            GlideImageUtil.LoadGaussian(context, headUrl, mIvBg, 10, 3);
        } else {
            // Viewer branch: controls are hidden and toMemberId keeps its previous value.
            mViewCover.setVisibility(GONE);
            mIvCancelConnect.setVisibility(GONE);
            mTvTime.setVisibility(GONE);
            mTvNameWait.setText(mAttachment.getVoiceNickName());
            mTvName.setText(mAttachment.getVoiceNickName());
            mLayoutHead.setHeadUrl(mAttachment.getVoiceHeadUrl());
            GlideImageUtil.LoadGaussian(context, mAttachment.getVoiceHeadUrl(), mIvBg, 10, 3);
        }
    }

    /**
     * 结束连麦，淡出后隐藏布局
     */
    public void doFinishAnimation() {
        // A GONE video area with no countdown showing means no call is showing, which makes
        // repeated end signals (button, network loss, settlement) no-ops.
        if (mLlVideoSmall.getVisibility() == GONE && mTvWaitTime.getVisibility() != VISIBLE) return;
        // Stops the countdown so it cannot reveal the video after the end message appears.
        if (mPrepareMikeTask != null) {
            mPrepareMikeTask.stop();
        }
        //取消连麦
        LiveMikeInfoEntity.getInstance().setMiking(false);
        LiveMikeInfoEntity.getInstance().setMikeSuccess(false);
        // The wait panel is reused to show the end message, and only that panel fades.
        mRlLiveWait.setVisibility(VISIBLE);
        mTvHint.setText("视频连麦结束");
        mTvTime.setVisibility(GONE);
        mTvWaitTime.setVisibility(GONE);
        mLlVideoSmall.setVisibility(View.GONE);
        // Fades from opaque to transparent over 1000 ms, played once since the repeat count is 0.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade the whole layout is hidden, the hint text is restored for the
                // next countdown, and clearData stops both timers and the shared player.
                mRlLiveWait.setVisibility(View.GONE);
                mLlVideoSmall.setVisibility(View.GONE);
                setVisibility(GONE);
                mTvHint.setText(R.string.live_prepare_living);
                LiveDetailSmallRtmpLayout.this.clearAnimation();
                LiveDetailSmallRtmpLayout.this.clearData();
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRlLiveWait.startAnimation(alphaAnimation);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        Object object = null;
        // Every case needs data and its video bean set; each sends the video id and toMemberId.
        switch (requestCode) {

            case 2020:
                //结束连麦
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().endVoice(ShowUtil.getHeadBean(context, null), data.getLiveVideoSimpleBean().getVideoId(), toMemberId,OperatorEndVoiceMode.operator_hand);

                break;
            case 2019:
                //发起者结算
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().voiceExitOfNotice(ShowUtil.getHeadBean(context, null), data.getLiveVideoSimpleBean().getVideoId(), toMemberId);
                break;
            case 2027:
                //被动断开结算
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().noticeVoiceLoseInfo(ShowUtil.getHeadBean(context, null), data.getLiveVideoSimpleBean().getVideoId(), toMemberId);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int requestCode, Object... values) {
        super.doProcessData(requestCode, values);
        VoiceExitOfNoticeInfo mVoiceExitOfNoticeInfo;
        VoiceEndBean mVoiceEndBean;
        ((BaseActivity)context).dismissLoadingDialog();
        switch (requestCode) {
            case 2019:
                // values[1] is cast to the type returned by case 2019 of doDataConnection.
                mVoiceExitOfNoticeInfo = (VoiceExitOfNoticeInfo) values[1];
                // A missing result still opens the dialog with zero time and amount, so the user
                // can still end the call.
                if (mVoiceExitOfNoticeInfo == null) {
                    ToastUtil.show(context,"获取结算失败");
                    showFinishDialog(0,0);
                    return;
                }

                // A server error only shows a toast; no dialog opens and the call keeps running.
                if (mVoiceExitOfNoticeInfo.getErr() != null) {
                    ToastUtil.show(context,mVoiceExitOfNoticeInfo.getErr().getErrorMsg());
                    return;
                }

                if (data==null||data.getLiveVideoSimpleBean()==null||data.getLiveVideoSimpleBean().getUser()==null){
                    return;
                }

                // toMemberId differs from mainMemberId when the current user is the anchor, who
                // sees Gaoqiu income; the joining member sees Yunbi paid. The amount is divided by
                // 100 in integer math, so 1299 displays as 12.
                if (toMemberId != mainMemberId){
                    showFinishDialog(mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(),mVoiceExitOfNoticeInfo.getVoiceTotalCostOfGaoqiu()/100);

                }else {
                    showFinishDialog(mVoiceExitOfNoticeInfo.getVoiceTotalTimeOfMills(),mVoiceExitOfNoticeInfo.getVoiceTotalCostOfYunbi()/100);
                }

                break;
            // Once the loss report succeeds the window closes; doProcessError closes it when the
            // report fails too.
            case 2027:
                doFinishAnimation();
                break;
            case 2020:
                // Success needs no UI work because the confirm button has already closed the
                // window; only errors are toasted.
                mVoiceEndBean = (VoiceEndBean) values[1];
                if (mVoiceEndBean == null) {
                    return;
                }
                if (mVoiceEndBean.getErr() != null) {
                    ToastUtil.show(context,mVoiceEndBean.getErr().getErrorMsg());
                    return;
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String message) {
        super.doProcessError(requestCode, message);
        ToastUtil.show(context,message);
        // A failed loss report still closes the window, so it does not stay up after the stream
        // dropped.
        if (requestCode == 2027) {
            doFinishAnimation();
        }
    }

    @OnClick({R.id.iv_cancel_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_connect:
                ((BaseActivity) context).showLoadingDialog();
                // Settlement comes first; the call ends only when the dialog's confirm button is
                // pressed.
                run(2019);
                break;
        }
    }

    /**
     * @param time 连麦的时长  毫秒数
     * @param earnings 连麦的收入  云币/高球币
     */
    private void showFinishDialog(long time, int earnings) {
        // Both the cancel-icon settlement and a null settlement result lead here; a dialog already
        // showing is kept.
        if ( mDialog != null && mDialog.isShowing())
            return;
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.show();
        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        // Dialog width is 74% of the screen width; for example, 1080 px gives 799.
        mLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.74);
        mWindow.setAttributes(mLayoutParams);
        // Back and outside touches cannot dismiss it, so the user must choose cancel or confirm.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.live_finish_mike_dialog, null);
        TextView tvCost = (TextView) view.findViewById(R.id.tv_cost);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvTime.setText(DateUtil.format(time));

        if (data != null && data.getLiveVideoSimpleBean() != null && data.getLiveVideoSimpleBean().getUser() != null) {
            // The label and currency follow the same anchor test as doProcessData.
            tvCost.setText((toMemberId != mainMemberId ? "所得收入: " : "支付费用: ") + earnings + (toMemberId != mainMemberId ? "高球币" : "云币"));
        }

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the call and its timer keep running.
                mDialog.dismiss();
            }
        });

        // Confirm posts LiveEndMikeEvent, whose flag is true for anyone but the room owner, closes
        // the window, and then sends the end-call request (2020), so the UI does not wait on the
        // server.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //各自恢复
                EventBus.getDefault().post(new LiveEndMikeEvent(UserManager.getMemberId(context) != data.getLiveVideoSimpleBean().getUser().getMemberId()));
                doFinishAnimation();
                mDialog.dismiss();

                //发起者结束连麦
                ((BaseActivity)context).showLoadingDialog();
                run(2020);
            }
        });

        mDialog.setContentView(view);
        mDialog.show();
    }


    /**
     * Stops the call timer, the prepare countdown and the shared small player.
     */
    public void clearData(){
        if (mPrepareMikeTask!=null){
            mPrepareMikeTask.stop();
        }
        if (mLiveMikingTask!=null){
            mLiveMikingTask.stop();
        }
        LivePushConfigManager.getInstance().getmLiveSmallPlayer().stopPlay(true);
    }

    @Override
    public void onDestroy() {
        // Timers and player stop before the video view is destroyed.
        clearData();
        if (mVideoViewSmall != null) mVideoViewSmall.onDestroy();
        super.onDestroy();
    }

    /**
     * Counts call duration upward in one-second ticks, rescheduling itself on the shared handler
     * until stop removes it.
     */
    private class LiveMikingTask implements Runnable {
        long time = 0;

        @Override
        public void run() {
            // Adds a second before showing, so after start(5000) the first tick formats 6000 ms.
            time += 1000;
            String str = DateUtil.format(time);
            mTvTime.setText("时长: " + str);
            mHandler.postDelayed(mLiveMikingTask, 1000);
        }

        public void start(long beginTime) {
            time = 0;
            // beginTime is in milliseconds; PrepareMikeTask passes 5000 so the duration includes
            // the countdown.
            time = beginTime;
            mHandler.postDelayed(mLiveMikingTask, 1000);
        }

        public void stop() {
            time = 0;
            mHandler.removeCallbacks(mLiveMikingTask);
        }
    }

    /**
     * Five-second countdown before the video appears.
     */
    private class PrepareMikeTask implements Runnable {
        long residueTime = 5;
        int type;
        @Override
        public void run() {
            // Starting from 5, the ticks show 4, 3, 2, 1, 0; at 1 playback starts so the stream
            // has a second to load, and at 0 the video is revealed.
            residueTime -= 1;
            mTvWaitTime.setText(residueTime + "");

            // Reposted before the checks; the stop() at zero removes this pending post, which ends
            // the countdown.
            mHandler.postDelayed(mPrepareMikeTask, 1000);
            if (residueTime==1) {
                initSmallPlayer(type,livePlayUrl);
            }

            if (residueTime<=0) {
                stop();
                // Normal viewers get no duration timer; participants start it at 5000 ms so it
                // includes the countdown.
                if (type!=CONNECT_MIKE_NORMAL){
                    mLiveMikingTask.start(5 * 1000);
                }

                mLlVideoSmall.setVisibility(VISIBLE);
                mRlLiveWait.setVisibility(GONE);
                return;
            }

        }

        public void start(int type) {
            // Cancels any running countdown so a restart does not double the ticks.
            stop();
            // Set before the reset, but stop() has just set residueTime to 5, so the text reads 5.
            mTvWaitTime.setText(residueTime + "");
            residueTime = 5;
            this.type = type;
            mHandler.postDelayed(mPrepareMikeTask, 1000);
        }

        public void stop() {
            residueTime = 5;
            mHandler.removeCallbacks(mPrepareMikeTask);
        }
    }

    /**
     * Raw screen coordinates of the previous touch event, so each move applies only the change
     * since the last event.
     */
    int currentX, currentY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mX, mY;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentX = x;
                currentY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent must supply MarginLayoutParams or this cast fails.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int newX = getLeft() + x - currentX;
                int newY = getTop() + y - currentY;
                int screenWidth = ScreenUtils.getScreenWidth(context);
                int screenHeight = ScreenUtils.getScreenHeight(context);
                int statusBar = ScreenUtils.getStatusBarHeight(context);
                // The right margin is the current gap to the screen's right edge minus the
                // horizontal move: with a 1080 px screen, right edge at 1000 and a 30 px move
                // right, it is 50. It is clamped to 0 through screen width minus view width.
                mX = screenWidth - getRight() + currentX - x;
                if (mX < 0) {
                    mX = 0;
                }
                if (mX > screenWidth - getWidth()) {
                    mX = screenWidth - getWidth();
                }

                // The top margin is the top edge plus the vertical move, clamped between 0 and
                // screen height minus view height minus the status bar.
                mY = newY < 0 ? 0 : newY;

                if (mY > screenHeight - getHeight() - statusBar) {
                    mY = screenHeight - getHeight() - statusBar;
                }

                layoutParams.rightMargin = mX;
                layoutParams.topMargin = mY;
                setLayoutParams(layoutParams);
                break;

        }
        currentX = x;
        currentY = y;
        // Consumes every touch, so this window receives the whole drag gesture.
        return true;
    }

    // 监听小主播拉流状态
    ITXLivePlayListener mLivePlayListener = new ITXLivePlayListener() {

        @Override
        public void onPlayEvent(int event, Bundle param) {
            GLog.e("GLog","小主播拉流情况: " + event);
            if (event == 2003) {

            }else if (event == 2004) {
                ((BaseActivity)context).dismissLoadingDialog();
            }

            // 网络断开
            if (event == -2301) {
                // Participants report the drop to the server (2027) and close on its reply or
                // failure; other viewers close at once.
                if (UserManager.getMemberId(context)==mainMemberId || UserManager.getMemberId(context)==mikeMemberId){
                    run(2027);
                }else {
                    doFinishAnimation();
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status) {
        }
    };
}
