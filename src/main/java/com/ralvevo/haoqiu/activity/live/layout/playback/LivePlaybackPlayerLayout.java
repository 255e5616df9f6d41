/*
 * Plays back a recorded stream in a VideoView that fills the whole layout. startPlay(url) sets the
 * source and starts playing, and the hasSource flag lets the no-argument startPlay() resume only
 * after a source has been set; onDestroy stops playback and clears that flag. When the video is
 * prepared, the hosting LivePlaybackDetailActivity is told to hide its image, if that activity is
 * the context. When playback completes, the registered finish listener is called.
 */
package com.ralvevo.haoqiu.activity.live.layout.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackDetailActivity;

/**
 * 回放播放器: 开始播放回放地址, 出画面后隐藏等待图, 暂停/继续, 播完回调 onPlaybackFinishListener。
 */
public class LivePlaybackPlayerLayout extends FrameLayout {

    public interface onPlaybackFinishListener {
        void onFinish();
    }

    private final VideoView mVideoView;
    private onPlaybackFinishListener mFinishListener;
    private boolean hasSource;

    public LivePlaybackPlayerLayout(Context context) {
        this(context, null);
    }

    public LivePlaybackPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only the detail activity has hideImg, so any other hosting context gets no call
                // when the video is ready.
                if (getContext() instanceof LivePlaybackDetailActivity) {
                    ((LivePlaybackDetailActivity) getContext()).hideImg();
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        });
    }

    public void setOnPlaybackFinishListener(onPlaybackFinishListener listener) {
        mFinishListener = listener;
    }

    /** 播放一个回放地址 */
    public void startPlay(String url) {
        // A null or empty URL changes neither the player nor hasSource, so a later startPlay()
        // resumes whatever source was set before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        hasSource = true;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    /** 继续播放当前回放 */
    public void startPlay() {
        // Resumes only between a successful startPlay(url) and onDestroy, so start() is never
        // called on a player that was given no URI here.
        if (hasSource) {
            mVideoView.start();
        }
    }

    public void stopPlay() {
        // pause keeps the current position, so startPlay() continues from the same point.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void onPause() {
        stopPlay();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
        // Cleared so that a later startPlay() without a URL does nothing until a new source is
        // set.
        hasSource = false;
    }
}
