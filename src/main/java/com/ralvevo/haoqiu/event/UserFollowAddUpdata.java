/*
 * An immutable event. The member id is set once in the constructor and only read afterwards.
 */
package com.ralvevo.haoqiu.event;

/**
 * 关注了一位用户后发出, 带被关注者的 member id。
 */
public class UserFollowAddUpdata {
    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public UserFollowAddUpdata(int memberId) {
        this.memberId = memberId;
    }
}
