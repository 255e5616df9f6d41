/*
 * Lays out every adapter item as a child of one horizontal LinearLayout inside a
 * HorizontalScrollView. Child views are reused only by position. setAdapter registers a
 * DataSetObserver, so any data change rebuilds the children through fillViews. onScrollChanged
 * turns the scroll offset into a range of child indexes for the listener.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列 adapter 各项的列表（剪辑条的缩略图）。滚动时报告看得见的第一项、
 * 最后一项的下一项，以及横向滚动的距离。
 */
public class HorizontalListView extends HorizontalScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(int leftViewIndex, int rightViewIndex, int currentX);
    }

    private final LinearLayout container;
    private ListAdapter adapter;
    private OnScrollChangeListener scrollChangeListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The width wraps the content, so the strip can grow past the screen and scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered, so its changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * 横向已滚动的距离
     */
    public int getCurrentX() {
        return getScrollX();
    }

    private void fillViews() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same position is offered as convertView. If the adapter returns a
            // different view, that view replaces the old one at the same index.
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i);
            }
        }
        // Leftover children are dropped from the end, so going from 8 items to 5 removes three.
        while (container.getChildCount() > count) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener == null) {
            return;
        }
        // left counts children scrolled fully past, and right counts children starting before the
        // visible right edge. With ten 100 px children, a 300 px width and l = 150, left is 1 and
        // right is 5.
        int left = 0;
        int right = 0;
        int visibleEnd = l + getWidth();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getRight() <= l) {
                left = i + 1;
            }
            if (child.getLeft() < visibleEnd) {
                right = i + 1;
            }
        }
        scrollChangeListener.onScrollChange(left, right, l);
    }
}
