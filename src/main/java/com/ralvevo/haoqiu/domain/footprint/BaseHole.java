/*
 * Keeps two integer counts for one hole. It is Serializable with default serialization, so both
 * ints are written as they are.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class BaseHole implements Serializable {

    private int pole_num;
    private int push_num;

    public int getPole_num() {
        return pole_num;
    }

    public void setPole_num(int pole_num) {
        this.pole_num = pole_num;
    }

    public int getPush_num() {
        return push_num;
    }

    public void setPush_num(int push_num) {
        this.push_num = push_num;
    }
}
