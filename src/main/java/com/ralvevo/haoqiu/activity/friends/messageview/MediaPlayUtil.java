/*
 * Keeps one shared MediaPlayer through a lazily created singleton. play stops and releases any
 * current player before creating a new one. The completion callback also calls stop before passing
 * the event to the listener set by setPlayOnCompleteListener. currentPlayPath lets callers tell
 * which message is playing.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.media.MediaPlayer;

/**
 * 私信里语音消息的播放 (全局只放一段): play 放一个文件或地址, 再放别的会先停掉上一段。
 */
public class MediaPlayUtil {

    private static MediaPlayUtil instance;

    private MediaPlayer player;
    private String currentPlayPath;
    private MediaPlayer.OnCompletionListener onCompleteListener;

    public static synchronized MediaPlayUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayUtil();
        }
        return instance;
    }

    public void setPlayOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompleteListener = listener;
    }

    public String getCurrentPlayPath() {
        return currentPlayPath;
    }

    public void play(String path) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    stop();
                    if (onCompleteListener != null) {
                        onCompleteListener.onCompletion(m);
                    }
                }
            });
            // prepare is synchronous, so a remote path blocks the calling thread until playback is
            // ready.
            mp.prepare();
            mp.start();
            player = mp;
            currentPlayPath = path;
        } catch (Exception e) {
            mp.release();
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPlayPath = null;
    }
}
