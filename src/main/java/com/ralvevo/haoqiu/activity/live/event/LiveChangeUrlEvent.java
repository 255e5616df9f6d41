/*
 * Bundles an int type with two URL strings, a main one and a small one. The constructor sets all
 * three together, and each can be read or replaced on its own; nothing here checks the strings for
 * null.
 */
package com.ralvevo.haoqiu.activity.live.event;

public class LiveChangeUrlEvent {

    private int type;
    private String mainUrl;
    private String smallUrl;

    public LiveChangeUrlEvent(int type, String mainUrl, String smallUrl) {
        this.type = type;
        this.mainUrl = mainUrl;
        this.smallUrl = smallUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
