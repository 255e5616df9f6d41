/*
 * Event carrying a member id and a name, both set in the constructor and replaceable through
 * setters; unlike the attachment-based mike events it holds only these two values.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

/**
 * @description 连麦同意
 */

public class LiveMikeAgreeEvent {
    private int memberId;
    private String wantMikeName;

    public LiveMikeAgreeEvent(int memberId, String wantMikeName) {
        this.memberId = memberId;
        this.wantMikeName = wantMikeName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getWantMikeName() {
        return wantMikeName;
    }

    public void setWantMikeName(String wantMikeName) {
        this.wantMikeName = wantMikeName;
    }
}
