/*
 * Event wrapping one AttachmentProgress from the NIM SDK, set in the constructor; the field is
 * package-private, so classes in this package can also read it directly.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

/**
 * 进度改变传递事件
 */
public class ProgressMsgEvent {
    AttachmentProgress attachmentProgress;

    public ProgressMsgEvent(AttachmentProgress attachmentProgress) {
        this.attachmentProgress = attachmentProgress;
    }

    public AttachmentProgress getAttachmentProgress() {
        return attachmentProgress;
    }

    public void setAttachmentProgress(AttachmentProgress attachmentProgress) {
        this.attachmentProgress = attachmentProgress;
    }
}
