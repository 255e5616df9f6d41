/*
 * Carries an int type and an optional live voice id. The one-argument constructor leaves
 * liveVoiceId at the int default of 0, and setters can replace both values later.
 */
package com.ralvevo.haoqiu.activity.live.event;

public class HidePicEvent {

    private int type;

    private int liveVoiceId;

    public HidePicEvent(int type) {
        this.type = type;
    }

    public HidePicEvent(int type, int liveVoiceId) {
        this.type = type;
        this.liveVoiceId = liveVoiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getLiveVoiceId() {
        return liveVoiceId;
    }

    public void setLiveVoiceId(int liveVoiceId) {
        this.liveVoiceId = liveVoiceId;
    }
}
