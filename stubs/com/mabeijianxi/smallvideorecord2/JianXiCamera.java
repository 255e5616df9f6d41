package com.mabeijianxi.smallvideorecord2;

/*
 * Stand-in for small-video-record2's JianXiCamera (not served here): keeps the cache folder that
 * the compressor writes under.
 */
public class JianXiCamera {

    private static String sVideoCachePath;

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }
}
