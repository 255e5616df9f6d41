// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.TXLivePusher (the SDK's camera capture, encoder and
// RTMP upload are native and device-bound, so nothing is captured or sent here). It keeps the pusher's
// state (preview view, pushing/paused, settings); the preview shows a plain surface, and a push started
// reports, on the main thread, the SDK's events for a stream going up (connected, push begin).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context mContext;
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreviewView;
    private String mUrl;
    private boolean mPushing;
    private boolean mPaused;
    private boolean mMirror;
    private boolean mMute;
    private boolean mFrontCamera = true;
    private int mVideoQuality;
    private int mReverb;
    private Bitmap mFilter;

    public TXLivePusher(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config == null ? new TXLivePushConfig() : config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
        if (view != null) {
            view.showPicture(true);
        }
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (mPreviewView != null && clearLastFrame) {
            mPreviewView.showPicture(false);
        }
        mPreviewView = null;
    }

    /** Returns 0 when the push is accepted, -1 for an empty address (as the SDK does). */
    public int startPusher(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        mUrl = url;
        mPushing = true;
        mPaused = false;
        final String pushed = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int event : new int[]{1001, 1002}) {
                    if (mListener == null || !mPushing || !pushed.equals(mUrl)) {
                        return;
                    }
                    mListener.onPushEvent(event, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
        mUrl = null;
    }

    public void pausePusher() {
        if (mPushing) {
            mPaused = true;
        }
    }

    public void resumePusher() {
        mPaused = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    /**
     * Only the quality is kept; adjustBitrate and adjustResolution are ignored, whereas the SDK
     * uses them to turn on bitrate and resolution adaptation.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        mVideoQuality = quality;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean setMirror(boolean enable) {
        mMirror = enable;
        return true;
    }

    /** No camera here, so there is no flash light to switch on. */
    public boolean turnOnFlashLight(boolean enable) {
        return !enable;
    }

    /**
     * All four levels are ignored and true is returned, whereas the SDK applies the beauty,
     * whitening and ruddy effects to the camera picture.
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void setFilter(Bitmap bmp) {
        mFilter = bmp;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setReverb(int reverbType) {
        mReverb = reverbType;
    }
}
