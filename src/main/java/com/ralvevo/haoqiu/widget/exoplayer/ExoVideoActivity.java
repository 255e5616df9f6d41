/*
 * Plays one video in full screen with ExoPlayer, with tap-to-show controls, a seek bar, a speed
 * picker and a portrait/landscape toggle. onCreate reads the intent extras, shows an optional
 * cover image with a spinner, and calls startPlay, which registers a player listener and hands the
 * path to ExoPlayerManager. When the player reports ready, that listener hides the cover and
 * starts two jobs on mHandler: a 100 ms progress refresh and a 6 s control-hide timer. Lifecycle
 * callbacks pause, resume, stop and release the shared playerManager. A second handler, MyHandler,
 * receives results from background download and save threads on the main thread and restarts
 * playback or shows toasts.
 */
package com.ralvevo.haoqiu.widget.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ExoPlayer视频播放器Activity
 */
public class ExoVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logs exception traces for startPlay, downLoad and the save thread; GLog carries the same
     * errors with a tag.
     */
    private static final Logger log = LoggerFactory.getLogger(ExoVideoActivity.class);
    
    // ExoPlayer管理器
    private ExoPlayerManager playerManager;
    
    /**
     * Control bars slid in and out together by showOrHide; the bottom bar's visibility decides
     * which way the next toggle goes.
     */
    private View mTopView, mBottomView;
    private TextView mDurationTime, mPlayTime;
    private SeekBar mSeekBar;
    private ImageView mPlay;
    /**
     * A MyHandler set in onCreate; background threads post to it with codes 0 to 3.
     */
    private Handler handler;
    /**
     * Written by the download thread before it sends message 0, then read on the main thread when
     * that message starts playback.
     */
    private String video_cache_file;
    private TextView speedDisplay;
    
    private String path;
    /**
     * Delay in milliseconds (6 s) before hideRunnable fires after the controls appear or a seek
     * drag ends.
     */
    private static final long HIDE_TIME = 6 * 1000;
    /**
     * Chooses what the save dialog replays when it closes: "1" replays path, anything else replays
     * video_cache_file.
     */
    private String type = "0";
    
    /**
     * Runs the progress and hide callbacks on the main thread; onDestroy clears every pending
     * callback on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Playback position in ms saved by onPause; -1 means nothing to restore, so onResume skips the
     * seek when no pause came first.
     */
    private int mPositionWhenPaused = -1;
    private final boolean shouldLoop = true;
    /**
     * Toggles rather than only hides: it hides controls that are showing, and it shows hidden ones
     * and schedules itself again.
     */
    private final Runnable hideRunnable = this::showOrHide;
    
    /**
     * Reschedules itself every 100 ms and runs until onDestroy clears mHandler, so the seek bar
     * keeps updating during playback.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 100);
        }
    };
    private ProgressBar progressBar;
    private ImageView iv_video;
    
    /**
     * Starts this activity. url is only displayed as the cover image, path is what gets played,
     * and type chooses what the save dialog replays.
     */
    public static void setStartVideoActivity(Context context, String url, String path, String type) {
        Intent intent = new Intent(context, ExoVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    
    public ExoVideoActivity() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Holds the activity only weakly, so a message that arrives after the activity is gone is
        // ignored.
        handler = new MyHandler(this);
        
        // 初始化ExoPlayer播放器
        PlayerView playerView = findViewById(R.id.player_view);
        playerManager = new ExoPlayerManager(this);
        playerManager.initialize(playerView);
        
        View mainLayout = findViewById(R.id.main_layout);
        mBottomView = findViewById(R.id.bottom_layout);
        mTopView = findViewById(R.id.upper_layout);
        mSeekBar = findViewById(R.id.seekbar);
        mPlay = findViewById(R.id.play_btn);
        mPlayTime = findViewById(R.id.play_time);
        mDurationTime = findViewById(R.id.total_time);
        View close = findViewById(R.id.close);
        speedDisplay = findViewById(R.id.speed_display);
        ImageView select = findViewById(R.id.iv_select);
        progressBar = findViewById(R.id.progressBar);
        iv_video = findViewById(R.id.iv_video);
        
        close.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        select.setOnClickListener(this);
        speedDisplay.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 停止自动隐藏
                mHandler.removeCallbacks(hideRunnable);
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 重新开始自动隐藏计时
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, HIDE_TIME);
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && playerManager != null) {
                    // Maps the 0–100 bar value onto the duration in ms, e.g. progress 25 of a
                    // 200000 ms clip seeks to 50000 ms and shows "00:50".
                    long newPosition = (playerManager.getDuration() * progress) / 100;
                    playerManager.seekTo(newPosition);
                    mPlayTime.setText(formatTime(newPosition));
                }
            }
        });
        
        // requireNonNull throws if the activity was started without extras, so always launch it
        // through setStartVideoActivity.
        path = Objects.requireNonNull(getIntent().getExtras()).getString("path");
        String url = getIntent().getExtras().getString("url");
        type = getIntent().getExtras().getString("type");
        // A missing type falls back to "0", so the save dialog's type.equals check never sees
        // null.
        if (type == null) {
            type = "0";
        }
        
        if (!StringUtils.isEmpty(url)) {
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
                    .display(iv_video, url);
            // The spinner appears only with a cover image and stays until the player reports
            // STATE_READY.
            progressBar.setVisibility(View.VISIBLE);
        }
        
        startPlay(path);
    }
    
    /**
     * Registers the listener before setting the path, so the first state changes are not missed.
     * An empty or null path closes the activity, and any exception is logged and reported as a
     * toast without closing.
     */
    private void startPlay(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                // 设置播放器事件监听
                playerManager.setPlayerEventListener(new ExoPlayerManager.PlayerEventListener() {
                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        updatePlayButton(isPlaying);
                    }
                    
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // READY starts the progress refresh and resets the hide timer, ENDED
                        // restarts from 0 because shouldLoop is always true, and BUFFERING shows
                        // the spinner again until the next READY.
                        if (playbackState == Player.STATE_READY) {
                            // 播放准备完成，隐藏封面和进度条
                            iv_video.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            // 开始更新进度
                            mHandler.postDelayed(updateProgressRunnable, 100);
                            // 开始自动隐藏计时
                            mHandler.removeCallbacks(hideRunnable);
                            mHandler.postDelayed(hideRunnable, HIDE_TIME);
                        } else if (playbackState == Player.STATE_ENDED) {
                            // 播放完成
                            if (shouldLoop) {
                                playerManager.seekTo(0);
                                playerManager.start();
                            }
                        } else if (playbackState == Player.STATE_BUFFERING) {
                            // 缓冲中，显示加载动画
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    @Override
                    public void onPlayerError(Exception error) {
                        GLog.e("ExoVideoActivity", "播放错误", error);
                        ToastUtil.show("播放失败");
                    }
                    
                    @Override
                    public void onPlayWhenReadyChanged(boolean playWhenReady) {
                        // 播放准备状态变化 - 不需要特殊处理
                    }
                });
                
                // 设置视频路径并开始播放
                playerManager.setVideoPath(path);
                
            } else {
                finish();
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            GLog.e("ExoVideoActivity", "播放失败", e);
            ToastUtil.show("播放失败");
        }
    }
    
    private void updateProgress() {
        // Updates only while playing, and only once both position and duration are above zero, so
        // the bar and labels stay unchanged while paused or before the duration is known.
        if (playerManager != null && playerManager.isPlaying()) {
            long position = playerManager.getCurrentPosition();
            long duration = playerManager.getDuration();
            
            if (position > 0 && duration > 0) {
                mPlayTime.setText(formatTime(position));
                // Percent played in whole numbers, e.g. 30000 ms of 120000 ms gives 25. The
                // multiply happens before the divide, so short clips don't truncate to 0.
                int progress = (int) ((position * 100) / duration);
                mSeekBar.setProgress(progress);
                
                // 更新缓冲进度
                int buffered = playerManager.getBufferedPercentage();
                // Shows the buffered share of the clip as the bar's secondary track, on the same
                // 0–100 scale.
                mSeekBar.setSecondaryProgress(buffered);
                
                mDurationTime.setText(formatTime(duration));
                
                // 检查是否播放完成
                if (position >= duration - 100) {
                    // Within 100 ms of the end, the elapsed label shows the full duration and the
                    // bar returns to 0, ready for the looping restart.
                    mPlayTime.setText(mDurationTime.getText().toString());
                    mSeekBar.setProgress(0);
                }
            }
        }
    }
    
    private void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            mPlay.setImageResource(R.drawable.icon_video_full_pause);
        } else {
            mPlay.setImageResource(R.drawable.icon_video_full_play);
        }
    }
    
    /**
     * Visibility and the animation follow the bottom bar. Only the show branch reschedules
     * hideRunnable, so shown controls always hide again after HIDE_TIME.
     */
    private void showOrHide() {
        if (mBottomView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            mBottomView.startAnimation(animation);
            mBottomView.setVisibility(View.GONE);
            
            Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            mTopView.startAnimation(animationUp);
            mTopView.setVisibility(View.GONE);
        } else {
            mTopView.setVisibility(View.VISIBLE);
            Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            mTopView.startAnimation(animationUp);
            
            mBottomView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            mBottomView.startAnimation(animation);
            
            mHandler.removeCallbacks(hideRunnable);
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (playerManager != null) {
                    playerManager.stop();
                }
                finish();
                break;
            case R.id.iv_select:
                toggleFullScreen();
                break;
            case R.id.play_btn:
                // The icon is not set here; it changes when the player fires onIsPlayingChanged.
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                } else {
                    playerManager.start();
                }
                break;
            case R.id.speed_display:
                showSpeedDialog();
                break;
            case R.id.main_layout:
                // Tapping the video only brings controls back; hiding is left to the timer.
                if (mBottomView.getVisibility() != View.VISIBLE) {
                    showOrHide();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 切换横竖屏
     */
    private void toggleFullScreen() {
        // Any orientation other than landscape, including square or undefined, switches to
        // landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    
    /**
     * 显示倍速选择对话框
     */
    private void showSpeedDialog() {
        SpeedSelectDialog dialog = new SpeedSelectDialog(this,
            speed -> {
                // 倍速选择回调
                playerManager.setPlaybackSpeed(speed);
                // One decimal in the label, e.g. 1.5f gives "1.5x"; the toast uses the float's own
                // string, e.g. "1.5x" or "2.0x".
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
    public void onBackPressed() {
        // Stops the player and finishes after the default back handling has run.
        super.onBackPressed();
        if (playerManager != null) {
            playerManager.stop();
        }
        finish();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets the listener and path again when the activity returns from being stopped; the
        // position saved in onPause is then applied in onResume.
        startPlay(path);
    }
    
    @Override
    public void onPause() {
        // Saves the position before pausing, so onResume can seek back to it; the player keeps its
        // resources.
        if (playerManager != null) {
            // 保存当前播放位置
            mPositionWhenPaused = (int) playerManager.getCurrentPosition();
            // 暂停播放（不释放资源）
            playerManager.pause();
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        // Resets the marker after use, so a later resume with no pause before it does not seek
        // again.
        if (mPositionWhenPaused >= 0 && playerManager != null) {
            // 恢复到之前保存的播放位置
            playerManager.seekTo(mPositionWhenPaused);
            playerManager.start();
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // Clears every pending progress and hide callback before the player is released, so
        // neither runs against a released player or destroyed views.
        super.onDestroy();
        // 清理Handler
        mHandler.removeCallbacksAndMessages(null);
        // 释放播放器
        if (playerManager != null) {
            playerManager.release();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after stopping and finishing, so super.onKeyDown is not called for
        // it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (playerManager != null) {
                playerManager.stop();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Returns the cached copy's path if <external cache>/video_cache/<last URL segment> exists.
     * Otherwise it starts a background download and returns null at once; the finished download
     * starts playback through message 0.
     */
    private String getVideo(String url) {
        File file = getExternalCacheDir();
        File cacheFile = new File(file, "video_cache");
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        String name = getFileNameFromURL(url);
        File video = new File(cacheFile, name);
        if (video.exists()) {
            return video.toString();
        }
        downLoad(video, url);
        return null;
    }
    
    /**
     * 下载视频
     */
    private void downLoad(File file, String url) {
        // Copies the response body to the file 1 KB at a time until read returns -1. Failures are
        // only logged, so message 0 is not sent and playback does not start.
        new Thread(() -> {
            try {
                URL url1 = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] b = new byte[1024];
                int byteRead = 0;
                // 循环从输入流读取数据写入文件，直到读取完所有的流
                while ((byteRead = inputStream.read(b)) != -1) {
                    fileOutputStream.write(b, 0, byteRead);
                }
                // Sets the path before sending message 0, because the handler reads this field to
                // start playback.
                video_cache_file = file.toString();
                handler.sendEmptyMessage(0);
                fileOutputStream.close();
                inputStream.close();
                
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                GLog.e("ExoVideoActivity", "下载失败", e);
            }
        }).start();
    }
    
    /**
     * 根据url获取文件名
     */
    private String getFileNameFromURL(String url) {
        String name = "";
        if (url != null
                && (url.startsWith("http://") || url.startsWith("https://"))) {
            name = url.substring(url.lastIndexOf("/") + 1).trim();
        }
        return name;
    }
    
    class MyHandler extends Handler {
        WeakReference<ExoVideoActivity> mActivity;
        
        MyHandler(ExoVideoActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<ExoVideoActivity>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            ExoVideoActivity instance = mActivity.get();
            super.handleMessage(msg);
            // Dismisses the loading dialog for every message before the activity reference is
            // checked.
            dismissLoadingDialog();
            if (null != instance) {
                switch (msg.what) {
                    case 0:
                        // 0 means the download is done: play the cached file. 1 toasts the saved
                        // path, 2 a save failure and 3 the no-storage hint.
                        instance.startPlay(instance.video_cache_file);
                        break;
                    case 1: {
                        String path = msg.getData().getString("file");
                        GLog.d(path);
                        // Shortens the storage prefix for display, e.g.
                        // "/storage/emulated/0/DCIM/x.mp4" becomes "/sdcard/DCIM/x.mp4"; a missing
                        // "file" extra throws.
                        if (Objects.requireNonNull(path).indexOf("storage/emulated/0") >= 0) {
                            path = path.replace("storage/emulated/0", "sdcard");
                        }
                        ToastUtil.show(String.format(getResources().getString(R.string.text_save_to), path));
                    }
                    break;
                    case 2: {
                        ToastUtil.show(instance.getResources().getString(R.string.text_save_fail));
                    }
                    break;
                    case 3: {
                        ToastUtil.show(instance.getResources().getString(R.string.text_no_sdcard_hint));
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Shows a one-button dialog whose button saves url to the album on a background thread and
     * reports the result to handler. Closing the dialog in any way restarts playback through the
     * dismiss listener.
     */
    private void save(final Context ctx, final String url) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_message_delete, null);
        builder.setContentView(view);
        CommonDialog myDialog = builder.create();
        TextView tv_display_name = view.findViewById(R.id.tv_display_name);
        tv_display_name.setVisibility(View.GONE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.GONE);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setText(getResources().getString(R.string.text_save_to_album));
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // A returned path is reported as 1 and null as 3; an exception is
                            // reported as 2. Each one dismisses the loading dialog when it is
                            // handled.
                            String imgPathName = AsyncImageFile.getImageFile(ctx, url);
                            if (imgPathName != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.getData().putString("file", imgPathName);
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } catch (Exception e) {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                            log.error(e.getMessage(), e);
                        }
                    }
                }.start();
                
                myDialog.dismiss();
            }
        });
        myDialog.show();
        myDialog.setOnDismissListener(dialog -> {
            if (type.equals("1")) {
                startPlay(path);
            } else {
                startPlay(video_cache_file);
            }
        });
    }
    
    /**
     * 格式化时间
     */
    private String formatTime(long millis) {
        // Splits ms into h/m/s and drops leading zero units, e.g. 3725000 gives "1:02:05", 75000
        // gives "01:15" and 9000 gives "00:09".
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        
        seconds = seconds % 60;
        minutes = minutes % 60;
        
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("00:%02d", seconds);
        }
    }
}
