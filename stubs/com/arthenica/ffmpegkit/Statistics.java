// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves; its native FFmpeg
// does not run here, so every command ends with return code 1 (failed) and no output.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;
    private final float videoFps;
    private final int videoFrameNumber;

    public Statistics(int videoFrameNumber, float videoFps, double time) {
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.time = time;
    }

    /** The time reached, in milliseconds. */
    public double getTime() {
        return time;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }
}
