/*
 * Measures how tall a ListView row would be and finds the tag of a row that is currently on
 * screen; both methods only read from the list and its adapter.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView 的小工具: 量某一行的高度, 取屏幕上某一行的 holder(tag)。
 */
public class ListViewUtil {

    /** 第 position 行按列表宽度量出的高度; 没有这一行时为 0 */
    public static int getListViewItemHeight(ListView listView, int position) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return 0;
        }
        // Passing null as convertView asks the adapter to build a fresh view rather than recycle
        // one, so the measurement does not touch a row that is on screen.
        View item = adapter.getView(position, null, listView);
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        // Before the list is laid out its width is 0, so the row is then measured with no width
        // limit; the height is always unconstrained, which gives the row's full natural height.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: a row measuring 120 px with a 2 px divider gives 122.
        return item.getMeasuredHeight() + listView.getDividerHeight();
    }

    /** 第 index 行(含头部)正显示时它的 view 的 tag, 否则为 null */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // index counts adapter data only, so header rows are added: with one header, first visible
        // position 5 and index 6, position is 7 and child 2 is read.
        int position = index + listView.getHeaderViewsCount();
        if (position < first || position > last) {
            return null;
        }
        View view = listView.getChildAt(position - first);
        return view == null ? null : view.getTag();
    }
}
