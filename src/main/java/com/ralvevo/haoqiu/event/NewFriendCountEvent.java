/*
 * Wraps one int count set by the constructor or setter; nothing bounds it, so zero or negative
 * values pass through.
 */
package com.ralvevo.haoqiu.event;

public class NewFriendCountEvent {
    private int FriendCount;

    public NewFriendCountEvent(int friendCount) {
        this.FriendCount = friendCount;
    }

    public int getFriendCount() {
        return FriendCount;
    }



    public void setFriendCount(int friendCount) {
        this.FriendCount = friendCount;

    }
}
