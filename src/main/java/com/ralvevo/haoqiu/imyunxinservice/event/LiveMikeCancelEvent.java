/*
 * Event wrapping one LiveMikeDateAttachment passed to the constructor; setAttachment can swap it
 * later, and the event adds no other fields, so the attachment carries everything.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 连麦取消
 */

public class LiveMikeCancelEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveMikeCancelEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
