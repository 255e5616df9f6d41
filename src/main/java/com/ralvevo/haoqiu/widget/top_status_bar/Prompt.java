/*
 * Each constant holds an ARGB color parsed once when the enum initializes;
 * TSnackbar.setPromptThemBackground applies it to the bar.
 */
package com.ralvevo.haoqiu.widget.top_status_bar;

import android.graphics.Color;

/**
 * 顶部提示条的样式（背景色）。
 */
public enum Prompt {
    SUCCESS(Color.parseColor("#249DF3")),
    ERROR(Color.parseColor("#F25C5C")),
    WARNING(Color.parseColor("#FFB200"));

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
