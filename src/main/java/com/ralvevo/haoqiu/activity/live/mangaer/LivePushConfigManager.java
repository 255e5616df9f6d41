/*
 * Wraps the Tencent live SDK behind one lazily built object that pushes the local camera stream
 * and plays up to two remote streams. The pusher, push config, play config and both players live
 * in static fields, so every caller of getInstance shares them. startPusher or startSuperPusher
 * builds a fresh push config, applies it, starts the preview and then pushes, while startPlay
 * builds a fresh play config for the main or small player. The other methods adjust the running
 * pusher. clearPusher and clearPlayer null the SDK objects, so callers must go back through
 * getInstance before pushing or playing again.
 */
package com.ralvevo.haoqiu.activity.live.mangaer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.instantmessage.util.BitmapUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The fields are static but style, beautyLevel and isFrontCamera are per instance; getInstance
 * only ever hands out the one shared instance.
 */
public class LivePushConfigManager {

    private static  LivePushConfigManager mLivePushConfigManger;

    private static  TXLivePushConfig mTXLivePushConfig;

    private static  TXLivePlayConfig mTXLivePlayConfig;

    private static  TXLivePusher mTXLivePusher;

    private static  TXLivePlayer mLiveMainPlayer,mLiveSmallPlayer;

    /**
     * style and beautyLevel are never changed here, so every setBeautyFilter call uses style 0 at
     * level 4.
     */
    private int style = 0;
    private int beautyLevel = 4;
    /**
     * Holds the camera side chosen by the last switchCamera call that ran; it starts as the front
     * camera.
     */
    private boolean isFrontCamera = true;
    /**
     * Integer division twice: with gear 3, max 9 and curr 7, the step is 9 / 3 = 3 and the result
     * 7 / 3 = 2. If max is less than gear, the step is 0 and the division throws
     * ArithmeticException.
     */
    private static int filtNumber(int gear,int max, int curr){
        return curr / (max / gear);
    }

    public LivePushConfigManager(){

    }

    /**
     * Recreates any shared SDK object that is null, so a call after clearPusher or clearPlayer
     * refills the cleared fields before they are used. The pusher and players are built on the
     * application context, not on an Activity.
     */
    public static LivePushConfigManager getInstance(){
        if (mLivePushConfigManger==null){
            mLivePushConfigManger= new LivePushConfigManager();
        }
        if (mTXLivePushConfig==null){
            mTXLivePushConfig = new TXLivePushConfig();
        }
        if (mTXLivePlayConfig == null){
            mTXLivePlayConfig = new TXLivePlayConfig();
        }
        if (mTXLivePusher == null){
            mTXLivePusher = new TXLivePusher(HaoQiuApplication.getContext());
        }
        if (mLiveMainPlayer == null){
            mLiveMainPlayer = new TXLivePlayer(HaoQiuApplication.getContext());;
        }
        if (mLiveSmallPlayer == null){
            mLiveSmallPlayer = new TXLivePlayer(HaoQiuApplication.getContext());;
        }
        return mLivePushConfigManger;
    }

    public TXLivePushConfig getmTXLivePushConfig() {
        return mTXLivePushConfig;
    }

    /**
     * Writes the shared static field, so the new config is seen by every caller. A null stays in
     * place until the next getInstance call.
     */
    public void setmTXLivePushConfig(TXLivePushConfig txLivePushConfig) {
        this.mTXLivePushConfig = txLivePushConfig;
    }

    public TXLivePlayConfig getmTXLivePlayConfig() {
        return mTXLivePlayConfig;
    }

    public TXLivePusher getmTXLivePusher() {
        return mTXLivePusher;
    }

    public TXLivePlayer getmLiveMainPlayer() {
        return mLiveMainPlayer;
    }

    public void setmLiveMainPlayer(TXLivePlayer mLiveMainPlayer) {
        this.mLiveMainPlayer = mLiveMainPlayer;
    }

    public TXLivePlayer getmLiveSmallPlayer() {
        return mLiveSmallPlayer;
    }

    public void setmLiveSmallPlayer(TXLivePlayer mLiveSmallPlayer) {
        this.mLiveSmallPlayer = mLiveSmallPlayer;
    }

