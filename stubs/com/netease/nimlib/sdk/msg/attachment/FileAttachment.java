// Stand-in for the NetEase NIM (Yunxin) IM SDK: FileAttachment, a message's file. Files stay local here,
// so path, thumbnail path and url all name the local file.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected long size;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        if (file != null) {
            this.path = file.getAbsolutePath();
            this.size = file.length();
        }
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getUrl() {
        return path == null ? null : new File(path).toURI().toString();
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

}
