/*
 * Event wrapping one LiveMikeDateAttachment passed to the constructor; setAttachment can replace
 * it, and the event carries no data besides that attachment.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 连麦暂停
 */

public class LiveMikeSuspendEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveMikeSuspendEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
