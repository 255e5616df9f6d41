/*
 * Event wrapping one LiveFinishDateAttachment given at construction; there is no setter, so the
 * reference can't be replaced after the event is made.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveFinishDateAttachment;

/**
 * @description 结束直播
 */

public class LiveFinishEvent {
    private LiveFinishDateAttachment mLiveFinishDateAttachment;

    public LiveFinishEvent(LiveFinishDateAttachment liveFinishDateAttachment) {
        mLiveFinishDateAttachment = liveFinishDateAttachment;
    }

    public LiveFinishDateAttachment getLiveFinishDateAttachment() {
        return mLiveFinishDateAttachment;
    }
}
