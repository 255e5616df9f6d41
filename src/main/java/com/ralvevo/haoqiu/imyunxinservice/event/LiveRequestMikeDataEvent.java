/*
 * Event wrapping one LiveMikeDateAttachment passed to the constructor; setAttachment can replace
 * it, and the attachment is the only data this event holds.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * @description 请求麦序信息
 */

public class LiveRequestMikeDataEvent {
    private LiveMikeDateAttachment mAttachment;

    public LiveRequestMikeDataEvent(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }

    public LiveMikeDateAttachment getAttachment() {
        return mAttachment;
    }

    public void setAttachment(LiveMikeDateAttachment attachment) {
        mAttachment = attachment;
    }
}
