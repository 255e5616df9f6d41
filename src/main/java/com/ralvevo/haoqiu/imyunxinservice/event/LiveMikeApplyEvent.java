/*
 * Event wrapping one LiveMikeDateAttachment passed to the constructor; setAttachment can swap it
 * later, and the event holds no other data of its own.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 连麦申请
 */

public class LiveMikeApplyEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveMikeApplyEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
