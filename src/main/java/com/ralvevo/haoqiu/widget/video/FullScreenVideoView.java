/*
 * Overrides only measurement. onMeasure takes the size the parent offers and, when not full screen
 * and both video dimensions are known, shrinks one side to the aspect ratio of the uncropped part.
 * It then scales the view up so the cropped edges fall outside it. Each setter stores its value
 * and calls requestLayout so the next measure applies it.
 */
package com.ralvevo.haoqiu.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放视频的 VideoView：按 setVideoWidth/Height 的视频尺寸等比缩放；setFullScreen(true) 时铺满父布局。
 * setCropRegion 给出上下左右要裁掉的黑边（视频像素），显示时放大视频把黑边挤出可见区。
 */
public class FullScreenVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;
    private boolean fullScreen;
    private int cropLeft;
    private int cropTop;
    private int cropRight;
    private int cropBottom;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        requestLayout();
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        requestLayout();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        requestLayout();
    }

    public void setCropRegion(int left, int top, int right, int bottom) {
        // Negative crops are clamped to 0.
        cropLeft = Math.max(0, left);
        cropTop = Math.max(0, top);
        cropRight = Math.max(0, right);
        cropBottom = Math.max(0, bottom);
        requestLayout();
    }

    public void clearCrop() {
        setCropRegion(0, 0, 0, 0);
        // Resets the scale right away instead of waiting for the next measure.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing 0 as the default yields the spec size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (!fullScreen && videoWidth > 0 && videoHeight > 0) {
            // Math.max(1, ...) keeps the divisions below from hitting zero when the crop is as
            // large as the video.
            int shownW = Math.max(1, videoWidth - cropLeft - cropRight);
            int shownH = Math.max(1, videoHeight - cropTop - cropBottom);
            // Compares aspect ratios by cross-multiplying in long. Example: video 1920x1080 in a
            // 1080x1920 view gives 1920*1920 > 1080*1080, so height = 1080*1080/1920 = 607.
            if ((long) shownW * height > (long) width * shownH) {
                height = width * shownH / shownW;
            } else {
                width = height * shownW / shownH;
            }
            // 黑边挤出可见区：把整个视频放大到有效区域填满 View
            setScaleX(videoWidth / (float) shownW);
            setScaleY(videoHeight / (float) shownH);
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
        setMeasuredDimension(width, height);
    }
}
