/*
 * Wraps one ExoPlayer instance. initialize builds it with extension renderers and decoder fallback
 * and binds it to a PlayerView, and all media, transport, speed and query calls then act on that
 * instance. Most calls check for a null player, so before initialize or after release they do
 * nothing or return 0, false or STATE_IDLE; setPlayerEventListener has no such check and needs
 * initialize first. That method adapts Player.Listener callbacks to the simpler
 * PlayerEventListener and wraps errors in a plain Exception. Paths become URIs by prefix, and
 * speed is clamped to the same 0.1–3.0 range as the listed speed options.
 */
package com.ralvevo.haoqiu.widget.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

/**
 * ExoPlayer 播放器管理类
 * 功能：
 * 1. 使用 DefaultRenderersFactory 并启用解码器降级
 * 2. 支持自定义速度控制（0.1x-3.0x）
 */
public class ExoPlayerManager {

    /**
     * Null until initialize, and null again after release.
     */
    private ExoPlayer player;
    private final Context context;
    /**
     * Kept so that release can remove it before releasing the player.
     */
    private Player.Listener listener;

    // 当前播放速度（默认1.0x）
    private float currentSpeed = 1.0f;

    public ExoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * 初始化播放器
     *
     * @param playerView ExoPlayer的PlayerView
     */
    public void initialize(PlayerView playerView) {
        // 使用 DefaultRenderersFactory，启用扩展渲染器和解码器降级
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
        
        // With EXTENSION_RENDERER_MODE_ON, extension renderers present on the classpath are used
        // after the built-in ones, and decoder fallback lets the player try another decoder when
        // the first fails to initialise. The 5000 ms increments apply to seekBack and seekForward.
        player = new ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setSeekBackIncrementMs(5000)   // 快退5秒
                .setSeekForwardIncrementMs(5000) // 快进5秒
                .build();

        // 绑定播放器到视图
        playerView.setPlayer(player);

        GLog.d("ExoPlayerManager", "ExoPlayer 初始化完成，已启用解码器降级支持 4K 视频");
    }

    /**
     * 设置播放器事件监听
     */
    public void setPlayerEventListener(PlayerEventListener eventListener) {
        // Each callback forwards only when eventListener is non-null, so passing null registers an
        // adapter that only logs errors.
        listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (eventListener != null) {
                    eventListener.onPlaybackStateChanged(playbackState);
                }
            }

