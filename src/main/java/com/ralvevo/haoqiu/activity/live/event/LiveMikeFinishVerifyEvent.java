/*
 * Carries one LiveMikeDateAttachment. The constructor stores it, and the getter and setter read or
 * swap that single reference by plain assignment.
 */
package com.ralvevo.haoqiu.activity.live.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

public class LiveMikeFinishVerifyEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveMikeFinishVerifyEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
