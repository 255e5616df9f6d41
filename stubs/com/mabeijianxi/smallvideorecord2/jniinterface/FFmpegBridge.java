package com.mabeijianxi.smallvideorecord2.jniinterface;

/*
 * Stand-in for small-video-record2's FFmpegBridge (com.mabeijianxi:small-video-record2), whose
 * native ffmpeg is not served here. No ffmpeg runs: every command answers -1 (failed), and the
 * callers then go on without its output.
 */
public class FFmpegBridge {

    public static final int FAILED = -1;

    public static int jxCMDRun(String[] cmd) {
        return FAILED;
    }

    public static int jxFFmpegCMDRun(String cmd) {
        return FAILED;
    }
}
