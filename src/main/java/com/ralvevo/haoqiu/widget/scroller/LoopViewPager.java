/*
 * Both constructors pass their arguments unchanged to the view package's pager, so all paging
 * behaviour comes from that parent.
 */
package com.ralvevo.haoqiu.widget.scroller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 无限循环的 ViewPager，与 widget.view.LoopViewPager 相同（静态 toRealPosition 也由它提供）。
 */
public class LoopViewPager extends com.ralvevo.haoqiu.widget.view.LoopViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
