/*
 * Plays back a recorded live video for the id passed in by startIntentActivity. onCreate binds the
 * views, registers for EventBus events, locks the screen to portrait, reads the extras, shows the
 * waiting image and requests the playback record through run(2025). doProcessData then stores the
 * result, and initData fills in the anchor info, like state, coin total and finish page, then
 * starts the player. Taps arrive through onViewClicked, which toggles the player, sends a like,
 * opens a dialog or another screen, or closes the page. When the player reports the end, the
 * finish layout takes the place of the main playback layout.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveContributionActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveDesDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveShareDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.activity.live.event.UserFollowEvent;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveDetailUserInfoLayout;
import com.ralvevo.haoqiu.activity.live.layout.playback.LivePlaybackFinishLayout;
import com.ralvevo.haoqiu.activity.live.layout.playback.LivePlaybackPlayerLayout;
import com.ralvevo.haoqiu.activity.live.layout.playback.like.TCHeartLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

/**
 * 功能：回放页面
 */

public class LivePlaybackDetailActivity extends BaseActivity {

    /**
     * Set by LivePlaybackDetailActivity$$ViewBinder during ButterKnife.bind and cleared by its
     * unbind. They are package-private so the binder can assign them.
     */
    LiveDetailUserInfoLayout mLayoutAnchorSimpleInfo;
    TextView mTvLiveGaoqiu;
    LinearLayout mLlPlaybackBottom;
    LivePlaybackPlayerLayout mLayoutLivePlaybackPlayer;
    RelativeLayout mRlLivePlaybackMain;
    ImageView mIvLivePlay;
    ImageView mIvLiveLike;
    ImageView mIvLiveShare;
    ImageView mIvLiveDes;
    ImageView mIvLiveClose;
    TCHeartLayout mLayoutLiveLoveAnim;
    LivePlaybackFinishLayout mLayoutLivePlaybackFinish;
    LinearLayout mLlGaoqiu;
    ImageView mIvWaitBg;
    ImageView mIvLiveWaiteClose;
    RelativeLayout mRlLiveWait;

    /**
     * Stays -1 until getIntentData reads the extra. A value of -1 after that means no id was
     * supplied, and initView then closes the page.
     */
    private int playbackId = -1;


    /**
     * Set from the playback response and null until the first request returns. The like,
     * description and contribution taps all check for that null.
     */
    private LookPlayBackResultBean mLookPlayBackResultBean;
    /**
     * Request flag for the share-list fetch. It goes through the same doDataConnection and
     * doProcessData switches as 2025 and 2002.
     */
    private static final int GET_SHARE_LIST_RESULT = 89757;
    /**
     * Taken from the playback response. While it is still null, a share tap requests it again.
     */
    private ShareListResult mShareListResult;
    /**
     * Address of the image for the waiting overlay, read from the intent.
     */
    private String waitUrl;

    /**
     * getIntentData reads both extras back under the same keys. A playbackId of -1 makes the
     * activity show a toast and finish.
     */
    public static void startIntentActivity(Context context, int playbackId, String url) {
        Intent intent = new Intent(context, LivePlaybackDetailActivity.class);
        intent.putExtra("playbackId", playbackId);
        intent.putExtra("waitUrl", url);
        context.startActivity(intent);
    }

    /**
     * The order matters. Views must be bound before initView touches them, and the extras must be
     * read before initView decides whether to request data. The isRegistered check keeps EventBus
     * from registering this activity twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_live_playback_detail);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        playbackId = getIntent().getIntExtra("playbackId", -1);
        waitUrl = getIntent().getStringExtra("waitUrl");
    }

    /**
     * Loads the waiting image with the same drawable as both placeholder and error fallback,
     * caches every Glide disk form and skips the fade. It then sets the finish listener before any
     * playback can start.
     */
    private void initView() {
        Glide.with(this)
                .load(waitUrl)
                .error(R.drawable.bg_live_zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_live_zhanwei)
                .dontAnimate()
                .into(mIvWaitBg);
        // When playback ends, the finish layout loads its own data and is shown, and the main
        // playback layout is hidden.
        mLayoutLivePlaybackPlayer.setOnPlaybackFinishListener(new LivePlaybackPlayerLayout.onPlaybackFinishListener() {
            @Override
            public void onFinish() {
                // 当前视频播放结束
                mLayoutLivePlaybackFinish.requestData();
                mLayoutLivePlaybackFinish.setVisibility(View.VISIBLE);
                mRlLivePlaybackMain.setVisibility(View.GONE);
            }
        });
        // Only a real id sends the playback request. Otherwise the page shows a failure toast and
        // closes without any request.
        if (playbackId != -1) {
            run(2025);
        } else {
            ToastUtil.show(LivePlaybackDetailActivity.this, "回放失败");
            finish();
        }
    }

