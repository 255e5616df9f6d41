/*
 * Plays one video full screen, with gesture controls and automatic fitting of letterboxed content.
 * The static launchers add a reveal overlay to the calling activity's decor view and start this
 * activity once the overlay reports state 2. onCreate wires views and controllers, then
 * getVideoUrl and playVideo choose the source, preferring a finished download for a logged-in user
 * with an article. The prepared listener sizes the video and starts a 200 ms Timer that posts
 * message 1 to mHandler, which refreshes the time, seek bar and buffer stall state. That stall
 * state decides whether completion restarts from savePosition or loops from zero.
 */
package com.ralvevo.haoqiu.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.VideoBlackBorderDetector;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.LoadingDialog;
import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;
import com.quaroto.golfbaselibrary.download.db.DataKeeper;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by restartPlayVideo. While true, the prepared listener skips its setup and message 1
     * skips UI updates. The timer task clears it once the reloaded video reports a position above
     * zero.
     */
    private boolean mIsAgainPlay = false;
    private LinearLayout definitionLayout;
    private Drawable closeDrawable;
    private TextView definitionText;
    private FullScreenVideoView mVideo;
    private ImageView mPlay,ivSelect;
    private TextView mPlayTime,mDurationTime;
    private SeekBar mSeekBar;
    /**
     * Reset to true after every ACTION_UP. Set false for that gesture when the finger ended more
     * than threshold away from its start point.
     */
    private boolean isClick=true;
    private View mTopView,mBottomView;
    private View mainLayout;
    /**
     * Stays -1 until the first onPause. onResume seeks back to it only when it is above zero, and
     * the handler uses it to spot the resumed position.
     */
    private int pausePosition=-1;
    /**
     * Captured in onPause and read by the prepared listener to pick start or pause and the
     * matching icon. It defaults to true, so the first load autoplays.
     */
    private boolean isPlaying=true;
    /**
     * Delay in ms before hideRunnable toggles the control bars. It is re-armed whenever the bars
     * are shown or the seek bar is released.
     */
    private static final int HIDE_TIME = 6 * 1000;//隐藏时间
    /**
     * Last buffer percentage seen by message 1. Together with lsatUploadTime it detects a stalled
     * download: an unchanged value below 100 for over 5 s sets loadError.
     */
    private int lastProgress=0;
    private long lsatUploadTime=System.currentTimeMillis();
    /**
     * Starts as the intent's article_url, or an empty string when absent. playVideo replaces it
     * with a local file path when a completed download exists, and the black border detector and
     * restartPlayVideo reuse it.
     */
    private String linkUrl;
    private Timer timer;
    private LoadingDialog loadingDialog;
    /**
     * Position restartPlayVideo seeks back to. It is written by the error listener and by stall
     * detection in mHandler.
     */
    private int savePosition;
    //音量管理
    private VolumnController volumnController;
    private AudioManager mAudioManager;
    //亮度管理
    private LightnessController lightnessController;
    /**
     * Brightness read at creation and restored in onPause, so swipe changes do not outlive the
     * screen.
     */
    private int orginalLight;
    //滑动监听区域所需参数
    private VideoSeekView videoSeekView;
    /**
     * Screen size in px, captured once in onCreate. Swipe distances are divided by these to scale
     * seeks, volume and brightness.
     */
    private float width;
    private float height;
    /**
     * Minimum movement in px, from 18dp, for a touch move to count on an axis or for a gesture to
     * stop being a tap.
     */
    private int threshold;
    /**
     * Position of the previous handled move event. Deltas are measured from here, not from the
     * gesture start.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Touch-down point, used on ACTION_UP to tell a tap from a swipe.
     */
    private int startX;
    private int startY;
    private OrientationEventListener mOrientationListener;
    /**
     * -2 is a marker telling the orientation listener to take its next reading as the reference
     * angle.
     */
    private int startRotation;
    private LocalYueduBean mArticle;
    /**
     * Set by mHandler when buffering stalls and cleared when the buffer reaches 100. The
     * completion listener then reloads instead of looping.
     */
    private boolean loadError = false;

    /**
     * @param context
     * @param url 跳转的url
     * @param articleId 文章id，用于埋点
     */
    public static void startIntentActivity(final Context context, final String url, final int articleId) {
        // The context must be a BaseActivity, since it is cast for screen size, the transition and
        // the decor view. The overlay grows from the screen centre computed below. When it reports
        // state 2, a tracking point with the article id is recorded, the activity is started
        // without animation, and the overlay is removed 500 ms later so it covers the switch.
        final RevealBackgroundView view = new RevealBackgroundView(context);
        view.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setOrientation(1);
        view.setWidth(ScreenUtils.getScreenWidth((BaseActivity) context));
        view.setHeight(ScreenUtils.getScreenHeight(context));
        int[] ints = new int[2];
        view.setFILL_TIME(600);
        ints[0] = ScreenUtils.getScreenWidth((BaseActivity)context)/2;
        ints[1] = ScreenUtils.getScreenHeight((BaseActivity)context)/2;
        view.setOnStateChangeListener(state -> {
            if (state==2){
                //埋点
                BuriedPointApi.setPoint(10013, "" + articleId);
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("article_url", url);
                context.startActivity(intent);
                ((BaseActivity) context).overridePendingTransition(0, 0);
                ((BaseActivity) context).dismissLoadingDialog();
                // Removal is posted to the main looper rather than done at once, so the overlay
                // stays over the caller while the new activity appears.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ((ViewGroup)(((BaseActivity)context).getWindow().getDecorView())).removeView(view),500);
            }
        });
        // The reveal is started before the view is attached to the decor view, which hosts it over
        // the caller's whole window.
        view.startFromLocation(ints);
        ((ViewGroup)(((BaseActivity)context).getWindow().getDecorView())).addView(view);

    }
    /**
     * @param context
     * @param url 跳转的url
     */
    public static void startIntentActivity(final Context context, final String url) {
        // Same reveal-and-launch sequence as the overload above, but it records no tracking point.
        final RevealBackgroundView view = new RevealBackgroundView(context);
        view.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setOrientation(1);
        view.setWidth(ScreenUtils.getScreenWidth((BaseActivity) context));
        view.setHeight(ScreenUtils.getScreenHeight(context));
        int[] ints = new int[2];
        view.setFILL_TIME(600);
        ints[0] = ScreenUtils.getScreenWidth((BaseActivity)context)/2;
        ints[1] = ScreenUtils.getScreenHeight((BaseActivity)context)/2;
        view.setOnStateChangeListener(state -> {
            if (state==2){
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("article_url", url);
                context.startActivity(intent);
                ((BaseActivity) context).overridePendingTransition(0, 0);
                ((BaseActivity) context).dismissLoadingDialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> ((ViewGroup)(((BaseActivity)context).getWindow().getDecorView())).removeView(view),500);
            }
        });
        view.startFromLocation(ints);
        ((ViewGroup)(((BaseActivity)context).getWindow().getDecorView())).addView(view);

    }


    /**
     * Order matters here. startListener must run before any orientation message or onDestroy
     * touches mOrientationListener. All listeners are attached before getVideoUrl starts loading.
     * The loading dialog shown last is dismissed by the first mHandler tick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window. The next flag keeps the screen on while the
        // activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_play_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        View close = findViewById(R.id.close);
        definitionLayout = findViewById(R.id.definition_layout);
        definitionText = findViewById(R.id.definition_text);
        View download = findViewById(R.id.download_video);
        ivSelect = findViewById(R.id.iv_select);
        LinearLayout ll_all = findViewById(R.id.ll_all);
        mainLayout = findViewById(R.id.main_layout);
        mBottomView=findViewById(R.id.bottom_layout);
        mDurationTime= findViewById(R.id.total_time);
        mPlay= findViewById(R.id.play_btn);
        mPlayTime= findViewById(R.id.play_time);
        mSeekBar= findViewById(R.id.seekbar);
        mTopView=findViewById(R.id.upper_layout);
        mVideo= findViewById(R.id.videoview);
        startListener();
        //滑动相关控件初始化
        volumnController=new VolumnController(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        lightnessController=new LightnessController(this);
        orginalLight=lightnessController.getLightness(this);
        videoSeekView=new VideoSeekView(this);
        ll_all.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        loadingDialog = new LoadingDialog(this);
        height=ScreenUtils.getScreenHeight(this);
        width= ScreenUtils.getScreenWidth(this);
        // Example: at a density of 3, 18dp becomes 54 px.
        threshold= DataTools.dip2px(this,18);
        mPlay.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        Drawable openDrawable = ContextCompat.getDrawable(context, R.drawable.icon_video_full_arrow_up);
        openDrawable.setBounds(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
        // Bounds are set because setCompoundDrawables, used in showOrHide, draws with the
        // drawable's existing bounds.
        closeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_video_full_arrow_down);
        closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
        close.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        definitionText.setOnClickListener(this);
        download.setOnClickListener(this);
        getVideoUrl();
        loadingDialog.show();
    }

    /**
     * A missing URL becomes "", so the empty check in the error listener and setVideoPath get a
     * non-null value. The article extra is optional, and the launchers shown only put article_url,
     * so mArticle can be null.
     */
    private void getVideoUrl() {
        linkUrl = getIntent().getExtras().getString("article_url");
        if (linkUrl==null){
            linkUrl="";
        }
        mArticle = (LocalYueduBean) getIntent().getSerializableExtra("yueduArticleBean");
        playVideo();
    }

    /**
     * Decides from the current resources orientation. Any orientation other than landscape or
     * portrait leaves the full-screen state as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideo.setFullScreen(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideo.setFullScreen(false);
        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Play state and position are read before anything else so onResume and the prepared listener
     * can restore them. Progress is written back only for a logged-in user with an article whose
     * download record is complete. The article, with duration and position, is stored as JSON in
     * that record's ext field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPlaying=mVideo.isPlaying();
        pausePosition=mVideo.getCurrentPosition();
        lightnessController.setLightness(orginalLight);
        //已登录且已下载完成时，退出页面保存离线视频的播放进度
        if (UserManager.isLogin(this) && mArticle != null){
            DataKeeper dataKeeper = new DataKeeper(this);
            SQLDownLoadInfo downLoadInfo = dataKeeper.getDownLoadInfo(String.valueOf(UserManager.getMemberId(this)), getDownloadTaskId());
            if (downLoadInfo != null && downLoadInfo.getCompleted() == 1){
                if (mVideo != null){
                    mArticle.videoTotalTime = mVideo.getDuration();
                    mArticle.videoPlayTime = mVideo.getCurrentPosition();
                    Gson gson = new Gson();
                    String s = gson.toJson(mArticle);
                    downLoadInfo.setExtFileObject(s);
                    dataKeeper.saveDownLoadInfo(downLoadInfo);
                }
            }
        }

    }

    /**
     * Bars are forced visible and the loading dialog shown again. The seek happens only after an
     * earlier onPause recorded a position above zero.
     */
    @Override
    protected void onResume() {
        mTopView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        loadingDialog.show();
        if (pausePosition>0){
                mVideo.seekTo(pausePosition);
               }
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The rewind scales with swipe length across the screen. Example: width 1080 px, duration
     * 600000 ms and a 54 px swipe give 54/1080*600000 = 30000 ms back. The result is clamped at 0,
     * and the seek bar gets the position as a 0 to 100 percent.
     */
    private void backward(float deltaX) {
        int currentPosition = mVideo.getCurrentPosition();
        int backwardTime = (int) (deltaX / width * mVideo.getDuration());
        int seekToTime = Math.max(currentPosition - backwardTime, 0);
        mVideo.seekTo(seekToTime);
        mSeekBar.setProgress((int) (seekToTime * 100 / mVideo.getDuration()));
        mPlayTime.setText(DateUtil.formatTime(seekToTime));
        videoSeekView.setPlayTime(DateUtil.formatTime(seekToTime), false);
    }

    /**
     * Mirror of backward. The offset is added and clamped to the duration. Example: at 590000 of
     * 600000 ms, a 30000 ms jump lands on 600000.
     */
    private void forward(float deltaX) {
        int currentPosition = mVideo.getCurrentPosition();
        int forwardTime = (int) (deltaX / width * mVideo.getDuration());
        int seekToTime = Math.min(mVideo.getDuration(), currentPosition + forwardTime);
        mVideo.seekTo(seekToTime);
        mSeekBar.setProgress((int) ((seekToTime * 100) / mVideo.getDuration()));
        mPlayTime.setText(DateUtil.formatTime(seekToTime));
        videoSeekView.setPlayTime(DateUtil.formatTime(seekToTime), true);
    }

    /**
     * Converts a downward swipe into a volume amount for VolumnController, with false for down.
     * Example: height 1920 px, max volume 15 and a 64 px move give 64/1920*15*3 = 1.5, truncated
     * to 1.
     */
    private void volumeDown(float deltaY) {
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = (int) (deltaY / height * streamMaxVolume * 3);
        volumnController.show(volume, false);
    }

    /**
     * Same scaling as volumeDown, passed with true for up.
     */
    private void volumeUp(float deltaY) {
        int streamMaxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = (int) (deltaY / height * streamMaxVolume * 3);
        volumnController.show(volume, true);
    }

    /**
     * Brightness steps on a 0 to 255 scale, tripled per screen height. Example: 64 px on a 1920 px
     * screen gives 255*64/1920*3 = 25.5, truncated to 25.
     */
    private void lightDown(float deltaY) {
        int lightness = (int) (255 * deltaY / height * 3);
        lightnessController.setLightness(lightness, false);
    }

    /**
     * Same scaling as lightDown, passed with true for an increase.
     */
    private void lightUp(float deltaY) {
        int lightness = (int) (255 * deltaY / height * 3);
        lightnessController.setLightness(lightness, true);
    }


    /**
     * Stops playback, drops every pending handler message and runnable, and cancels the timer.
     * Otherwise the 200 ms ticks would keep posting into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideo.stopPlayback();
        mHandler.removeMessages(0);
        mHandler.removeCallbacks(hideRunnable);
        mHandler.removeCallbacksAndMessages(null);
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Installs all player listeners, then sets the source. Returning true from the error listener
     * marks the error as handled, so VideoView shows no error dialog of its own. savePosition is
     * kept for a later restart.
     */
    private void playVideo() {
        mVideo.setOnErrorListener((mediaPlayer, what, extra) -> {
            savePosition=mediaPlayer.getCurrentPosition();
            // A tracking point is recorded only when there is no URL, using the article id or "0"
            // when there is no article.
            if (TextUtils.isEmpty(linkUrl)){
                BuriedPointApi.setPoint(10014,mArticle!=null?(""+mArticle.getId()):"0");
            }
            // Only an IO error, reported in extra, triggers a reload. Other errors leave playback
            // stopped.
            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                //IO 错误时重新加载
                restartPlayVideo();
            }
            return true;
        });
        // For a logged-in user with an article, a completed download whose file still exists
        // replaces the network URL.
        if (UserManager.isLogin(this) && mArticle != null) {
            //检查是否有下载好的离线资源
            DataKeeper dataKeeper = new DataKeeper(this);
            SQLDownLoadInfo downLoadInfo = dataKeeper.getDownLoadInfo(String.valueOf(UserManager.getMemberId(this)), getDownloadTaskId());
            if (downLoadInfo != null && downLoadInfo.getCompleted() == 1) {
                if (new File(downLoadInfo.getFilePath()).exists()) {
                    linkUrl = downLoadInfo.getFilePath();
                }
            }
        }
        mVideo.setVideoPath(linkUrl);
        mVideo.requestFocus();
        // The whole setup is skipped while mIsAgainPlay is set, so a reload after an error keeps
        // the running timer and the seek done by restartPlayVideo.
        mVideo.setOnPreparedListener(mediaPlayer -> {
            if (!mIsAgainPlay){
                // 原始视频尺寸
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                GLog.d("VideoPlay", "\u539f\u59cb\u89c6\u9891\u5c3a\u5bf8: " + videoWidth + "x" + videoHeight);
                
                // 检测有效视频区域（是否有黑边）
                VideoBlackBorderDetector.DetectionResult result = 
                    VideoBlackBorderDetector.detectBlackBorders(linkUrl);
                GLog.d("VideoPlay", "\u9ed1\u8fb9\u68c0\u6d4b\u7ed3\u679c: " + result);
                
                int targetWidth = videoWidth;
                int targetHeight = videoHeight;
                
                // The detector's crop is used only when it found a border and reported a positive
                // effective size. Otherwise the decoder's size stands.
                if (result.hasBlackBorder && result.effectiveWidth > 0 && result.effectiveHeight > 0) {
                    float effectiveRatio = (float) result.effectiveWidth / result.effectiveHeight;
                    GLog.d("VideoPlay", "\u68c0\u6d4b\u5230\u9ed1\u8fb9\uff0c\u6709\u6548\u533a\u57df: " + result.effectiveWidth + "x" + result.effectiveHeight 
                            + ", \u6709\u6548\u6bd4\u4f8b: " + effectiveRatio);
                    GLog.d("VideoPlay", "\u88c1\u526a\u533a\u57df: top=" + result.cropTop + ", bottom=" + result.cropBottom);
                    
                    // 有效区域比例 >= 0.9，或顶部/底部黑边超过 50 像素，视为带黑边的横屏内容
                    boolean isLandscapeContent = effectiveRatio >= 0.9f || 
                                                  (result.cropTop > 50 || result.cropBottom > 50);
                    
                    // Landscape content inside a portrait frame keeps the frame's full size and is
                    // cropped in the view. Any other bordered video is sized to the effective area
                    // instead.
                    if (isLandscapeContent && videoHeight > videoWidth) {
                        // 竖屏容器中的横屏内容：设置实际的视频尺寸，然后应用裁剪变换
                        GLog.d("VideoPlay", "\u68c0\u6d4b\u5230\u7ad6\u5c4f\u5bb9\u5668\u4e2d\u7684\u6a2a\u5c4f\u5185\u5bb9\uff01");
                        targetWidth = videoWidth;
                        targetHeight = videoHeight;
                        mVideo.setVideoWidth(targetWidth);
                        mVideo.setVideoHeight(targetHeight);
                        // 应用裁剪变换，只显示中间有效区域
                        mVideo.setCropRegion(result.cropLeft, result.cropTop, 
                                             result.cropRight, result.cropBottom);
                        GLog.d("VideoPlay", "\u5df2\u5e94\u7528\u88c1\u526a\u53d8\u6362");
                    } else {
                        // 使用有效区域的尺寸
                        targetWidth = result.effectiveWidth;
                        targetHeight = result.effectiveHeight;
                        mVideo.setVideoWidth(targetWidth);
                        mVideo.setVideoHeight(targetHeight);
                    }
                } else {
                    // 无黑边，使用原始尺寸
                    targetWidth = videoWidth;
                    targetHeight = videoHeight;
                    mVideo.setVideoWidth(targetWidth);
                    mVideo.setVideoHeight(targetHeight);
                }
                
                // The chosen size is applied once more after the branches, so every path ends with
                // targetWidth by targetHeight.
                mVideo.setVideoWidth(targetWidth);
                mVideo.setVideoHeight(targetHeight);
                
                mPlay.setImageResource(isPlaying?R.drawable.icon_video_full_pause:R.drawable.icon_video_full_play);

                // Restores the state from the last onPause. On the first load isPlaying is still
                // true, so playback starts.
                if (isPlaying) {
                    mVideo.start();
                } else {
                    mVideo.pause();
                }

                // Logged-out users resume from the position stored in the article object.
                if(!UserManager.isLogin(this) && mArticle!=null){
                    //未登录时跳到文章记录的播放进度
                    mVideo.seekTo(mArticle.videoPlayTime);
                }
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, HIDE_TIME);
                mDurationTime.setText(DateUtil.formatTime(mVideo.getDuration()));
                // The previous timer is cancelled so only one 200 ms tick runs.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The task runs on the Timer thread, so it only posts message 1 and all view work
                // happens on the main looper in mHandler. After a reload it waits until the
                // position is above zero before clearing mIsAgainPlay.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mIsAgainPlay && mVideo.getCurrentPosition() <= 0){
                            return;
                        }
                        mIsAgainPlay = false;
                        mHandler.sendEmptyMessage(1);
                    }
                }, 0, 200);
                videoSeekView.setTotalTime(DateUtil.formatTime(mVideo.getDuration()));
            }
        });
        // When stall detection set loadError, the end of playback is treated as a broken stream
        // and reloaded at savePosition. Otherwise the video loops from the start.
        mVideo.setOnCompletionListener(mediaPlayer -> {
            if (loadError)
                restartPlayVideo();
            else {
                mVideo.seekTo(0);
                mVideo.start();
            }
        });
        // Info events are checked against the IO error code in extra as well. Returning false
        // leaves other handling to VideoView.
        mVideo.setOnInfoListener((mediaPlayer, what, extra) -> {
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                    // IO 错误时重新加载
                    restartPlayVideo();
                    break;

            }
            return false;
        });
        // The touch listener handles both swipes and taps on the main layout.
        mainLayout.setOnTouchListener(mTouchListener);//屏幕触摸
    }

    /**
     * The flag is set first so the prepared listener and message 1 ignore the reload. The seek
     * goes to savePosition, and any exception is caught and shown as a toast.
     */
    private void restartPlayVideo(){
        try {
            mIsAgainPlay=true;//准备好后不要抹去上次播放的位置
            mVideo.setVideoPath(linkUrl);
            mVideo.start();
            mVideo.seekTo(savePosition);
        }catch (Exception e){
            ToastUtil.show("\u5a92\u4f53\u6587\u4ef6\u5df2\u7ecf\u635f\u574f");
        }
    }


    /**
     * The bar runs from 0 to 100. A user change maps back to milliseconds, e.g. 25 of a 240000 ms
     * video is 60000 ms. The handler's own setProgress calls have fromUser false, so they never
     * seek.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Hiding is held off while the thumb is dragged and re-armed on release.
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mHandler.removeCallbacks(hideRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser) {
                int time=progress * mVideo.getDuration() / 100;
                mVideo.seekTo(time);
            }
        }
    };

    /**
     * Close leaves full screen in landscape and finishes in portrait.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                }
                break;
            case R.id.iv_select:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    enterFullScreen();
                }
                // The delayed message re-enables the orientation listener with a fresh reference
                // angle after the forced orientation has taken effect. The orientation then
                // follows the device again only after a further turn of more than 30 degrees.
                orientationHandler.sendEmptyMessageDelayed(0,800);//加个延迟,保护屏幕方向
                break;
            // The icon shows the action the next tap will take: play while paused, pause while
            // playing.
            case R.id.play_btn:
                if(mVideo.isPlaying()) {
                    mVideo.pause();
                    mPlay.setImageResource(R.drawable.icon_video_full_play);
                }else{
                    mVideo.start();
                    mPlay.setImageResource(R.drawable.icon_video_full_pause);
                }
                break;
            case R.id.main_layout:
                showOrHide();
                break;
        }
    }

    /**
     * Works as a toggle. While paused the bars are forced visible and no hide is scheduled.
     * Visible bars animate out and are set GONE only when each animation ends, and the definition
     * panel collapses. Hidden bars are shown at once, animate in, and get a new hide timer.
     */
    private void showOrHide() {
        if (!mVideo.isPlaying()){
            mTopView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            return;
        }
        if (mBottomView.getVisibility() == View.VISIBLE) {
            definitionLayout.setVisibility(View.GONE);
            definitionText.setCompoundDrawables(null, null, closeDrawable, null);
            //顶部
            mTopView.clearAnimation();
            Animation animationTop = AnimationUtils.loadAnimation(VideoPlayActivity.this, R.anim.option_leave_from_top);
            animationTop.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mTopView.setVisibility(View.GONE);
                }
            });
            mTopView.startAnimation(animationTop);
            //底部
            mBottomView.clearAnimation();
            Animation animationBottom = AnimationUtils.loadAnimation(VideoPlayActivity.this, R.anim.option_leave_from_bottom);
            animationBottom.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mBottomView.setVisibility(View.GONE);
                }
            });
            mBottomView.startAnimation(animationBottom);
        } else {
            //顶部
            mTopView.setVisibility(View.VISIBLE);
            mTopView.clearAnimation();
            Animation animationTop = AnimationUtils.loadAnimation(VideoPlayActivity.this, R.anim.option_entry_from_top);
            mTopView.startAnimation(animationTop);
            //底部
            mBottomView.setVisibility(View.VISIBLE);
            mBottomView.clearAnimation();
            Animation animationBottom = AnimationUtils.loadAnimation(VideoPlayActivity.this, R.anim.option_entry_from_bottom);
            mBottomView.startAnimation(animationBottom);
            mHandler.removeCallbacks(hideRunnable);
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }
    }


    /**
     * The view is switched to full screen before landscape is requested. onConfigurationChanged
     * repeats this once the rotation arrives.
     */
    private void enterFullScreen() {
        ivSelect.setImageResource(R.drawable.icon_video_small_screen);
        mVideo.setFullScreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Any black border crop is dropped before returning to portrait, since it was chosen for the
     * portrait frame.
     */
    private void exitFullScreen() {
        ivSelect.setImageResource(R.drawable.icon_video_full_screen);
        mVideo.setFullScreen(false);
        mVideo.clearCrop();  // 恢复竖屏时清除裁剪
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Runs on the main looper. Message 1 is the 200 ms progress tick from the timer, and message 2
     * toggles the bars.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 隐藏控制部分
                case 2:
                    showOrHide();
                    break;
                case 1:
                    // Updates pause while a reload is in progress, so the bar does not jump to the
                    // reload's zero position.
                    if (mIsAgainPlay){
                        break;
                    }
                    if(mVideo.getCurrentPosition()>0) {
                        mPlayTime.setText(DateUtil.formatTime(mVideo.getCurrentPosition()));
                        // Position as a percent of duration, e.g. 60000 of 240000 ms gives 25.
                        int progress = mVideo.getCurrentPosition() * 100 / mVideo.getDuration();
                        // Stall detection: any change in buffer percent resets the clock. The same
                        // value below 100 for over 5 s, e.g. stuck at 40, sets loadError and saves
                        // the position to reload from. A full buffer clears the error.
                        if (lastProgress != mVideo.getBufferPercentage() ) {
                            lastProgress = mVideo.getBufferPercentage();
                            lsatUploadTime = System.currentTimeMillis();
                        } else if (System.currentTimeMillis() - lsatUploadTime > 1000 * 5 && lastProgress != 100) {
                            lsatUploadTime = System.currentTimeMillis();
                            loadError = true;
                            savePosition=mVideo.getCurrentPosition();
                        } else if (lastProgress == 100) {
                            loadError = false;
                        }
                        mSeekBar.setProgress(progress);
                        // Within the last 100 ms the total time is shown and the bar resets,
                        // matching the loop back to zero on completion.
                        if (mVideo.getCurrentPosition() > mVideo.getDuration() - 100) {
                            mPlayTime.setText(mDurationTime.getText().toString());
                            mSeekBar.setProgress(0);
                        }
                        mSeekBar.setSecondaryProgress(mVideo.getBufferPercentage());
                        // The dialog closes when playback is back at the position saved in
                        // onPause.
                        if (loadingDialog.isShowing() && pausePosition == mVideo.getCurrentPosition()) {
                            loadingDialog.dismiss();
                        }
                    }else{
                        //视频未卡死，但是没有视频数据
                        mPlayTime.setText("00:00");
                        mSeekBar.setProgress(0);
                    }
                    if (loadingDialog.isShowing()&&mVideo.isPlaying()){
                        loadingDialog.dismiss();
                    }
                    // Any tick that reaches here closes the dialog, whether or not the video is
                    // playing.
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Deltas are taken from the previous handled move. When both axes are under threshold the
     * event returns without updating the last point, so small moves add up until one axis passes
     * it. A value exactly equal to threshold counts for neither axis. Returning true consumes
     * every event, so taps are detected here on ACTION_UP, not by onClick.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float currentX = event.getX();
            float currentY = event.getY();
            switch (event.getAction()) {
                // 按下
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = currentX;
                    mLastMotionY = currentY;
                    startX = (int) currentX;
                    startY = (int) currentY;
                    break;
                // 移动
                case MotionEvent.ACTION_MOVE:
                    // 上下滑动
                    boolean isVertical = false;
                    float deltaX = currentX - mLastMotionX;
                    float deltaY = currentY - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // When both axes pass the threshold, the larger one wins. Example with
                    // threshold 54: a move of 60 x and 80 y counts as vertical.
                    if (absDeltaX > threshold && absDeltaY > threshold) {
                        if (absDeltaX < absDeltaY) {
                            isVertical = true;
                        } else {
                            isVertical = false;
                        }
                    } else if (absDeltaX < threshold && absDeltaY > threshold) {
                        isVertical = true;
                    } else if (absDeltaX > threshold && absDeltaY < threshold) {
                        isVertical = false;
                    } else {
                        return true;
                    }
                    // Vertical swipes on the left half change brightness and on the right half
                    // volume. Downward movement, with positive deltaY, lowers them. Horizontal
                    // swipes seek.
                    if (isVertical) {
                        if (currentX < width / 2.0F) {
                            // 亮度调节
                            if (deltaY > 0) {
                                lightDown(absDeltaY);
                            } else if (deltaY < 0) {
                                lightUp(absDeltaY);
                            }
                        } else {
                            // 声音调节
                            if (deltaY > 0) {
                                volumeDown(absDeltaY);
                            } else if (deltaY < 0) {
                                volumeUp(absDeltaY);
                            }
                        }
                    } else {
                        // 快进或者快退
                        if (deltaX > 0) {
                            forward(absDeltaX);
                        } else if (deltaX < 0) {
                            backward(absDeltaX);
                        }

                    }
                    // The reference point advances only after a move is acted on, so each step
                    // scales by the distance since the last step.
                    mLastMotionX = currentX;
                    mLastMotionY = currentY;
                    break;
                // A gesture counts as a tap only when it ended within threshold of its start on
                // both axes. isClick is then reset for the next gesture.
                case MotionEvent.ACTION_UP:
                    // 抬起，未移动则视为点击
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    if (Math.abs(currentX - startX) > threshold || Math.abs(currentY - startY) > threshold) {
                        isClick = false;
                    }
                    startX = 0;
                    if (isClick) {
                        showOrHide();
                    }
                    isClick=true;
                    break;
            }

            return true;
        }
    };

    /**
     * Calls showOrHide, which hides the bars when they are visible and the video is playing.
     */
    private final Runnable hideRunnable = VideoPlayActivity.this::showOrHide;

    // 一个空实现
    private static class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Any message resets the reference angle marker and enables the orientation listener.
     */
    Handler orientationHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            startRotation=-2;
            mOrientationListener.enable();
        }
    };
    /**
     * The listener is created here but enabled only by orientationHandler. It measures the turn
     * from the first reading using the shorter arc: start 350 and now 20 gives 330, taken as 30,
     * which is not enough. Now 40 gives 310, taken as 50, which hands the orientation back to the
     * user setting and disables the listener.
     */
    private void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotate) {
                // 转动超过 30 度后，屏幕方向改回跟随用户设置
                if (startRotation==-2){
                    startRotation=rotate;
                }
                int delta=Math.abs(startRotation-rotate);
                if (delta>180){
                    delta=360-delta;
                }
                if(delta > 30){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    disable();
                }
            }
        };
    }

    /**
     * In landscape, Back leaves full screen instead of finishing. In portrait it behaves as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Together with the member id, this is the key for the download record. It needs mArticle, and
     * both callers shown check for null first.
     */
    public String getDownloadTaskId() {
        return String.valueOf(mArticle.getId());
    }



}
