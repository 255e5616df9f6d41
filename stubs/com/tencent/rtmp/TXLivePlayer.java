// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.TXLivePlayer (the SDK's decoder and network player are
// native, so no stream is fetched here). It keeps the player's state (view, url, playing/paused); a play
// started shows its picture (a plain surface) in the player's view and reports, on the main thread, the
// events the SDK raises when a stream opens (connected, first frame, play begin) and a portrait video size.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Context mContext;
    private TXLivePlayConfig mConfig = new TXLivePlayConfig();
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mHardwareDecode;
    private int mRenderRotation;

    public TXLivePlayer(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config == null ? new TXLivePlayConfig() : config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /** Returns 0 when the play is accepted, -1 for an empty address (as the SDK does). */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.length() == 0) {
            return -1;
        }
        mUrl = playUrl;
        mPlaying = true;
        mPaused = false;
        if (mView != null) {
            mView.showPicture(true);
        }
        final String url = playUrl;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int event : new int[]{2001, 2002, 2003, 2004}) {
                    if (mListener == null || !mPlaying || !url.equals(mUrl)) {
                        return;
                    }
                    mListener.onPlayEvent(event, new Bundle());
                }
                Bundle status = new Bundle();
                status.putInt("VIDEO_WIDTH", 720);
                status.putInt("VIDEO_HEIGHT", 1280);
                if (mListener != null) {
                    mListener.onNetStatus(status);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (mView != null && clearLastFrame) {
            mView.showPicture(false);
        }
        mPlaying = false;
        mPaused = false;
        mUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * This only marks the player paused, whereas the SDK pauses the stream's picture and sound.
     */
    public void pause() {
        if (mPlaying) {
            mPaused = true;
        }
    }

    public void resume() {
        mPaused = false;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    /**
     * This always returns true, whereas the SDK returns false when the device cannot decode in
     * hardware.
     */
    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    /** Nothing is recorded here. */
    public int stopRecord() {
        return -1;
    }
}
