/*
 * Describes one item in the More panel: an icon resource, a label, an on/off state stored in tag,
 * and a click listener kept in the public mOnClickListener field, which the constructor leaves
 * null.
 */
package com.ralvevo.haoqiu.activity.live.model;

import android.view.View;

/**
 * 直播间"更多"面板中的一项: 图标, 名称, 开关状态(tag)和点击事件
 */
public class MoreInforModel {

    private int resId;
    private String name;
    /**
     * Starts as false and changes only through setTag.
     */
    private boolean tag;
    public View.OnClickListener mOnClickListener;

    public MoreInforModel(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
