// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves; its native FFmpeg
// does not run here, so every command ends with return code 1 (failed) and no output.
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    private static final int UNAVAILABLE = 1;

    public static FFmpegSession execute(String command) {
        return new FFmpegSession(command, new ReturnCode(UNAVAILABLE));
    }

    /** Reports the failed session on a background thread, as FFmpegKit calls back. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(command, new ReturnCode(UNAVAILABLE));
        // statisticsCallback is never called and logCallback gets one fixed line, unlike
        // FFmpegKit, which passes on FFmpeg's own log lines and statistics.
        new Thread(() -> {
            if (logCallback != null) {
                logCallback.apply(new Log("FFmpeg is not available"));
            }
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpegkit-standin").start();
        return session;
    }
}
