// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.TXLivePushConfig (the SDK's native code does not run
// here). It only keeps the settings the app gives it.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Every setter only overwrites its field, with no range check. The int setWatermark overload
 * resets watermarkWidth to -1, the value the field starts with, so it drops any width an earlier
 * float call set.
 */
public class TXLivePushConfig {
    Bitmap watermark;
    float watermarkX, watermarkY, watermarkWidth = -1;
    Bitmap pauseImg;
    int pauseFlag;
    int videoResolution;
    int videoBitrate;
    boolean autoAdjustBitrate;
    int audioSampleRate = 48000;
    int audioChannels = 1;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean enableAEC;
    int hardwareAcceleration;
    boolean touchFocus = true;

    public void setWatermark(Bitmap bmp, int x, int y) {
        watermark = bmp;
        watermarkX = x;
        watermarkY = y;
        watermarkWidth = -1;
    }

    public void setWatermark(Bitmap bmp, float x, float y, float width) {
        watermark = bmp;
        watermarkX = x;
        watermarkY = y;
        watermarkWidth = width;
    }

    public void setPauseImg(Bitmap bmp) {
        pauseImg = bmp;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    public void setAudioChannels(int channels) {
        audioChannels = channels;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }
}
