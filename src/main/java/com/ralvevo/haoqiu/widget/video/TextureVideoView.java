/*
 * Plays one video through a MediaPlayer onto this TextureView and uses a matrix to scale and shift
 * the picture so that a chosen rectangle of the video, or the whole video, fills the view.
 * setVideoPath builds or resets the player and prepares it asynchronously. The prepared callback
 * records the video size, attaches the Surface if the texture already exists, applies the
 * transform and then notifies the caller. The Surface is made when the texture becomes available
 * and is attached there instead if the player was prepared first, so either order works.
 * isPrepared gates start, pause, seek and position queries, and destroying the texture releases
 * both the player and the Surface.
 */
package com.ralvevo.haoqiu.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;

/**
 * 基于 TextureView 的 VideoView 实现
 * 相比 SurfaceView，TextureView 支持裁剪和变换
 *
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Created lazily by setVideoPath and set back to null by release, so every use checks it for
     * null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the view's SurfaceTexture and exists only between onSurfaceTextureAvailable and
     * release.
     */
    private Surface surface;
    /**
     * Video pixel size stays zero until the prepared or size-changed callback fills it, which
     * keeps updateTransform a no-op until then.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * True only between onPrepared and the next setVideoPath, stopPlayback or release; the
     * playback methods check it because MediaPlayer rejects those calls outside its prepared
     * states.
     */
    private boolean isPrepared = false;

    // 裁剪参数
    private int cropX = 0;
    private int cropY = 0;
    /**
     * A crop width or height of zero means updateTransform uses the full video dimension, while
     * cropX and cropY are applied as given.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;

    /**
     * Optional caller callbacks that may each be null; the player callbacks set in setVideoPath
     * call them only when set.
     */
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registers this view as its own texture listener, so the callbacks below drive Surface
        // creation and cleanup.
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLog.d("TextureVideoView", "Surface 可用: " + width + "x" + height);
        // A new Surface is made each time the texture appears, since release nulls the previous
        // one.
        this.surface = new Surface(surface);

        // If the player is not prepared yet, onPrepared attaches the Surface instead.
        if (mediaPlayer != null && isPrepared) {
            try {
                mediaPlayer.setSurface(this.surface);
            } catch (Exception e) {
                GLog.e("TextureVideoView", "设置 Surface 失败", e);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLog.d("TextureVideoView", "Surface 尺寸变化: " + width + "x" + height);
        // updateTransform reads the view size again, so the crop keeps filling the new size.
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLog.d("TextureVideoView", "Surface 销毁");
        // The player is released together with the texture, so playing again needs setVideoPath,
        // which builds a new MediaPlayer.
        release();
        // Returning true lets the TextureView release the SurfaceTexture itself, since nothing
        // renders to it after release.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // 帧更新回调，可用于实时处理
    }

    /**
     * 设置视频路径
     */
    public void setVideoPath(String path) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // Cleared before reset so that start, pause and seek are ignored while the new source
            // prepares.
            isPrepared = false;
            // reset puts a reused player back into the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();

                    GLog.d("TextureVideoView", "视频准备完成: " + videoWidth + "x" + videoHeight);

                    // If the texture is not available yet, onSurfaceTextureAvailable attaches the
                    // Surface later.
                    if (surface != null) {
                        mp.setSurface(surface);
                    }

                    // The video size is now known, so the crop transform can be computed; it still
                    // returns early if the view has not been laid out.
                    updateTransform();

                    // The size listener may be called here and again from the player's own
                    // size-changed callback below.
                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }

                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    GLog.e("TextureVideoView", "播放错误: what=" + what + ", extra=" + extra);
                    if (onErrorListener != null) {
                        return onErrorListener.onError(mp, what, extra);
                    }
                    // With no listener, returning false lets MediaPlayer go on to call the
                    // completion callback, as the MediaPlayer API defines.
                    return false;
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (onInfoListener != null) {
                        return onInfoListener.onInfo(mp, what, extra);
                    }
                    return false;
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    GLog.d("TextureVideoView", "视频尺寸变化: " + width + "x" + height);
                    updateTransform();

                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(width, height);
                    }
                }
            });

            // Returns at once; the outcome arrives through the prepared or error callbacks set
            // above.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            GLog.e("TextureVideoView", "设置视频路径失败", e);
            // Only an IOException from setDataSource lands here; the listener gets
            // MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO as the extra code.
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * 设置裁剪区域
     * 在视频坐标系中指定裁剪区域
     *
     * @param cropX 裁剪起始X 视频原始分辨率坐标
     * @param cropY 裁剪起始Y 视频原始分辨率坐标
     * @param cropWidth 裁剪宽度 视频原始分辨率
     * @param cropHeight 裁剪高度 视频原始分辨率
     */
    public void setCropRect(int cropX, int cropY, int cropWidth, int cropHeight) {
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;

        GLog.d("TextureVideoView", "设置裁剪区域: x=" + cropX + ", y=" + cropY +
                ", w=" + cropWidth + ", h=" + cropHeight);

        // Takes effect at once if the video and view sizes are known, otherwise on prepare or on
        // the next size change.
        updateTransform();
    }

    /**
     * 清除裁剪
     */
    public void clearCrop() {
        cropX = 0;
        cropY = 0;
        cropWidth = 0;
        cropHeight = 0;
        // With all crop values at zero, updateTransform centres and scales the whole video.
        updateTransform();
    }

    /**
     * 更新变换矩阵
     * 实现放大和裁剪到View尺寸
     */
    private void updateTransform() {
        // Both sizes must be known; the prepared, size-change and texture-resize callbacks call
        // this again once they are.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // 计算变换矩阵
        Matrix matrix = new Matrix();

        // 确定裁剪区域（如果未指定，使用整个视频）
        int cropLeft = cropX;
        int cropTop = cropY;
        // A zero or negative crop size falls back to the full video size.
        int cropW = cropWidth > 0 ? cropWidth : videoWidth;
        int cropH = cropHeight > 0 ? cropHeight : videoHeight;

        // 计算缩放比例，使裁剪区域铺满整个View
        float scaleX = (float) viewWidth / cropW;
        float scaleY = (float) viewHeight / cropH;

        // 使用较大的缩放比例，确保铺满View
        float scale = Math.max(scaleX, scaleY);

        // 缩放后的尺寸
        float scaledWidth = cropW * scale;
        float scaledHeight = cropH * scale;

        // 重置矩阵
        // TextureView stretches the content to the view size, so first map it back to video pixels
        matrix.setScale((float) videoWidth / viewWidth, (float) videoHeight / viewHeight);
        // This scale is about the origin, which the translation below corrects for.
        matrix.postScale(scale, scale);

        // 计算居中偏移
        // 先将裁剪区域中心移到原点，然后缩放，再移回
        float translateX = (viewWidth - scaledWidth) / 2 - (cropLeft + cropW / 2.0f) * scale + scaledWidth / 2;
        float translateY = (viewHeight - scaledHeight) / 2 - (cropTop + cropH / 2.0f) * scale + scaledHeight / 2;

        matrix.postTranslate(translateX, translateY);

        // 应用变换
        setTransform(matrix);

        GLog.d("TextureVideoView", "更新变换矩阵");
        GLog.d("TextureVideoView", "  视频=" + videoWidth + "x" + videoHeight);
        GLog.d("TextureVideoView", "  裁剪=(" + cropLeft + "," + cropTop + "," + cropW + "," + cropH + ")");
        GLog.d("TextureVideoView", "  视图=" + viewWidth + "x" + viewHeight);
        GLog.d("TextureVideoView", "  缩放=" + scale);
        GLog.d("TextureVideoView", "  缩放后尺寸=" + scaledWidth + "x" + scaledHeight);
        GLog.d("TextureVideoView", "  平移=(" + translateX + "," + translateY + ")");
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.start();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            // stop leaves the player needing a new prepare, so isPrepared is cleared and start
            // stays a no-op until setVideoPath is called again.
            mediaPlayer.stop();
            isPrepared = false;
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // Not gated on isPrepared, so it asks the player in any state while the player exists.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 跳转到指定位置
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * 获取当前播放位置
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null && isPrepared) {
            return mediaPlayer.getCurrentPosition();
        }
        // Zero is returned before preparation and after stop or release.
        return 0;
    }

    /**
     * 获取视频总时长
     */
    public int getDuration() {
        if (mediaPlayer != null && isPrepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public MediaPlayer getMediaPlayer() {
        // Null before the first setVideoPath and after release.
        return mediaPlayer;
    }

    // Listener 接口
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                // Guarded so that a failing release still clears the field and the Surface below.
                mediaPlayer.release();
            } catch (Exception e) {
                GLog.e("TextureVideoView", "释放 MediaPlayer 失败", e);
            }
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        isPrepared = false;
    }
}
