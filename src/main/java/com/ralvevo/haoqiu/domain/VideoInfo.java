/*
 * Read-only serializable pair of a path string and an int time, whose defaults are null and 0 when
 * nothing fills them.
 */
package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String path;
    private int time;

    public String getPath() {
        return path;
    }

    public int getTime() {
        return time;
    }
}