            // Its signature matches Player.Listener's two-argument form, so it is still called;
            // the reason code is dropped.
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (eventListener != null) {
                    eventListener.onPlayWhenReadyChanged(playWhenReady);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (eventListener != null) {
                    eventListener.onIsPlayingChanged(isPlaying);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // 详细的错误信息
                String errorMessage = "播放失败 - " + error.getClass().getSimpleName();
                // The message is the prefix plus the exception's simple class name, then ": " and
                // its message when one exists; the original exception becomes the cause.
                if (error.getMessage() != null) {
                    errorMessage += ": " + error.getMessage();
                }
                
                GLog.e("ExoPlayerManager", "========== 播放错误 ==========", error);
                GLog.e("ExoPlayerManager", "错误代码: " + error.errorCode);
                GLog.e("ExoPlayerManager", "错误详情: " + errorMessage);
                GLog.e("ExoPlayerManager", "============================");
                
                if (eventListener != null) {
                    eventListener.onPlayerError(new Exception(errorMessage, error));
                }
            }
        };
        // Needs initialize to have run; with a null player this call throws.
        player.addListener(listener);
    }

    /**
     * 设置视频路径
     *
     * @param path 视频本地路径或网络URL
     */
    public void setVideoPath(String path) {
        if (player == null) {
            GLog.e("ExoPlayerManager", "播放器未初始化");
            return;
        }

        try {
            GLog.d("ExoPlayerManager", "========== 开始设置视频路径 ==========");
            GLog.d("ExoPlayerManager", "原始路径: " + path);
            
            Uri uri;
            // 判断是本地文件还是网络URL
            if (path.startsWith("http://") || path.startsWith("https://")) {
                // 网络视频
                uri = Uri.parse(path);
                GLog.d("ExoPlayerManager", "✓ 识别为网络视频");
            } else if (path.startsWith("/")) {
                // 本地文件（绝对路径格式）
                File videoFile = new File(path);
                uri = Uri.fromFile(videoFile);
                GLog.d("ExoPlayerManager", "✓ 识别为本地文件");
            } else if (path.startsWith("file://")) {
                // 已经是 file:// 协议
                uri = Uri.parse(path);
                GLog.d("ExoPlayerManager", "✓ 识别为本地文件(含前缀)");
            } else {
                // 可能是相对路径或其他，尝试作为文件处理
                File videoFile = new File(path);
                uri = Uri.fromFile(videoFile);
                GLog.d("ExoPlayerManager", "✓ 识别为其他路径，按文件处理");
            }
            
            GLog.d("ExoPlayerManager", "最终URI: " + uri.toString());

            // 创建 MediaItem
            MediaItem mediaItem = MediaItem.fromUri(uri);

            // 设置媒体项并准备播放
            player.setMediaItem(mediaItem);
            // Play-when-ready is set before prepare, so playback starts by itself once enough is
            // buffered; the activity relies on this and never calls start on first load.
            player.setPlayWhenReady(true);
            player.prepare();

            GLog.d("ExoPlayerManager", "✓ 视频已设置，开始准备播放");
            GLog.d("ExoPlayerManager", "=====================================");
        } catch (Exception e) {
            GLog.e("ExoPlayerManager", "✗ 设置视频路径失败", e);
            GLog.e("ExoPlayerManager", "错误类型: " + e.getClass().getName());
            GLog.e("ExoPlayerManager", "错误信息: " + e.getMessage());
        }
    }

    /**
     * 设置视频URI
     *
     * @param uri 视频URI
     */
    public void setVideoUri(Uri uri) {
        // Same load sequence as setVideoPath, applied to a ready-made URI with no prefix handling.
        if (player == null) {
            GLog.e("ExoPlayerManager", "播放器未初始化");
            return;
        }

        try {
            MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(true);
            player.prepare();
            GLog.d("ExoPlayerManager", "设置视频 URI: " + uri);
        } catch (Exception e) {
            GLog.e("ExoPlayerManager", "设置视频 URI 失败", e);
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        if (player != null) {
            // play does not rewind an ended player, which is why the activity seeks to 0 before
            // calling this to loop.
            player.setPlayWhenReady(true);
            player.play();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (player != null) {
            // Clearing the items means a later start has nothing to play until a path or URI is
            // set again.
            player.stop();
            player.clearMediaItems();
        }
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        if (player != null) {
            // The listener is removed before release, and nulling player turns the null-checked
            // calls into no-ops.
            if (listener != null) {
                player.removeListener(listener);
            }
            player.release();
            player = null;
        }
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度（如：1.0 表示正常速度，2.0 表示2倍速，0.5 表示0.5倍速）
     */
    public void setPlaybackSpeed(float speed) {
        // Returns without storing anything when there is no player. Otherwise it clamps: 5.0
        // becomes 3.0, 0.05 becomes 0.1 and 1.25 is kept, and the one-argument PlaybackParameters
        // leaves pitch at 1.0.
        if (player == null) {
            return;
        }

        // 限制速度范围（0.1x - 3.0x）
        speed = Math.max(0.1f, Math.min(3.0f, speed));

        // 创建 PlaybackParameters
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);

        player.setPlaybackParameters(playbackParameters);
        currentSpeed = speed; // 保存当前速度

        GLog.d("ExoPlayerManager", "设置播放速度: " + speed + "x");
    }

    /**
     * 获取当前播放速度
     */
    public float getPlaybackSpeed() {
        // Returns the last clamped value stored by setPlaybackSpeed, starting at 1.0, not a value
        // read back from the player.
        return currentSpeed;
    }

    /**
     * 跳转到指定位置
     *
     * @param positionMs 毫秒位置
     */
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /**
     * 获取当前播放位置
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * 获取视频总时长
     */
    public long getDuration() {
        // While the duration is unknown the player reports C.TIME_UNSET, a negative value that
        // updateProgress's check for values above 0 skips.
        return player != null ? player.getDuration() : 0;
    }

    /**
     * 获取缓冲百分比
     */
    public int getBufferedPercentage() {
        // Uses the 0–100 scale, the same as the activity's seek bar.
        return player != null ? player.getBufferedPercentage() : 0;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        // True only while playback is actually advancing, and false while buffering even when
        // play-when-ready is set.
        return player.isPlaying();
    }

    /**
     * 获取播放器实例
     */
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * 获取当前播放状态
     */
    public int getPlaybackState() {
        // Reports STATE_IDLE when no player exists.
        return player != null ? player.getPlaybackState() : Player.STATE_IDLE;
    }

    /**
     * 播放器事件监听接口
     */
    public interface PlayerEventListener {
        void onPlaybackStateChanged(int state);

        void onPlayWhenReadyChanged(boolean playWhenReady);

        void onIsPlayingChanged(boolean isPlaying);

        /**
         * Receives a new Exception whose cause is the original PlaybackException.
         */
        void onPlayerError(Exception error);
    }

    /**
     * 播放速度选项类
     */
    public static class SpeedOption {
        /**
         * Public, mutable pair of a speed and its display label.
         */
        public float speed;
        public String label;

        public SpeedOption(float speed, String label) {
            this.speed = speed;
            this.label = label;
        }

        /**
         * 获取默认速度选项列表
         */
        public static SpeedOption[] getDefaultOptions() {
            // Eleven options in ascending order from 0.1 to 3.0, matching the clamp range of
            // setPlaybackSpeed; each call builds a new array of new objects.
            return new SpeedOption[]{
                    new SpeedOption(0.1f, "0.1x 极慢动作"),
                    new SpeedOption(0.2f, "0.2x 很慢动作"),
                    new SpeedOption(0.3f, "0.3x 较慢动作"),
                    new SpeedOption(0.5f, "0.5x 慢动作"),
                    new SpeedOption(0.75f, "0.75x 慢速"),
                    new SpeedOption(1.0f, "1.0x 正常"),
                    new SpeedOption(1.25f, "1.25x 快速"),
                    new SpeedOption(1.5f, "1.5x 快速"),
                    new SpeedOption(2.0f, "2.0x 两倍速"),
                    new SpeedOption(2.5f, "2.5x 二点五倍速"),
                    new SpeedOption(3.0f, "3.0x 三倍速")
            };
        }
    }
}
