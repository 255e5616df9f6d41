/*
 * Adds nothing to the library list view: all three constructors pass straight to it, so header
 * pinning and scrolling come entirely from the library.
 */
package com.ralvevo.haoqiu.widget.stickylist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分组标题吸顶的列表：即 se.emilsjolander.stickylistheaders 的 StickyListHeadersListView
 * （本包的 StickyListHeadersAdapter 继承了该库的适配器接口）。
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
