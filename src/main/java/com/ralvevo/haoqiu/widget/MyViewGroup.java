/*
 * Adds nothing to FlowLayout; it only exposes the three standard view constructors under this name
 * so layouts can reference it.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevo.haoqiu.widget.view.FlowLayout;

/**
 * 标签墙：子 View 自动换行排列（即 FlowLayout）。
 */
public class MyViewGroup extends FlowLayout {

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
