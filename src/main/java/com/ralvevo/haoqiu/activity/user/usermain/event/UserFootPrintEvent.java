/*
 * Carries the updated footprint count and play count together, so a subscriber can refresh both
 * figures from one event.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 足迹数、打球次数已更新
 */
public class UserFootPrintEvent {

    private int footprint_count;
    private int play_count;

    public UserFootPrintEvent(int footprint_count, int play_count) {
        this.footprint_count = footprint_count;
        this.play_count = play_count;
    }

    public int getFootprint_count() {
        return footprint_count;
    }

    public int getPlay_count() {
        return play_count;
    }
}
