// Stand-in for the NetEase NIM (Yunxin) IM SDK: AudioPlayer, plays a voice message's file with Android's
// MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final String path;
    private final OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(audioStreamType == 0 ? AudioManager.STREAM_MUSIC : audioStreamType).build());
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    stop();
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
            mp.prepare();
            player = mp;
            if (listener != null) {
                listener.onPrepared();
            }
            // Playback progress is never reported: this stub does not call onPlaying, unlike the
            // NIM SDK's player, which calls it repeatedly with the current position while the
            // message plays.
            mp.start();
        } catch (Exception e) {
            mp.release();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public void stop() {
        if (player != null) {
            MediaPlayer mp = player;
            player = null;
            boolean wasPlaying = mp.isPlaying();
            mp.release();
            if (wasPlaying && listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
