// Stand-in for the NetEase NIM (Yunxin) IM SDK: OnPlayListener, told how playback of a voice message goes.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
