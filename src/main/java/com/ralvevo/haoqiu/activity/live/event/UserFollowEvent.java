/*
 * Describes a follow change through four values: a followed code, a silent flag, an anchor flag
 * and a target member id. Each constructor fills only some of them and leaves the rest at Java
 * defaults, and all four have setters.
 */
package com.ralvevo.haoqiu.activity.live.event;

/**
 * 关注事件
 */
public class UserFollowEvent {
    private int followed;

    private boolean isBeSilent;

    private boolean isAnchor;

    private int toMemberId;

    /**
     * Leaves followed and toMemberId at 0.
     */
    public UserFollowEvent(boolean anchor, boolean beSilent) {
        isAnchor = anchor;
        isBeSilent = beSilent;
    }

    /**
     * Leaves isBeSilent false.
     */
    public UserFollowEvent(boolean anchor, int followed, int toMemberId) {
        this.followed = followed;
        this.isAnchor = anchor;
        this.toMemberId = toMemberId;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public boolean isBeSilent() {
        return isBeSilent;
    }

    public void setBeSilent(boolean beSilent) {
        isBeSilent = beSilent;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public int getToMemberId() {
        return toMemberId;
    }

    public void setToMemberId(int toMemberId) {
        this.toMemberId = toMemberId;
    }
}
