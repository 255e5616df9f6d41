/*
 * Event that carries only the list position of a deleted booking, so receivers know which row to
 * drop.
 */
package com.ralvevo.haoqiu.activity.dategolf.event;

/**
 * 约球被删除，带上它在列表中的位置
 */
public class RemoveEvent {
    private int position;

    public RemoveEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
