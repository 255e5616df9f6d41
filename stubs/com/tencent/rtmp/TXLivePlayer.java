// Stand-in for Tencent LiteAV SDK's com.tencent.rtmp.TXLivePlayer (the SDK's decoder and network player are
// native, so no stream is fetched or shown here). It keeps the player's state (view, url, playing/paused)
// so the app's screens run; no play events are raised.
package com.tencent.rtmp;

import android.content.Context;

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
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        mUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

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

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    /** Nothing is recorded here. */
    public int stopRecord() {
        return -1;
    }
}