    /**
     * Runs only after a non-null response with no error, so mLookPlayBackResultBean is set for
     * every step here. It also marks the app as inside a live room, and onDestroy clears that
     * mark.
     */
    private void initData() {
        HaoQiuApplication.isLvieRoom = true;
        if (mLookPlayBackResultBean.getUser() != null) {
            LiveRoomDataBean.getInstance().setAnchorId(mLookPlayBackResultBean.getUser().getMemberId());
        }
        // 点赞初始化
        mIvLiveLike.setTag(mLookPlayBackResultBean.isHasLike());
        // The tag holds the liked state as a Boolean. onViewClicked reads it to refuse a second
        // like, and a successful like sets it to true.
        mIvLiveLike.setImageResource(mLookPlayBackResultBean.isHasLike() ? R.drawable.icon_live_bottom_heart_full : R.drawable.icon_live_bottom_heart_enpty);
        // 高球币初始化
        mTvLiveGaoqiu.setText("" + mLookPlayBackResultBean.getGaoQiuBi() / 100);
        // 主播及关注
        LiveVideoSimpleBean mLiveVideoSimpleBean = new LiveVideoSimpleBean();
        // Builds a LiveVideoSimpleBean from the playback fields with status playBack, so the
        // shared anchor-info layout can show the anchor and the follow state.
        mLiveVideoSimpleBean.setFollowStatus(mLookPlayBackResultBean.getFollowStatus());
        mLiveVideoSimpleBean.setUser(mLookPlayBackResultBean.getUser());
        mLiveVideoSimpleBean.setVideoId(mLookPlayBackResultBean.getLiveVideoId());
        mLiveVideoSimpleBean.setLiveVideoStatus(LiveVideoStatus.playBack);
        mLayoutAnchorSimpleInfo.fillData(mLiveVideoSimpleBean);
        // 结束页面初始化
        mLayoutLivePlaybackFinish.fillData(mLookPlayBackResultBean);
        // 播放视频
        mLayoutLivePlaybackPlayer.startPlay(mLookPlayBackResultBean.getPlayBackVideoUrl());
    }

    /**
     * 用户关注事件
     *
     * @param event
     */
    public void onEventMainThread(UserFollowEvent event) {
        // Passes follow changes to the anchor-info layout. The onEventMainThread name makes
        // EventBus deliver this on the main thread.
        mLayoutAnchorSimpleInfo.onEventMainThread(event);
    }

    /**
     * Makes the network call for a flag and returns its raw response, or null for an unknown flag.
     * Both 2025 and the share flag call enterPlayBack with playbackId, so the share list comes
     * from fetching the whole playback record again. The like call uses the id from the stored
     * response, so mLookPlayBackResultBean must already be set.
     */
    @Override
    public Object doDataConnection(int flag, Object... pObject) throws Exception {
        Object object = null;
        switch (flag) {
            case 2025://回放
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().enterPlayBack(ShowUtil.getHeadBean(context, null), playbackId);
                break;
            case 2002:// 喜欢
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().likeVideo(ShowUtil.getHeadBean(LivePlaybackDetailActivity.this, null), mLookPlayBackResultBean.getPlaybackId(), LiveVideoStatus.playBack);
                break;
            case GET_SHARE_LIST_RESULT:// 分享
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client().enterPlayBack(ShowUtil.getHeadBean(context, null),playbackId);
                break;
        }
        return object;
    }

    /**
     * Reads the response from result[1]. For 2025, a null response closes the page. A response
     * that carries an error only shows its message and leaves the page open without starting
     * playback.
     */
    @Override
    public void doProcessData(int flag, Object... result) {
        super.doProcessData(flag, result);
        switch (flag) {
            case 2025:
                AndroidUtils.dismissRoundLoadingDialog();
                mLookPlayBackResultBean = (LookPlayBackResultBean) result[1];
                if (mLookPlayBackResultBean == null) {
                    ToastUtil.show(this, "数据有误");
                    finish();
                    return;
                }
                if (mLookPlayBackResultBean.getErr() != null) {
                    ToastUtil.show(this, mLookPlayBackResultBean.getErr().getErrorMsg());
                    return;
                }
                mShareListResult=mLookPlayBackResultBean.getShareListResult();
                initData();
                break;
            case 2002://喜欢
                // A like response with neither an error nor a success changes nothing. On success
                // the heart turns full and the tag becomes true, so later taps are refused.
                AckBean mAckBean = (AckBean) result[1];
                if (mAckBean == null) return;
                if (mAckBean.getErr() != null) {
                    ToastUtil.show(this, mAckBean.getErr().getErrorMsg());
                } else if (mAckBean.getSuccess() != null) {
                    mIvLiveLike.setImageResource(R.drawable.icon_live_bottom_heart_full);
                    mIvLiveLike.setTag(true);
                    ToastUtil.show(this, mAckBean.getSuccess().getMsg());
                }
                break;
            case GET_SHARE_LIST_RESULT:// 获取分享渠道
                // Replaces mLookPlayBackResultBean with the new record as well as updating the
                // share list. A null response closes the page.
                mLookPlayBackResultBean = (LookPlayBackResultBean) result[1];
                if ( mLookPlayBackResultBean== null) {
                    finish();
                    return;
                }
                if (mLookPlayBackResultBean.getErr() != null) {
                    return;
                }
                mShareListResult = mLookPlayBackResultBean.getShareListResult();
                break;
        }
    }