    /**
     * Standard push path. context must be an Activity, because every failure path casts it to
     * finish the screen. Any exception inside, including a null pusher left by clearPusher without
     * a new getInstance call, is caught and also finishes the screen.
     */
    public void startPusher(Context context, String mRtmpUrl, View mVideoView){
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_live_waite,opts);
            // A new config per start, so settings from an earlier session such as touch focus are
            // not carried over.
            mTXLivePushConfig = new TXLivePushConfig();
            mTXLivePushConfig.setWatermark(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_live_water_mark), 0.05f, 0.13f, 0.3f);
            // (0~3),相 当于告诉编码器,我们只会放入画面,不会放入其他声音.(3)
            mTXLivePushConfig.setPauseImg(bmp);
            mTXLivePushConfig.setPauseFlag(3);
            // Reconnects up to 5 times, 10 apart, before the SDK gives up.
            mTXLivePushConfig.setConnectRetryCount(5);
            mTXLivePushConfig.setConnectRetryInterval(10);
            // 画面质量
            mTXLivePusher.setVideoQuality(2, false, false);
            mTXLivePushConfig.setAutoAdjustBitrate(false);
            // The config is applied before the preview starts, so the preview opens with the pause
            // image, watermark and retry settings.
            mTXLivePusher.setConfig(mTXLivePushConfig); // 应用推流配置
            mTXLivePusher.startCameraPreview((TXCloudVideoView) mVideoView);
            mTXLivePusher.setMirror(true);
            //关键词：美颜调试
            setBeautyFilter(0, 0);

            if (checkPlayUrl(context, mRtmpUrl)) {
                //开始推流操作
                mTXLivePusher.startPusher(mRtmpUrl);
            } else {
                ((Activity) context).finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            ((Activity) context).finish();
        }

    }


    /**
     * 极速推流模式。
     */
    public void startSuperPusher(Context context, String mRtmpUrl, View mVideoView){
        // Same flow as startPusher, but with no watermark, echo cancellation on, a fixed 800
        // bitrate, 48000 Hz mono audio, video quality 5 and beauty levels 4 and 4 instead of 0 and
        // 0.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_live_waite,opts);
            mTXLivePushConfig = new TXLivePushConfig();
            // (0~3),相 当于告诉编码器,我们只会放入画面,不会放入其他声音.(3)
            mTXLivePushConfig.setPauseImg(bmp);
            mTXLivePushConfig.setPauseFlag(3);

            mTXLivePushConfig.setConnectRetryCount(5);
            mTXLivePushConfig.setConnectRetryInterval(10);

            //回声抵消
            mTXLivePushConfig.enableAEC(true);
            //硬件加速
            mTXLivePushConfig.setHardwareAcceleration(2);
            //视频分辨率
            mTXLivePushConfig.setVideoResolution(0);
            mTXLivePushConfig.setVideoBitrate(800);
            mTXLivePushConfig.setAudioSampleRate(48000);
            mTXLivePushConfig.setAudioChannels(1);
            // 画面质量
            mTXLivePusher.setVideoQuality(5, false, false);
            mTXLivePushConfig.setAutoAdjustBitrate(false);
            mTXLivePusher.setConfig(mTXLivePushConfig); // 应用推流配置
            mTXLivePusher.startCameraPreview((TXCloudVideoView) mVideoView);
            mTXLivePusher.setMirror(true);
            //关键词：美颜调试
            setBeautyFilter(4, 4);

            if (checkPlayUrl(context, mRtmpUrl)) {
                //开始推流操作
                mTXLivePusher.startPusher(mRtmpUrl);
            } else {
                ((Activity) context).finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            ((Activity) context).finish();
        }

    }


    /**
     * An empty URL returns without a toast and without finishing the screen. Every other failure
     * shows a toast or ends the host Activity through finishHost. The chosen player must not be
     * null, so after clearPlayer this must be reached through getInstance.
     */
    public void startPlay(boolean isMainPlayer, String mPlayUrl,boolean enableAEC,boolean isAutoAdjust,float minimum,float maximum,boolean isHardwareDecode,TXCloudVideoView mVideoViewPlay) {

       if(TextUtils.isEmpty(mPlayUrl)){
           return;
       }

        // A fresh config per call, so the two players can run with different cache and echo
        // settings.
        mTXLivePlayConfig = new TXLivePlayConfig();
        //配置回声抵消
        mTXLivePlayConfig.enableAEC(enableAEC);
        //自动调整缓存时间
        mTXLivePlayConfig.setAutoAdjustCacheTime(isAutoAdjust);
        //流自适应调整的最小缓存时间
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(minimum);
        //流自适应调整的最大缓存时间
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(maximum);
        mTXLivePlayConfig.setConnectRetryCount(5);
        mTXLivePlayConfig.setConnectRetryInterval(10);

        if (checkPlayUrl(HaoQiuApplication.getContext(), mPlayUrl)) {
            //判断播放类型。
            int playType;
            if (mPlayUrl.startsWith("rtmp:") && mPlayUrl.contains("txSecret") && mPlayUrl.contains("txTime")) {
                playType = 5;
            } else if (mPlayUrl.startsWith("rtmp:")) {
                playType = 0;
            } else if (mPlayUrl.startsWith("flv:") || mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) {
                playType = 1;
            } else if (mPlayUrl.startsWith("hls:")) {
                playType = 3;
            }else{
                ToastUtil.show(HaoQiuApplication.getContext(),"地址不合法");
                finishHost(mVideoViewPlay);
                return;
            }

            int result;
            if(isMainPlayer){
                mLiveMainPlayer.setPlayerView(mVideoViewPlay);
                mLiveMainPlayer.setConfig(mTXLivePlayConfig);
                mLiveMainPlayer.enableHardwareDecode(isHardwareDecode);
                result = mLiveMainPlayer.startPlay(mPlayUrl, playType);
            }else{
                mLiveSmallPlayer.setPlayerView(mVideoViewPlay);
                mLiveSmallPlayer.setConfig(mTXLivePlayConfig);
                mLiveSmallPlayer.enableHardwareDecode(isHardwareDecode);
                result = mLiveSmallPlayer.startPlay(mPlayUrl, playType);
            }

            // startPlay returns 0 on success, so any other code is a failure and closes the
            // screen.
            if(result != 0){
                ToastUtil.show(HaoQiuApplication.getContext(),"播放失败");
                finishHost(mVideoViewPlay);
            }
        }else{
            finishHost(mVideoViewPlay);
        }
    }

    /**
     * Only finishes when the view is non-null and attached to an Activity context, so a null view
     * or an application context is ignored.
     */
    private static void finishHost(View view) {
        if (view != null && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }


    private boolean checkPlayUrl(Context context, String mPlayUrl) {
        if (TextUtils.isEmpty(mPlayUrl) || (!mPlayUrl.startsWith("http://") && !mPlayUrl.startsWith("https://") && !mPlayUrl.startsWith("rtmp://"))) {
            ToastUtil.show("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!");
            return false;
        }
        if (mPlayUrl.startsWith("rtmp://") || ((mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) && mPlayUrl.contains(".flv"))) {
            return true;
        } else {
            ToastUtil.show("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
            return false;
        }
    }

    /**
     * Uses the integer-position overload at 20, 102, unlike the fractional placement in
     * startPusher. Does nothing once clearPusher has nulled the pusher or config.
     */
    public void setWatermark(Context context, View v) {
        if (mTXLivePusher != null && mTXLivePushConfig != null) {
            mTXLivePushConfig.setWatermark(BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.icon_live_water_mark), 20, 102);
            mTXLivePusher.setConfig(mTXLivePushConfig);
        }
    }

    /**
     * Combines the fixed style and beauty level with the given whitening and ruddy levels. It is
     * silently skipped when there is no pusher.
     */
    public void setBeautyFilter(int whiteningLevel, int ruddyLevel ){
        if (mTXLivePusher != null ) {
            mTXLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
        }
    }

    /**
     * 设置滤镜
     *
     * @param mCheckBtnId 选中滤镜的图标资源ID
     */
    public void setFiler(Context mContext, int mCheckBtnId) {
        Bitmap bmp = null;
        // Maps the tapped filter icon to its filter image. The nothing icon and any unknown id
        // pass null to setFilter.
        switch (mCheckBtnId) {
            case R.mipmap.ic_live_filter_fennen:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_fennen);
                break;
            case R.mipmap.ic_live_filter_huaijiu:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_huaijiu);
                break;
            case R.mipmap.ic_live_filter_landiao:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_landiao);
                break;
            case R.mipmap.ic_live_filter_langman:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_langman);
                break;
            case R.mipmap.ic_live_filter_meiyanmeibai:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_meibai);
                break;
            case R.mipmap.ic_live_filter_nothing:
                bmp = null;
                break;
            case R.mipmap.ic_live_filter_qingliang:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_qingliang);
                break;
            case R.mipmap.ic_live_filter_qingxin:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_qingxin);
                break;
            case R.mipmap.ic_live_filter_rixi:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_rixi);
                break;
            case R.mipmap.ic_live_filter_weimei:
                bmp = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.filter_weimei);
                break;
            default:
                bmp = null;
                break;
        }
        if (mTXLivePusher != null) {
            mTXLivePusher.setFilter(bmp);
        }
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera(boolean isFrontCamera) {
        // The new side is the negation of the argument, not of the stored field. Passing true
        // (front in use) stores false, switches to the back camera and turns mirroring off. It
        // needs both pusher and config, so it is skipped after clearPusher.
        if (mTXLivePusher != null && mTXLivePushConfig != null) {
            this.isFrontCamera = !isFrontCamera;
            mTXLivePusher.switchCamera();
            mTXLivePusher.setMirror(this.isFrontCamera);
        }
    }

    public boolean getFrontCamera() {
        return isFrontCamera;
    }

    public void openCloseLight(boolean mFlashTurnOn){

        if(null == mTXLivePusher)
            return;

        // turnOnFlashLight returns false when the light cannot be switched, and only then is the
        // toast shown.
        if (!mTXLivePusher.turnOnFlashLight(mFlashTurnOn)) {
            ToastUtil.show(HaoQiuApplication.app, "打开闪光灯失败:绝大部分手机不支持前置闪光灯!");
        }

    }

    public void setTouchFocus(boolean mTouchFocus){
        // The config is reapplied after the change because editing the config object alone does
        // not reach the pusher.
        if (mTXLivePusher != null && mTXLivePushConfig != null) {
            mTXLivePushConfig.setTouchFocus(mTouchFocus);
            mTXLivePusher.setConfig(mTXLivePushConfig);
        }
    }


    public void setReverb(int mAudioRvb){

        if(null == mTXLivePusher)
            return;

        mTXLivePusher.setReverb(mAudioRvb);
    }


    public void setMute(boolean isMute){
        if (mTXLivePusher == null){
            return;
        }
        mTXLivePusher.setMute(isMute);
    }

    /**
     * Only a player that is currently playing is stopped and nulled. An idle player keeps its
     * instance, and getInstance recreates only the nulled ones.
     */
    public void clearPlayer(){
        if(mLiveMainPlayer!=null && mLiveMainPlayer.isPlaying()){
            mLiveMainPlayer.stopRecord();
            mLiveMainPlayer.setPlayListener(null);
            mLiveMainPlayer.stopPlay(true);
            mLiveMainPlayer = null;
        }
        if(mLiveSmallPlayer!=null && mLiveSmallPlayer.isPlaying()){
            mLiveSmallPlayer.stopRecord();
            mLiveSmallPlayer.setPlayListener(null);
            mLiveSmallPlayer.stopPlay(true);
            mLiveSmallPlayer = null;
        }
    }

    public void clearPusher(){
        // Runs first, while the pusher still exists, so the flash is switched off before the
        // pusher is released.
        openCloseLight(false);
        // The pusher and the config are always cleared. Until
        // getInstance runs again, setWatermark, setTouchFocus and switchCamera therefore do
        // nothing.
        if(mTXLivePusher!=null) {
            // The preview and push are stopped and the listener removed before the reference is
            // dropped, so no callback arrives for a pusher this class no longer holds.
            mTXLivePusher.stopCameraPreview(true);
            mTXLivePusher.stopPusher();
            mTXLivePusher.setPushListener(null);
            mTXLivePusher  = null;
        }
        mTXLivePushConfig = null;
    }




}
