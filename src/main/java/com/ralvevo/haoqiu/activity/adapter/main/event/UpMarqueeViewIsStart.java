/*
 * Two values signalling whether the vertical marquee animation runs or halts.
 */
package com.ralvevo.haoqiu.activity.adapter.main.event;

/**
 * Description :  上下滚动类（用来控制上下滚动动画的开始或者停止）
 */

public enum UpMarqueeViewIsStart {
    start,
    stop;
}
