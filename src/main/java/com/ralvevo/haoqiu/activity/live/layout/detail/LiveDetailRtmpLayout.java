/*
 * Hosts the live-room video area and decides from the room data whether the current member pushes
 * a stream or plays one. It can later switch to a mic-link push. updateViewWithData picks the role
 * and calls playPrepare, which stores it in type, attaches this layout's listeners to the shared
 * pusher or main player from LivePushConfigManager, and starts streaming. When the pusher reports
 * event 1002, run is called with flag 2037 or 2038, and doProcessData handles the reply, either
 * finishing the activity or falling back to playback. The activity must forward its lifecycle to
 * onResume, onStop and onDestroyView.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.VoiceInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

/**
 * The room data arrives as InitLiveRoomDataBean and is read through data, and the layout registers
 * itself as its own click listener.
 */
public class LiveDetailRtmpLayout extends BaseXMLLayout<InitLiveRoomDataBean> implements View.OnClickListener {

    @Bind(R.id.video_play)
    TXCloudVideoView mVideoViewPlay;
    @Bind(R.id.video_push)
    TXCloudVideoView mVideoViewPush;

    /**
     * Set only while pushing as anchor or mic-link; unregisterPhoneListener treats null as nothing
     * registered.
     */
    private PhoneStateListener mPhoneListener;
    private int liveVoiceId;
    /**
     * Starts true and is set true again by each playPrepare. onStop sets it false, and onResume
     * resumes only while it is false, so an onResume before any onStop does nothing.
     */
    private boolean isStartLiving = true;

    public static final int ANCHOR = 0;//主播
    public static final int SPECTATOR = 1;//观众
    public static final int CONNECT_MIKE = 2;//连麦
    /**
     * Holds the role last passed to playPrepare; the push listener reads it to choose which
     * confirmation call to make.
     */
    public int type;

