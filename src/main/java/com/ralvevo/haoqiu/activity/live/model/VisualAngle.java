/*
 * Two viewing modes, each holding an int code set in its constructor.
 */
package com.ralvevo.haoqiu.activity.live.model;

/**
 * 观众直播视角限制
 *
 */
public enum VisualAngle {
    SPECTATOR(0),//默认垂直观看直播视图
    ANCHOR(1);//水平观看直播视图

    private int value;

    VisualAngle(int value) {
        this.value = value;
    }
}
