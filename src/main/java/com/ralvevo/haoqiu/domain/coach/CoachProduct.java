/*
 * Read-only serializable holder of one int, remain_hour, which is 0 when absent.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachProduct implements Serializable {
    private int remain_hour;

    public int getRemain_hour() {
        return remain_hour;
    }
}
