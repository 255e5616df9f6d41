/*
 * Plays one video full screen from a path or URL passed in the launching intent, handing playback
 * to ExoPlayerManager and drawing its own top and bottom control bars. onCreate reads the path,
 * initUI builds the manager and wires the views, and initPlayer attaches the event listener, loads
 * the path and starts a 100 ms progress loop on the main-thread handler. The same handler runs a
 * 6-second auto-hide timer that control events cancel and repost, and onDestroy clears both loops
 * and releases the player. The seek bar is handled as a percentage of the duration in both
 * directions.
 */
package com.ralvevo.haoqiu.widget.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.video.RevealBackgroundView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Objects;

/**
 * ExoPlayer 视频播放Activity
 * 功能：
 * <p>
 * 1. 视频播放（本地文件或网络地址）
 * 2. 自定义速度控制（0.1x-3.0x）
 * 3. 自定义控制UI
 */
public class ExoPlayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds before hideRunnable fires; every repost first removes the pending one,
     * so only one countdown is ever queued.
     */
    private static final long HIDE_TIME = 6000L;

    /**
     * Created in initUI and released in onDestroy; it stays null if onCreate finishes early on a
     * missing path, which the null checks in onDestroy and updateProgress cover.
     */
    private ExoPlayerManager playerManager;

    /**
     * Read from the "video_path" extra and non-null once onCreate passes its check.
     */
    private String linkUrl;
    private View mTopView;
    private View mBottomView;
    private TextView mPlayTime;
    private TextView mDurationTime;
    private TextView speedDisplay; // 速度显示（点击选择）
    private SeekBar mSeekBar;
    private ImageView mPlay;

    // 消息处理器（用于UI更新）
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 隐藏控制UI的Runnable
    private final Runnable hideRunnable = this::showOrHide;

    // 进度更新Runnable
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each update, so the loop runs every 100 ms from initPlayer
            // until onDestroy removes all handler callbacks.
            updateProgress();
            mHandler.postDelayed(this, 100); // 每100ms更新一次
        }
    };

    /**
     * 启动视频播放Activity
     */
    public static void startIntentActivity(Context context, String videoPath) {
        // Uses the same "video_path" key that onCreate reads.
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    /**
     * 启动视频播放Activity
     */
    public static void startIntentActivity(Context context, String videoPath, int position) {
        // 创建波纹扩散动画视图
        RevealBackgroundView revealBackgroundView = new RevealBackgroundView(context);
        // Requires context to be a BaseActivity, since it is cast for screen size and for its
        // decor view; the activity is started only from the reveal view's listener, not directly
        // here.
        revealBackgroundView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        revealBackgroundView.setBackgroundColor(Color.TRANSPARENT);
        revealBackgroundView.setOrientation(LinearLayout.VERTICAL);
        revealBackgroundView.setWidth(ScreenUtils.getScreenWidth((BaseActivity) context));
        revealBackgroundView.setHeight(ScreenUtils.getScreenHeight(context));

        int[] location = new int[2];
        revealBackgroundView.setFILL_TIME(600);
        // 波纹从屏幕中心开始扩散
        location[0] = ScreenUtils.getScreenWidth((BaseActivity) context) / 2;
        // The reveal starts at the screen centre, e.g. a 1080x2340 screen gives location {540,
        // 1170}.
        location[1] = ScreenUtils.getScreenHeight((BaseActivity) context) / 2;

        // 设置状态监听
        revealBackgroundView.setOnStateChangeListener(state -> {
            // On state 2 the activity starts with no window animation, and the reveal view is
            // removed from the caller's decor view 500 ms later.
            if (state == 2) {
                Intent homeIntent = new Intent(context, ExoPlayerActivity.class);
                homeIntent.putExtra("video_path", videoPath);
                context.startActivity(homeIntent);
                ((BaseActivity) context).overridePendingTransition(0, 0);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((ViewGroup) ((BaseActivity) context).getWindow().getDecorView())
                            .removeView(revealBackgroundView);
                }, 500);
            }
        });
        // 添加波纹扩散动画
        revealBackgroundView.startFromLocation(location);

        ((ViewGroup) ((BaseActivity) context).getWindow().getDecorView())
                .addView(revealBackgroundView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_exo_player);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 获取视频路径
        linkUrl = Objects.requireNonNull(getIntent().getExtras()).getString("video_path");
        // requireNonNull throws if the intent has no extras at all; a bundle without the key
        // reaches this check instead, and the return keeps initUI and initPlayer from running.
        if (linkUrl == null) {
            ToastUtil.show("视频路径为空");
            finish();
            return;
        }

        // initUI must run first, because it creates playerManager and builds the player that
        // initPlayer attaches its listener to.
        initUI();
        initPlayer();
    }

    private void initUI() {
        // 初始化播放器视图
        PlayerView playerView = findViewById(R.id.player_view);
        playerManager = new ExoPlayerManager(this);
        // Builds the ExoPlayer and binds it to the view; every later manager call depends on this.
        playerManager.initialize(playerView);

        //获取控件
        View mainView = findViewById(R.id.main_layout);
        mBottomView = findViewById(R.id.bottom_layout);
        mSeekBar = findViewById(R.id.seekbar);

        // 底部工具栏控件
        mPlay = findViewById(R.id.play_btn);
        mPlayTime = findViewById(R.id.play_time);
        mDurationTime = findViewById(R.id.total_time);

        // 顶部工具栏控件
        View mClose = findViewById(R.id.close);
        mTopView = findViewById(R.id.upper_layout);

        speedDisplay = findViewById(R.id.speed_display);  // 速度显示（点击选择）

        //全屏/退出全屏
        ImageView fullSelect = findViewById(R.id.iv_select);

        //点击
        mClose.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        fullSelect.setOnClickListener(this);
        speedDisplay.setOnClickListener(this);
        // A tap anywhere on the main layout toggles both bars through showOrHide.
        mainView.setOnClickListener(this);

        //拖动进度
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Restarts the auto-hide countdown once dragging stops, replacing any hide that is
            // already queued.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //开始自动隐藏计时
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, HIDE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //停止自动隐藏计时
                mHandler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so setProgress calls from updateProgress do not loop back
                // into a seek. Example: a 120000 ms video dragged to 25 seeks to 120000*25/100 =
                // 30000 ms, shown as 00:30.
                if (fromUser && playerManager != null) {
                    long duration = playerManager.getDuration();
                    long position = (duration * progress) / 100;
                    playerManager.seekTo(position);
                    mPlayTime.setText(formatTime(position));
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // 设置播放器事件监听
        playerManager.setPlayerEventListener(new ExoPlayerManager.PlayerEventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                GLog.d("ExoPlayerActivity", "播放状态: " + playbackState);
                // At the end the player is sought to 0 and restarted, so the video loops and this
                // branch skips the button and timer updates.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    // 视频播放结束，重复播放
                    playerManager.seekTo(0);
                    playerManager.start();
                } else {
                    // Ready and buffering both show the pause icon. Each change also restarts the
                    // hide countdown, and because hideRunnable toggles, a countdown that fires
                    // while the bars are hidden shows them.
                    updatePlayButton(playbackState == ExoPlayer.STATE_READY ||
                            playbackState == ExoPlayer.STATE_BUFFERING);
                    // 重置自动隐藏定时器
                    mHandler.removeCallbacks(hideRunnable);
                    mHandler.postDelayed(hideRunnable, HIDE_TIME);
                }
            }

            // Left empty; the play button follows onIsPlayingChanged instead.
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                updatePlayButton(isPlaying);
            }

            @Override
            public void onPlayerError(Exception error) {
                // An error only logs and shows a toast; the activity stays open.
                GLog.e("ExoPlayerActivity", "播放错误", error);
                ToastUtil.show("播放失败");
            }
        });

        // 设置视频路径并开始播放
        playerManager.setVideoPath(linkUrl);

        // 开始更新进度
        mHandler.postDelayed(updateProgressRunnable, 100);
    }

    /**
     * 更新播放进度
     */
    private void updateProgress() {
        // Returns early while paused or buffering, so the time and bar freeze; positions or
        // durations of 0 or below, as before the duration is known, are skipped as well.
        if (playerManager == null || !playerManager.isPlaying()) {
            return;
        }

        long currentPosition = playerManager.getCurrentPosition();
        long totalDuration = playerManager.getDuration();

        if (currentPosition > 0 && totalDuration > 0) {
            // 更新时间显示
            mPlayTime.setText(formatTime(currentPosition));

            // 更新进度条
            int progress = (int) (currentPosition * 100 / totalDuration);
            // Example: 30000 ms of 120000 ms gives 30000*100/120000 = 25; the multiply runs in
            // long, so large positions do not overflow before the divide.
            mSeekBar.setProgress(progress);

            // 更新缓冲进度
            int bufferedPercentage = playerManager.getBufferedPercentage();
            // Buffered percentage uses the same 0–100 scale as the progress.
            mSeekBar.setSecondaryProgress(bufferedPercentage);

            // 更新总时长
            mDurationTime.setText(formatTime(totalDuration));

            // 如果播放结束，重置到开始
            if (currentPosition >= totalDuration - 100) {
                // Within the last 100 ms the time shows the full duration and the bar resets to 0,
                // e.g. from 119900 ms of a 120000 ms video.
                mPlayTime.setText(mDurationTime.getText().toString());
                mSeekBar.setProgress(0);
            }
        }
    }

    /**
     * 更新播放按钮图标
     */
    private void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            mPlay.setImageResource(R.drawable.icon_video_full_pause);
        } else {
            mPlay.setImageResource(R.drawable.icon_video_full_play);
        }
    }

    /**
     * 显示/隐藏控制UI
     */
    private void showOrHide() {
        // The bottom bar's visibility decides the direction, and the top bar is changed to match.
        // Hiding does not repost the timer, so the bars stay hidden until a tap or another repost.
        if (mBottomView.getVisibility() == View.VISIBLE) {
            // 隐藏
            Animation mBottomLeaveAnim = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            mBottomView.startAnimation(mBottomLeaveAnim);
            mBottomView.setVisibility(View.GONE);

            Animation mTopLeaveAnim = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            mTopView.startAnimation(mTopLeaveAnim);
            mTopView.setVisibility(View.GONE);
        } else {
            // 显示
            mTopView.setVisibility(View.VISIBLE);
            Animation mTopEntryAnim = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            mTopView.startAnimation(mTopEntryAnim);

            mBottomView.setVisibility(View.VISIBLE);
            Animation mBottomEntryAnim = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            mBottomView.startAnimation(mBottomEntryAnim);

            // 重置自动隐藏定时器
            mHandler.removeCallbacks(hideRunnable);
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initUI reach here; any other id does nothing.
        switch (v.getId()) {
            case R.id.close:
                // 关闭页面
                finish();
                break;

            case R.id.iv_select:
                // 切换全屏
                toggleFullScreen();
                break;

            case R.id.main_layout:
                // 显示/隐藏控制栏
                showOrHide();
                break;

            case R.id.play_btn:
                // 播放/暂停
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                } else {
                    playerManager.start();
                }
                break;

            case R.id.speed_display:
                // 显示速度选择弹窗
                showSpeedDialog();
                break;
        }
    }

    /**
     * 切换全屏
     */
    private void toggleFullScreen() {
        // Landscape requests portrait and any other orientation requests landscape; the requested
        // orientation then stays fixed, and the sensor no longer rotates the screen.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 显示速度选择对话框
     */
    private void showSpeedDialog() {
        // The manager clamps the chosen speed to 0.1–3.0, but the label and toast show the value
        // as chosen; the label rounds to one decimal, e.g. 0.75 shows as "0.8x".
        SpeedSelectDialog dialog = new SpeedSelectDialog(this, speed -> {
            playerManager.setPlaybackSpeed(speed);
            speedDisplay.setText(String.format("%.1fx", speed));
            ToastUtil.show("播放速度: " + speed + "x");
        });
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        mHandler.removeCallbacksAndMessages(null);
        if (playerManager != null) {
            playerManager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and consumes the key, so super never handles it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 格式化时间显示
     */
    private String formatTime(long duration) {
        // Example: 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min, shown as 1:02:05;
        // 75000 ms gives 01:15 and 9000 ms gives 00:09. Hours are not zero-padded.
        long seconds = duration / 1000;
        long minute = seconds / 60;
        long hour = minute / 60;
        seconds = seconds % 60;
        minute = minute % 60;

        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, seconds);
        } else if (minute > 0) {
            return String.format("%02d:%02d", minute, seconds);
        } else {
            return String.format("00:%02d", seconds);
        }
    }
}
