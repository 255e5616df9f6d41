/*
 * Immutable event. number is kept as the raw text, so any parsing or empty check is left to the
 * receiver.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 活动人数设置完成：type 0 为不限，其它为限定人数，number 为输入的人数文字。
 */
public class CircleActivityNumberEvent {
    private int type;
    private String number;

    public CircleActivityNumberEvent(int type, String number) {
        this.type = type;
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
