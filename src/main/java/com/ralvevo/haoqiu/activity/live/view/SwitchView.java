/*
 * Reuses the parent SwitchView and adds a click listener that flips its opened state, so a tap
 * toggles the switch without any outside code.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开播页的开关: 与 teetime 的 SwitchView 相同的外观, 点击时自己切换开/关。
 */
public class SwitchView extends com.ralvevo.haoqiu.activity.teetime.view.SwitchView {

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnClickListener again later replaces this listener and removes the
        // self-toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(!isOpened());
            }
        });
    }
}
