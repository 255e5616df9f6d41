/*
 * Holds the page whose scrollable view ScrollableLayout consults, and answers whether that view is
 * scrolled to its top, using a separate test for each view type.
 */
package com.ralvevo.haoqiu.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 记下 ScrollableLayout 当前页里可滚动的那个 View，判断它是否已滚到顶部。
 */
public class ScrollableHelper {

    /** 提供可滚动 View 的页面（Fragment 等）。 */
    public interface ScrollableContainer {
        View getScrollableView();

        /** 列表滚回顶部；没有列表的页面什么也不做。 */
        default void scrollToTop() {
        }
    }

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentScrollableContainer = scrollableContainer;
    }

    public View getScrollableView() {
        return currentScrollableContainer == null ? null : currentScrollableContainer.getScrollableView();
    }

    /** 当前可滚动 View 是否在顶部（没有可滚动 View 时算在顶部）。 */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            // Having no view counts as being at the top, which lets the layout pull the header
            // back down.
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return true;
            }
            // At the top only if the first item is visible and not shifted above the list's top
            // padding.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        if (view instanceof RecyclerView || view instanceof ScrollView) {
            // canScrollVertically(-1) is false when no content is left above.
            return !view.canScrollVertically(-1);
        }
        // Other views fall back to their own scroll offset.
        return view.getScrollY() <= 0;
    }
}