    public LiveDetailRtmpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_rtmp_main;
    }

    @Override
    protected void initView() {
        // Both video views are sized to the full screen, for example 1080 by 1920 on such a
        // display, whichever one is shown.
        mVideoViewPlay.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)));
        mVideoViewPush.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)));
        // onClick reacts only when the click target is this layout.
        setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        if (data.getLiveVideoSimpleBean() != null && data.getLiveVideoSimpleBean().getUser() != null) {
            // The member pushes as anchor only when their id matches the video owner's id;
            // everyone else plays the same URL as a spectator.
            if (UserManager.getMemberId(context) == data.getLiveVideoSimpleBean().getUser().getMemberId()) {
                playPrepare(ANCHOR, data.getLiveVideoSimpleBean().getVideoUrl());
            } else {
                playPrepare(SPECTATOR, data.getLiveVideoSimpleBean().getVideoUrl());
            }
        } else {
            // Missing video or owner data only shows a toast, and no stream is started.
            ToastUtil.show(context, "数据加载有误,请重新进入直播间");
        }
    }

    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        // Stays null for any flag other than 2037 and 2038.
        Object object = null;

        switch (flag) {
            case 2037://直播反馈接口
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .createLiveWithSuccess(ShowUtil.getHeadBean(context, null), data.getLiveVideoSimpleBean().getVideoId());
                break;
            case 2038://连麦接口
                // Sends the liveVoiceId last given to setLiveVoiceId together with this video's
                // id.
                object = ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .liveVoiceWithSuccess(ShowUtil.getHeadBean(context, null), data.getLiveVideoSimpleBean().getVideoId(), liveVoiceId);
                break;
            default:
                break;
        }

        return object;
    }

    @Override
    public void doProcessData(int flag, Object... params) {
        super.doProcessData(flag, params);

        switch (flag) {
            case 2037:
                // The reply is read from params[1]. A null reply or one carrying an error shows a
                // toast and closes the activity.
                AckBean mBean = (AckBean) params[1];
                if (mBean == null) {
                    ToastUtil.show(context, "数据获取失败,请稍后重试");
                    ((BaseActivity) context).finish();
                    return;
                }

                if (mBean.getErr() != null) {
                    ToastUtil.show(context, mBean.getErr().getErrorMsg());
                    ((BaseActivity) context).finish();
                    return;
                }
                break;
            case 2038:
                // For the mic-link reply, a null reply or an error stops publishing and returns to
                // spectator playback of the room video.
                VoiceInfoBean mVoiceInfoBean = (VoiceInfoBean) params[1];
                if (mVoiceInfoBean == null) {
                    //重新进入拉流模式
                    stopRtmpPublish();
                    playPrepare(SPECTATOR, data.getLiveVideoSimpleBean().getVideoUrl());
                    return;
                }

                if (mVoiceInfoBean.getErr() != null) {
                    ToastUtil.show(context, mVoiceInfoBean.getErr().getErrorMsg());
                    //重新进入拉流模式
                    stopRtmpPublish();
                    playPrepare(SPECTATOR, data.getLiveVideoSimpleBean().getVideoUrl());
                    return;
                }

                // Only a reply without an error marks the mic-link as successful in the shared
                // LiveMikeInfoEntity.
                LiveMikeInfoEntity.getInstance().setMikeSuccess(true);
                break;
            default:
                break;

        }
    }

    @Override
    public void doProcessError(int flag, String errorNo) {
        super.doProcessError(flag, errorNo);
        // errorNo is shown to the user directly as the toast text.
        ToastUtil.show(context, errorNo);
    }

    /**
     * Dismisses the activity's loading dialog first, so context must be a LiveDetailActivity. Any
     * exception raised while starting is caught and printed, and the views stay as far as setup
     * got.
     */
    public void playPrepare(int type, String streamUrl) {
        ((LiveDetailActivity) context).dismissLoadingDialog();

        try {
            // type is stored before streaming starts, so pusher events are handled for the new
            // role.
            this.type = type;
            isStartLiving = true;
            switch (type) {
                case ANCHOR: {//主播
                    mVideoViewPush.setVisibility(View.VISIBLE);
                    //监听电话状态
                    mPhoneListener = new TXPhoneStateListener(LivePushConfigManager.getInstance().getmTXLivePusher());
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                    //启动推流
                    LivePushConfigManager.getInstance().getmTXLivePusher().setPushListener(mLivePushListener);
                    LivePushConfigManager.getInstance().startPusher(context, streamUrl, mVideoViewPush);
                }
                break;

                case SPECTATOR: {//观众
                    mVideoViewPlay.setVisibility(View.VISIBLE);
                    mVideoViewPush.setVisibility(View.INVISIBLE);
                    LivePushConfigManager.getInstance().getmLiveMainPlayer().setPlayListener(mLivePlayListener);
                    LivePushConfigManager.getInstance().startPlay(true, data.getLiveVideoSimpleBean().getVideoUrl(), false, true, 1f, 1f, true, mVideoViewPlay);
                }
                break;

                case CONNECT_MIKE: {//连麦
                    // The main player is stopped first, and the view then switches from playback
                    // to pushing the mic-link stream.
                    LivePushConfigManager.getInstance().getmLiveMainPlayer().stopPlay(true);
                    mVideoViewPush.setVisibility(View.VISIBLE);
                    mVideoViewPlay.setVisibility(View.INVISIBLE);
                    //监听电话状态
                    mPhoneListener = new TXPhoneStateListener(LivePushConfigManager.getInstance().getmTXLivePusher());
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

                    //启动超级推流
                    LivePushConfigManager.getInstance().getmTXLivePusher().setPushListener(mLivePushListener);
                    // Uses the same push listener as the anchor; because type is CONNECT_MIKE,
                    // event 1002 leads to flag 2038 here.
                    LivePushConfigManager.getInstance().startSuperPusher(context, streamUrl, mVideoViewPush);
                }
                break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the camera preview and the pusher, then detaches the push listener so later pusher
     * events trigger no confirmation calls, and drops the phone listener.
     */
    public void stopRtmpPublish() {
        LivePushConfigManager.getInstance().getmTXLivePusher().stopCameraPreview(true);
        LivePushConfigManager.getInstance().getmTXLivePusher().stopPusher();
        LivePushConfigManager.getInstance().getmTXLivePusher().setPushListener(null);
        unregisterPhoneListener();
    }

    private void unregisterPhoneListener() {
        // After the first call the field is null, so repeated calls do nothing.
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * Resumes both views, the pusher and both players, but only after an onStop has cleared
     * isStartLiving.
     */
    public void onResume() {
        if (!isStartLiving) {
            mVideoViewPlay.onResume();
            mVideoViewPush.onResume();
            LivePushConfigManager.getInstance().getmTXLivePusher().resumePusher();
            LivePushConfigManager.getInstance().getmLiveMainPlayer().resume();
            LivePushConfigManager.getInstance().getmLiveSmallPlayer().resume();
        }
    }

    /**
     * Pauses both views, the pusher and both players, and clears isStartLiving so the next
     * onResume resumes them.
     */
    public void onStop() {
        isStartLiving = false;
        mVideoViewPlay.onPause();
        mVideoViewPush.onPause();
        LivePushConfigManager.getInstance().getmTXLivePusher().pausePusher();
        LivePushConfigManager.getInstance().getmLiveMainPlayer().pause();
        LivePushConfigManager.getInstance().getmLiveSmallPlayer().pause();
    }

    /**
     * Unregisters the phone listener, then destroys each video view that is bound.
     */
    public void onDestroyView() {
        unregisterPhoneListener();
        if(mVideoViewPlay != null) {
            mVideoViewPlay.onDestroy();
        }
        if(mVideoViewPush != null) {
            mVideoViewPush.onDestroy();
        }
    }

    /**
     * Turns pusher events into the server confirmation or user messages.
     */
    private ITXLivePushListener mLivePushListener = new ITXLivePushListener() {
        @Override
        public void onPushEvent(int event, Bundle bundle) {
            // Event 1002 triggers the confirmation for the current role: flag 2037 for the anchor,
            // 2038 for a mic-link, and nothing for a spectator.
            if (event == 1002) {
                if (type == ANCHOR) {
                    run(2037);//直播反馈接口
                } else if (type == CONNECT_MIKE) {
                    run(2038);//连麦接口
                }
            } else if (event == 1102) {
                ToastUtil.show(context, "重连中");
            } else if (event == -1307) {
                // -1307 is the only push event here that closes the activity; 1102, -1301 and
                // -1302 only show a toast.
                ToastUtil.show(context, "网络已完全断连,请重新进入直播间");
                ((LiveDetailActivity) context).finish();
            } else if (event == -1301) {
                ToastUtil.show(context, "打开摄像头失败,请确认权限是否开启");
            } else if (event == -1302) {
                ToastUtil.show(context, "打开麦克风失败,请确认权限是否开启");
            }

        }

        @Override
        public void onNetStatus(Bundle status) {

        }
    };

    /**
     * Events 2003 and 2004 both hide the activity's waiting image.
     */
    private ITXLivePlayListener mLivePlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            //视频打开成功,隐藏api播放失败时显示的提示图
            if (event == 2004) {
                ((LiveDetailActivity)context).hideWaitImg();
            } else if (event == 2003) {
                ((LiveDetailActivity)context).hideWaitImg();
            }
            // -2301 hands over to the activity's liveFinish, while 2105 only warns the user.
            if (event == -2301) {
                ((LiveDetailActivity)context).liveFinish();
            } else if (event == 2105) {
                ToastUtil.show(context, "网络不稳定,请确保网络环境");
            }
        }

        @Override
        public void onNetStatus(Bundle status) {
            // Bundle.getInt returns 0 for a missing key, so absent sizes fall to the else branch
            // and set rotation 0.
            int videoWidth = status.getInt("VIDEO_WIDTH");
            int videoHeight = status.getInt("VIDEO_HEIGHT");
            // Example: 1280 by 720 rotates the render by 270 degrees, while 720 by 1280 or equal
            // sides keep 0.
            if (videoWidth > videoHeight) {
                if(LivePushConfigManager.getInstance().getmLiveMainPlayer() != null) {
                    LivePushConfigManager.getInstance().getmLiveMainPlayer().setRenderRotation(270);//LANDSCAPE
                }
            } else {
                if(LivePushConfigManager.getInstance().getmLiveMainPlayer() != null) {
                    LivePushConfigManager.getInstance().getmLiveMainPlayer().setRenderRotation(0);
                }
            }

        }
    };

    /**
     * Pauses the pusher while a call rings or is active and resumes it when the line goes idle.
     * The WeakReference lets the pusher be reclaimed even while this listener stays registered.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // get() returns null once the pusher has been reclaimed, so each branch checks before
            // use.
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Must be set before a mic-link push reaches event 1002, since flag 2038 sends this id.
     */
    public void setLiveVoiceId(int liveVoiceId) {
        this.liveVoiceId = liveVoiceId;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the layout itself, registered in initView, hide the bottom views.
        if (v == this) {
            LiveDetailControllerManager.getInstance().setGoneBottomViews();
        }
    }
}
