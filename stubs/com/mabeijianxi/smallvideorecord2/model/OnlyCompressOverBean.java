package com.mabeijianxi.smallvideorecord2.model;

/*
 * Stand-in for small-video-record2's OnlyCompressOverBean (not served here): the result of a
 * compression.
 */
public class OnlyCompressOverBean {

    private boolean succeed;
    private String videoPath;
    private String picPath;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
