package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

/*
 * Stand-in for small-video-record2's LocalMediaCompress (not served here). Its ffmpeg can't run,
 * so nothing is compressed: the result is the original video (not succeeded) with no cover.
 */
public class LocalMediaCompress {

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        OnlyCompressOverBean bean = new OnlyCompressOverBean();
        bean.setSucceed(false);
        bean.setVideoPath(config == null ? null : config.getVideoPath());
        bean.setPicPath(null);
        return bean;
    }
}
