/*
 * Immutable event. A receiver can use position to update one group row and id to tell a custom
 * group (0) from an activity group.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 分组人数变化：活动 id（0 为自定义分组）、分组在列表中的位置和现有人数。
 */
public class SelectCustomEvent {
    private int id;
    private int position;
    private int number;

    public SelectCustomEvent(int id, int position, int number) {
        this.id = id;
        this.position = position;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }
}
