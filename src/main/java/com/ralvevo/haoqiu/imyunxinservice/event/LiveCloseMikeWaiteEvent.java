/*
 * Event wrapping one LiveMikeDateAttachment, set by the constructor and replaceable through
 * setAttachment; it adds no fields of its own, so the attachment carries all the data.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 关闭连麦等待
 */

public class LiveCloseMikeWaiteEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveCloseMikeWaiteEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
