// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves; its native FFmpeg
// does not run here, so every command ends with return code 1 (failed) and no output.
package com.arthenica.ffmpegkit;

public class FFprobeSession {
    private final ReturnCode returnCode;

    FFprobeSession(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What the probe printed: nothing here. */
    public String getOutput() {
        return null;
    }
}
