/*
 * Gives the same dot indicator fixed pixel sizes that ignore screen density: dots 12 px wide with
 * 6 px on each side, so neighbours sit 12 px apart.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆点指示器，点的大小和间距按固定像素（适配 px 设计稿的页面）。
 */
public class PageControlViewOfPx extends PageControlView {

    public PageControlViewOfPx(Context context) {
        super(context);
    }

    public PageControlViewOfPx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int dotSize() {
        return 12;
    }

    @Override
    protected int dotMargin() {
        return 6;
    }
}
