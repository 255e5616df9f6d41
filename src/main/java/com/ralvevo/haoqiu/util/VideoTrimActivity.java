/*
 * Lets the user pick a whole-second start and end inside a video named by the launching Intent,
 * previews it with ExoPlayer, and hands the chosen range to VideoTrimUtil to write the cut to a
 * caller-supplied output path. onCreate reads the two path extras, builds the player and starts
 * playback. Each time the player reports READY, a listener sizes the RangeSeekBar in seconds,
 * caches the video resolution on a background thread and keeps the time labels and marker views in
 * step with the thumbs. The Done button checks the range, stops playback, shows a progress dialog
 * and starts the trim with the cached width, height and duration. The trim callbacks finish the
 * activity with RESULT_OK and the "trim_result" and "duration" extras, or with RESULT_CANCELED.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 自定义视频裁剪页面 - 仅裁剪，输出路径由外部传入
 */
public class VideoTrimActivity extends Activity {

    /**
     * Read from the "inputPath" extra; used both as the URI for every MediaItem and as the source
     * path handed to VideoTrimUtil.
     */
    private String inputPath;
    /**
     * Read from the "outputPath" extra and passed to the trim call unchanged; the result path sent
     * back comes from the trim callback instead.
     */
    private String outputPath;
    /**
     * The error listener can swap in a new player, so the click handlers and onDestroy read this
     * field each time rather than holding their own reference.
     */
    private ExoPlayer player;
    private RangeSeekBar trimSeekBar;
    private TextView tvStart, tvEnd;
    private FrameLayout startMarkerContainer, endMarkerContainer;
    /**
     * Milliseconds; written only when a READY event reports a positive duration, so it stays 0
     * until then and that 0 is what the trim call would receive.
     */
    private long videoDuration;
    /**
     * Guards only the default full-range selection, so later READY events (for example after a
     * seek) keep the range the user already chose.
     */
    private boolean isSeekbarInitialized = false; // 标志位：SeekBar是否已初始化位置
    
    // 缓存的视频分辨率（避免重复获取）
    private int cachedVideoWidth = 0;
    /**
     * Both stay 0 until the background lookup started on READY finishes; Done reads whatever is
     * here at that moment.
     */
    private int cachedVideoHeight = 0;
    
    // 进度对话框
    private Dialog progressDialog;
    /**
     * Looked up once when the dialog is first built; either may be null, so every use checks it
     * first.
     */
    private TextView progressMsg;
    private TextView progressPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below; the markers, labels and seek bar are
        // all used by the player listener.
        setContentView(R.layout.activity_video_trim);

        // 获取传入的视频路径和输出路径
        inputPath = getIntent().getStringExtra("inputPath");
        outputPath = getIntent().getStringExtra("outputPath");

        // 初始化视图
        PlayerView playerView = findViewById(R.id.player_view);
        trimSeekBar = findViewById(R.id.trim_seekbar);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnDone = findViewById(R.id.btn_done);
        tvStart = findViewById(R.id.tv_start_time);
        tvEnd = findViewById(R.id.tv_end_time);
        startMarkerContainer = findViewById(R.id.start_marker_container);
        endMarkerContainer = findViewById(R.id.end_marker_container);

        // 初始化播放器
        player = initializePlayer(playerView);
        
        // 播放视频（让ExoPlayer自动检测大小）
        MediaItem mediaItem = MediaItem.fromUri(inputPath);
        // prepare() runs asynchronously, so the READY state is reported later through the listener
        // added below.
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();

