/*
 * Event wrapping one LiveMikeDateAttachment passed to the constructor; setAttachment can swap it
 * later, and the attachment is the only data this event carries.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 连麦结束
 */

public class LiveMikeFinishEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveMikeFinishEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
