// Stand-in for the NetEase NIM (Yunxin) IM SDK: AudioAttachment, a voice recording and its length in ms.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(File file, long duration) {
        super(file, file == null ? null : file.getName());
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