        // 监听播放器状态
        player.addListener(new Player.Listener() {
            // One flag per listener object; because this same object is added to the replacement
            // player, a second error sees true and only logs and shows a toast.
            private boolean fallbackTried = false;

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // 播放到结尾时跳转到视频开始
                if (!isPlaying && player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e("VideoTrimActivity", "播放错误: " + error.getMessage());
                Log.e("VideoTrimActivity", "错误代码: " + error.errorCode);
                Log.e("VideoTrimActivity", "错误类型: " + error.getClass().getSimpleName());
                
                ToastUtil.show("视频播放失败: " + error.getMessage());
                if (fallbackTried) {
                    return;
                }
                fallbackTried = true;
                
                // 尝试使用软解重新初始化
                Log.e("VideoTrimActivity", "尝试使用软编码重新初始化...");
                // The failed player is released, and a new one that prefers extension decoders
                // replaces the field. This listener is added to the replacement so its ready and
                // error events are handled here, and play() is called after prepare(). The
                // replacement is tried only once.
                player.release();
                
                // PREFER places extension decoders ahead of the platform ones, unlike the ON mode
                // used for the first player.
                DefaultRenderersFactory softwareFactory = new DefaultRenderersFactory(VideoTrimActivity.this)
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                        .setEnableDecoderFallback(true);
                
                player = new ExoPlayer.Builder(VideoTrimActivity.this)
                        .setRenderersFactory(softwareFactory)
                        .build();
                player.addListener(this);
                playerView.setPlayer(player);
                
                MediaItem fallbackItem = MediaItem.fromUri(inputPath);
                player.setMediaItem(fallbackItem);
                player.prepare();
                player.play();
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d("VideoTrimActivity", "onPlaybackStateChanged: " + playbackState + " (IDLE=0, BUFFERING=1, READY=2, ENDED=3)");
                // READY is reported again after seeks and rebuffering, so this block repeats: the
                // range, the resolution lookup, the colour change and the range listener are all
                // set again each time.
                if (playbackState == Player.STATE_READY) {
                    // 视频准备完成，获取时长
                    long durationMs = player.getDuration();
                    Log.d("VideoTrimActivity", "视频时长: " + durationMs + "ms (" + (durationMs/1000) + "s)");
                    if (durationMs > 0) {
                        videoDuration = durationMs;
                        // seekbar使用秒作为单位，最小为1秒
                        int seekbarMaxSeconds = (int) Math.max(1, Math.ceil(videoDuration / 1000.0));
                        
                        Log.d("VideoTrimActivity", "设置滑块范围: 0 - " + seekbarMaxSeconds + "秒");

                        // 设置滑块范围（使用秒作为单位）
                        trimSeekBar.setRange(0, seekbarMaxSeconds);

                        // 在后台线程提前获取并缓存视频分辨率
                        new Thread(() -> {
                            Log.d("VideoTrimActivity", "后台线程：开始获取视频分辨率用于缓存");
                            // The returned array holds the width at index 0 and the height at
                            // index 1.
                            int[] videoSize = VideoTrimUtil.getVideoSize(inputPath);
                            cachedVideoWidth = videoSize[0];
                            cachedVideoHeight = videoSize[1];
                            Log.d("VideoTrimActivity", "后台线程：缓存视频分辨率: " + cachedVideoWidth + "x" + cachedVideoHeight);
                        }).start();
                        
                        // 通过反射设置滑块颜色为白色
                        try {
                            // 获取RangeSeekBar的内部SeekBar
                            Field leftSeekBarField = trimSeekBar.getClass().getDeclaredField("leftSeekBar");
                            leftSeekBarField.setAccessible(true);
                            Object leftSeekBar = leftSeekBarField.get(trimSeekBar);
                            
                            Field rightSeekBarField = trimSeekBar.getClass().getDeclaredField("rightSeekBar");
                            rightSeekBarField.setAccessible(true);
                            Object rightSeekBar = rightSeekBarField.get(trimSeekBar);
                            
                            // 设置白色
                            try {
                                // The method is looked up on the left thumb's class and invoked on
                                // both thumbs.
                                Method setColorMethod = Objects.requireNonNull(leftSeekBar).getClass().getMethod("setColor", int.class);
                                setColorMethod.invoke(leftSeekBar, 0xffffff);
                                setColorMethod.invoke(rightSeekBar, 0xffffff);
                            } catch (Exception ex) {
                                // 如果setColor方法不存在，尝试直接修改mColor字段
                                Field colorField = Objects.requireNonNull(leftSeekBar).getClass().getDeclaredField("mColor");
                                colorField.setAccessible(true);
                                colorField.setInt(leftSeekBar, 0xffffff);
                                colorField.setInt(rightSeekBar, 0xffffff);
                            }
                        } catch (Exception e) {
                            // 静默失败
                        }
                        
                        // 如果还没初始化SeekBar位置，且未设置过，则设置默认位置（避免重复设置）
                        if (!isSeekbarInitialized) {
                            // 先设置进度值，再更新UI
                            trimSeekBar.setProgress(0, seekbarMaxSeconds);
                            updateTimeLabel(0, seekbarMaxSeconds);
                            
                            // 延迟更新标记位置，确保SeekBar完全布局完成
                            trimSeekBar.post(() -> {
                                updateMarkerPositions(0, seekbarMaxSeconds, seekbarMaxSeconds);
                                isSeekbarInitialized = true; // 标记已初始化
                            });
                        }

                        // 监听滑块变化
                        trimSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                                // 确保左边至少比右边小1秒
                                int minSeconds = Math.max(0, Math.round(min));
                                int maxSeconds = Math.max(minSeconds + 1, Math.round(max));
                                Log.d("VideoTrimActivity", "滑块变化: " + minSeconds + "s - " + maxSeconds + "s");
                                updateTimeLabel(minSeconds, maxSeconds);
                                // Uses the maximum computed in this READY pass as the full length
                                // of the track.
                                updateMarkerPositions(minSeconds, maxSeconds, seekbarMaxSeconds);
                            }

                            @Override
                            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                                // 拖动时暂停视频
                                if (player != null) {
                                    // Only pauses; nothing here resumes playback when the drag
                                    // ends.
                                    player.pause();
                                }
                            }

                            @Override
                            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                            }
                        });
                    }
                }
            }
        });

        // 取消按钮
        btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        // 点击时间标签跳转到对应位置
        tvStart.setOnClickListener(v -> {
            // Converts the rounded left thumb to milliseconds and seeks only if that is strictly
            // before the duration; an unknown duration is reported as a large negative value, so
            // no seek happens then.
            int seconds = Math.round(trimSeekBar.getLeftSeekBar().getProgress());
            long startTimeMs = seconds * 1000L; // 转换为毫秒
            if (player != null && startTimeMs < player.getDuration()) {
                player.seekTo(startTimeMs);
            }
        });

        tvEnd.setOnClickListener(v -> {
            // seekbar的值为秒，需要转换为毫秒
            int seconds = Math.round(trimSeekBar.getRightSeekBar().getProgress());
            long endTimeMs = seconds * 1000L; // 转换为毫秒
            // The right thumb often sits past the true end. Example: a 12,300 ms video has a
            // maximum of 13 s, and 13,000 is not below 12,300, so no seek happens.
            if (player != null && endTimeMs < player.getDuration()) {
                player.seekTo(endTimeMs);
            }
        });

        // 完成按钮 - 开始裁剪
        btnDone.setOnClickListener(v -> {
            Log.d("VideoTrimActivity", "========== 点击完成按钮 ==========");
            // seekbar的值为秒，需要转换为毫秒
            int startSeconds = Math.round(trimSeekBar.getLeftSeekBar().getProgress());
            // Uses the same rounding as the range listener, but without its one-second clamp, so
            // equal values are caught by the check below.
            int endSeconds = Math.round(trimSeekBar.getRightSeekBar().getProgress());
            Log.d("VideoTrimActivity", "裁剪范围: " + startSeconds + "s - " + endSeconds + "s");
            
            // 检查结束时间是否大于开始时间
            if (endSeconds <= startSeconds) {
                ToastUtil.show("结束时间必须大于开始时间");
                return;
            }
            
            // 检查裁剪时长是否超过30秒
            int trimDurationSeconds = endSeconds - startSeconds;
            // Example: 10 s to 41 s is 31 and is rejected; 10 s to 40 s is 30 and is accepted.
            if (trimDurationSeconds > 30) {
                ToastUtil.show("裁剪时长不能超过30秒");
                return;
            }
            
            // 转换为毫秒
            long startTimeMs = startSeconds * 1000L;
            long endTimeMs = endSeconds * 1000L;
            // Computed from the rounded seconds, so with a 12,300 ms video, a start of 0 and an
            // end of 13 s this reports 13,000 ms.
            final long finalDuration = endTimeMs - startTimeMs; // 最终时长（毫秒）

            // 停止 ExoPlayer 播放以释放视频解码器资源
            if (player != null) {
                // Stopping frees the player's decoders before the trim starts; the player is kept
                // and released later in onDestroy.
                player.stop();
                Log.d("VideoTrimActivity", "已停止 ExoPlayer 播放");
            }

            // 检查是否需要分辨率压缩（分辨率大于1080需要转码压缩）
            // 使用缓存的分辨率，避免重复获取
            int maxDimension = Math.max(cachedVideoWidth, cachedVideoHeight);
            // Example: 1920x1080 gives 1920 > 1080, which is true; 1280x720 gives false; before
            // the cache is filled, 0x0 also gives false. Here the flag only chooses the dialog
            // text.
            final boolean needResolutionCompress = maxDimension > 1080;
            
            Log.d("VideoTrimActivity", "缓存的视频分辨率: " + cachedVideoWidth + "x" + cachedVideoHeight);
            Log.d("VideoTrimActivity", "是否需要分辨率压缩: " + needResolutionCompress);
            
            // 根据是否需要压缩显示不同的进度提示
            final String progressMsg = needResolutionCompress ? "正在裁剪并压缩视频，请稍候..." : "正在裁剪视频，请稍候...";
            showProgressDialog(progressMsg);
            Log.d("VideoTrimActivity", "开始裁剪...");

            // 使用缓存的分辨率进行裁剪
            VideoTrimUtil.trimWithCachedSizeAndDuration(
                    this,
                    inputPath,
                    outputPath,
                    startTimeMs,
                    endTimeMs,
                    cachedVideoWidth,
                    cachedVideoHeight,
                    videoDuration,
                    new VideoTrimUtil.OnTrimListener() {
                        @Override
                        public void onSuccess(String outputPath) {
                            Log.d("VideoTrimActivity", "裁剪成功");
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                Intent intent = new Intent();
                                // The path reported by the trim callback is returned, together
                                // with the computed length in milliseconds.
                                intent.putExtra("trim_result", outputPath);
                                intent.putExtra("duration", finalDuration); // 返回最终时长（毫秒）
                                setResult(RESULT_OK, intent);
                                finish();
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            Log.d("VideoTrimActivity", "裁剪失败: " + message);
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                ToastUtil.show("裁剪失败: " + message);
                                // A failed trim is reported to the caller the same way as Cancel,
                                // after the toast.
                                setResult(RESULT_CANCELED);
                                finish();
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            runOnUiThread(() -> {
                                updateProgressDialog(progressMsg, progress);
                            });
                        }
                    }
            );
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player the field holds now; if the fallback ran, the first player was
        // already released in the error handler.
        if (player != null) {
            player.release();
        }
    }

    /**
     * 更新时间标签
     */
    private void updateTimeLabel(int minSeconds, int maxSeconds) {
        // Both labels show whole seconds in minutes:seconds form.
        tvStart.setText(formatTime(minSeconds));
        tvEnd.setText(formatTime(maxSeconds));
    }

    /**
     * 格式化时间为 00:00 格式
     */
    private String formatTime(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        // Example: 75 gives "01:15"; minutes are not capped at 59, so 3600 gives "60:00".
        return String.format("%02d:%02d", minutes, remainingSeconds);
    }

    /**
     * 更新标记位置
     * 直接根据进度值计算位置
     */
    private void updateMarkerPositions(float minValue, float maxValue, int seekbarMaxSeconds) {
        if (startMarkerContainer == null || endMarkerContainer == null) {
            return;
        }
        
        // 延迟执行，确保SeekBar已完成布局
        trimSeekBar.post(() -> {
            int trackWidth = trimSeekBar.getWidth();
            if (trackWidth <= 0 || seekbarMaxSeconds <= 0) {
                return;
            }
            
            float density = getResources().getDisplayMetrics().density;
            
            // 计算标记的位置（以秒为单位）
            // 标记的宽度
            int markerWidth = (int) (36 * density + 0.5f);
            float markerHalfWidth = markerWidth / 2f;
            
            // 水平偏移量：左侧向右移动，右侧向左移动
            float horizontalOffset = 10 * density;
            
            // 垂直偏移量：向上移动6dp，贴在seekbar上
            float verticalOffset = -6 * density; // 向上移动6dp
            
            // 计算左标记的 X 位置
            float startRatio = (minValue - 0) / (float) seekbarMaxSeconds;
            // Example: track 900 px, max 13 and min 0 give 0 × 900 − 54 + 30 = −24.
            float startX = startRatio * trackWidth - markerHalfWidth + horizontalOffset;
            
            // 计算右标记的 X 位置
            float endRatio = (maxValue - 0) / (float) seekbarMaxSeconds;
            // Example, continued: max 13 of 13 gives 1 × 900 − 54 − 30 = 816, so each marker is
            // pulled inward from its thumb.
            float endX = endRatio * trackWidth - markerHalfWidth - horizontalOffset;
            
            // 设置位置
            startMarkerContainer.setTranslationX(startX);
            startMarkerContainer.setTranslationY(verticalOffset); // 向上移动
            endMarkerContainer.setTranslationX(endX);
            endMarkerContainer.setTranslationY(verticalOffset); // 向上移动
            
            // 确保标记可见
            startMarkerContainer.setVisibility(android.view.View.VISIBLE);
            endMarkerContainer.setVisibility(android.view.View.VISIBLE);
        });
    }
    
    /**
     * 初始化播放器
     */
    private ExoPlayer initializePlayer(PlayerView playerView) {
        // 配置 ExoPlayer
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                // EXTENSION_RENDERER_MODE_ON: 启用扩展解码器，优先使用系统解码器
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                // 启用解码器回退，当首选解码器初始化失败时尝试其他解码器
                .setEnableDecoderFallback(true);
        
        // This first player and its view binding are replaced only by the error listener's
        // fallback.
        ExoPlayer emplayer = new ExoPlayer.Builder(this)
                .setRenderersFactory(renderersFactory)
                .build();
        
        playerView.setPlayer(emplayer);
        
        Log.d("VideoTrimActivity", "ExoPlayer 初始化完成，已启用解码器降级");
        return emplayer;
    }
    
    /**
     * 显示进度对话框
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            // Built lazily on the first call and reused afterwards; a touch outside the dialog
            // does not close it.
            progressDialog = new Dialog(this, R.style.add_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = View.inflate(this, R.layout.publish_load, null);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The activity's own window attributes are used as the layout parameters for the
            // dialog content.
            progressDialog.addContentView(dialogView, lp);

            progressMsg = dialogView.findViewById(R.id.mm_progress_dialog_msg);
            progressPercent = dialogView.findViewById(R.id.mm_progress_dialog_percent);
        }

        // Every call resets the message and shows 0%, even if the dialog was already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        if (progressMsg != null) {
            progressMsg.setText(message);
        }
        if (progressPercent != null) {
            progressPercent.setVisibility(View.VISIBLE);
            progressPercent.setText("0%");
        }
    }
    
    /**
     * 更新进度对话框
     */
    private void updateProgressDialog(String message, int percent) {
        // Progress that arrives after the dialog has been dismissed is ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressMsg != null) {
                progressMsg.setText(message);
            }
            if (progressPercent != null) {
                progressPercent.setVisibility(View.VISIBLE);
                progressPercent.setText(percent + "%");
            }
        }
    }
    
    /**
     * 关闭进度对话框
     */
    private void dismissProgressDialog() {
        // Safe to call when the dialog was never created or is already closed; it then does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
