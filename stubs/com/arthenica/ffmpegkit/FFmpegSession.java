// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves; its native FFmpeg
// does not run here, so every command ends with return code 1 (failed) and no output.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String command;
    private final ReturnCode returnCode;

    FFmpegSession(String command, ReturnCode returnCode) {
        this.command = command;
        this.returnCode = returnCode;
    }

    public String getCommand() {
        return command;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return "";
    }
}
