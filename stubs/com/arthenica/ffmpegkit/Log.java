// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves; its native FFmpeg
// does not run here, so every command ends with return code 1 (failed) and no output.
package com.arthenica.ffmpegkit;

public class Log {
    private final String message;

    public Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
