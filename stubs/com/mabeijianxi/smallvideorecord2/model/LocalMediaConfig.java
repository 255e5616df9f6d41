package com.mabeijianxi.smallvideorecord2.model;

/*
 * Stand-in for small-video-record2's LocalMediaConfig (not served here): what to compress and how.
 */
public class LocalMediaConfig {

    private String videoPath;
    private int captureThumbnailsTime;
    private AutoVBRMode compressMode;
    private int framerate;
    private float scale;

    public String getVideoPath() {
        return videoPath;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public AutoVBRMode getCompressMode() {
        return compressMode;
    }

    public int getFramerate() {
        return framerate;
    }

    public float getScale() {
        return scale;
    }

    /** (the library's own spelling) */
    public static class Buidler {
        private final LocalMediaConfig config = new LocalMediaConfig();

        public Buidler setVideoPath(String videoPath) {
            config.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            config.captureThumbnailsTime = seconds;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            config.compressMode = mode;
            return this;
        }

        public Buidler setFramerate(int framerate) {
            config.framerate = framerate;
            return this;
        }

        public Buidler setScale(float scale) {
            config.scale = scale;
            return this;
        }

        public LocalMediaConfig build() {
            return config;
        }
    }
}
