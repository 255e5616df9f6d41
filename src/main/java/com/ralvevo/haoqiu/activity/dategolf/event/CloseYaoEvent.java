/*
 * Carries a single yao_id, set once in the constructor and read-only afterwards.
 */
package com.ralvevo.haoqiu.activity.dategolf.event;

public class CloseYaoEvent {
    private int yao_id;

    public CloseYaoEvent(int yao_id) {
        this.yao_id = yao_id;
    }

    public int getYao_id() {
        return yao_id;
    }
}