    /**
     * Shows the error for any flag, but only a failed playback request (2025) closes the page,
     * because initData and the player start depend on that response.
     */
    @Override
    public void doProcessError(int flag, String error) {
        super.doProcessError(flag, error);
        ToastUtil.show(this, error);
        if (flag == 2025) {
            finish();
        }
    }

    /**
     * Chooses the action by view id. Each case matches a view that the binder gave a click
     * listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_play:
                // The button icon shows what the next tap will do: play while stopped, stop while
                // playing.
                if (mLayoutLivePlaybackPlayer.isPlaying()) {
                    mLayoutLivePlaybackPlayer.stopPlay();
                    mIvLivePlay.setImageResource(R.drawable.icon_live_bottom_play);
                } else {
                    mLayoutLivePlaybackPlayer.startPlay();
                    mIvLivePlay.setImageResource(R.drawable.icon_live_bottom_stop);
                }
                break;
            case R.id.layout_live_love_anim:
                // 爱心点击
                mLayoutLiveLoveAnim.addFavor();
                break;
            case R.id.iv_live_like:
                // A user who is not logged in is sent to login. A logged-in user who has already
                // liked gets a toast. Otherwise the like is sent only when there is a network
                // connection and the record has loaded.
                if (UserManager.isLogin(context)) {// 是否登陆
                    if (!(boolean) mIvLiveLike.getTag()) {
                        if (!NetworkUtils.isNetworkAvailable(this)) {
                            ToastUtil.show(this, R.string.network_connection_msg);
                            return;
                        }
                        if (mLookPlayBackResultBean != null) {
                            run(2002);
                        }
                    } else {
                        ToastUtil.show(this, "您已经点过赞了");
                    }
                } else {
                    LoginActivity.startIntentActivity(context);
                }
                break;
            case R.id.iv_live_share:
                // 分享
                if (mShareListResult == null) {
                    run(GET_SHARE_LIST_RESULT);
                }
                // The dialog is built at once with the share list held at this moment. The request
                // above only updates mShareListResult later, through doProcessData.
                new LiveShareDialog(this, mShareListResult, false,playbackId,LiveVideoStatus.playBack.getValue(), TopicShareFromType.FROMSHAREPLAYBACKVIDEO, ShareFrom.SHARE_PLAYBACK);
                break;
            case R.id.iv_live_des:
                // 简介
                if (mLookPlayBackResultBean != null) {
                    // Opens the description dialog from the loaded record. Before the record
                    // arrives, the tap does nothing.
                    LiveDesDialog dialog = new LiveDesDialog(this, mLookPlayBackResultBean);
                }
                break;
            case R.id.iv_live_close:
            // Both close buttons, on the playback view and on the waiting overlay, simply finish
            // the activity.
            case R.id.iv_live_waite_close:
                finish();
                break;
            case R.id.ll_gaoqiu:
                // The contribution screen is opened with the live video id, not playbackId.
                if (mLookPlayBackResultBean == null) return;
                LiveContributionActivity.startActivity(this, mLookPlayBackResultBean.getLiveVideoId());
                break;
        }
    }

    /**
     * Resets the button icon to play so it matches the player after it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mIvLivePlay.setImageResource(R.drawable.icon_live_bottom_play);
        mLayoutLivePlaybackPlayer.onPause();
    }

    /**
     * Undoes onCreate and initData: unregisters from EventBus, clears the live-room flag and
     * releases the player before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        HaoQiuApplication.isLvieRoom = false;
        mLayoutLivePlaybackPlayer.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows the bottom bar, anchor info and coin entry, and hides the waiting overlay. It is
     * public so other classes can call it.
     */
    public void hideImg() {
        mLlPlaybackBottom.setVisibility(View.VISIBLE);
        mLayoutAnchorSimpleInfo.setVisibility(View.VISIBLE);
        mLlGaoqiu.setVisibility(View.VISIBLE);
        mRlLiveWait.setVisibility(View.GONE);
    }
}
