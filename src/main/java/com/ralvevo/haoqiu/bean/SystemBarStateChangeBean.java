/*
 * Holds one boolean set by the constructor and read through isHasbar; there is no setter.
 */
package com.ralvevo.haoqiu.bean;

//系统状态栏改变的消息
public class SystemBarStateChangeBean {

    boolean hasbar;//true 表示系统状态栏现在显示 ，false 没显示

    public SystemBarStateChangeBean(boolean hasbar) {
        this.hasbar = hasbar;
    }

    public boolean isHasbar() {
        return hasbar;
    }
}
