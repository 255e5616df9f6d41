/*
 * Immutable event object that carries a booking's join type, status and list position. The
 * four-argument constructor also attaches a participant list; the three-argument one leaves that
 * list null.
 */
package com.ralvevo.haoqiu.activity.dategolf.event;

import cn.com.valralia.tf.User;

import java.util.List;

/**
 * 约球状态变化：参加状态、约球状态、列表位置，参加后带上最新的参加人列表
 */
public class DateStatusEvent {
    private int joinType;
    private int status;
    private int position;
    /**
     * Null when the three-argument constructor was used, so receivers must check it before
     * reading.
     */
    private List<User> userList;

    public DateStatusEvent(int joinType, int status, int position) {
        this.joinType = joinType;
        this.status = status;
        this.position = position;
    }

    public DateStatusEvent(int joinType, int status, int position, List<User> userList) {
        this(joinType, status, position);
        this.userList = userList;
    }

    public int getJoinType() {
        return joinType;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public List<User> getUserList() {
        return userList;
    }
}
