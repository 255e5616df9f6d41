/*
 * Builds a vertical picker from a WheelViewAdapter by recreating one child view per visible row on
 * every change. The current item sits in the middle row at full opacity and the other rows are
 * faded. rebuild maps rows to item indexes through indexAtRow, which wraps around in cyclic mode
 * and leaves empty slots past the ends otherwise. All touches are handled in onTouchEvent: a
 * vertical drag past the touch slop moves currentItem one step per row height through
 * setCurrentItem, which notifies change listeners, and a tap without a drag reports the item under
 * the finger to click listeners. A registered observer rebuilds the rows when the adapter's data
 * changes.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示当前项及上下各 visibleItems/2 项（当前项居中、不透明），
 * 上下拖动切换当前项，点击某一项回调 OnWheelClickedListener。
 */
public class WheelView extends LinearLayout {

    /**
     * Opacity of every row except the middle one.
     */
    private static final float SIDE_ALPHA = 0.4f;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Number of rows shown. With odd counts the current item is centred, e.g. 5 shows two rows
     * above and two below; with 4 the current item is row 2, with two rows above and one below.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private float downY;
    private float lastY;
    private boolean scrolling;
    /**
     * Distance in pixels the finger must move from downY before the gesture counts as a scroll
     * rather than a tap.
     */
    private final int touchSlop;

    /**
     * Any change or invalidation of the adapter's data rebuilds the rows, so the items shown
     * follow the adapter without the caller refreshing.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering from the old adapter stops its later changes from rebuilding this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuild();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // At least one row is always kept, so the middle-row index and the division in rowHeight
        // stay valid.
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** 切换当前项；越界时循环模式绕回，否则取边界值。 */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            // With no items the requested index is stored, floored at 0, and no change listener
            // fires.
            currentItem = Math.max(0, index);
            rebuild();
            return;
        }
        if (index < 0 || index >= count) {
            if (cyclic) {
                // The double modulo always gives a non-negative result: with 10 items, -1 becomes
                // 9 and 12 becomes 2.
                index = ((index % count) + count) % count;
            } else {
                // Without cycling, out-of-range values stick to the ends; e.g. 12 with 10 items
                // becomes 9.
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                if (l != null) {
                    l.onChanged(this, old, currentItem);
                }
            }
        } else {
            // rebuild also runs when the index is unchanged, so calling setCurrentItem always
            // refreshes the rows.
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null) {
            changingListeners.add(listener);
        }
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (listener != null) {
            scrollingListeners.add(listener);
        }
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        if (listener != null) {
            clickingListeners.add(listener);
        }
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** 当前可见的第 i 行对应的条目下标；没有条目时返回 -1。 */
    private int indexAtRow(int row) {
        int count = itemsCount();
        // Row visibleItems/2 is the current item; e.g. current item 0 with 5 rows gives indexes -2
        // to 2. The negative ones become -1 (empty) unless the wheel is cyclic, where with 10
        // items they wrap to 8 and 9.
        int index = currentItem - visibleItems / 2 + row;
        if (cyclic && count > 0) {
            index = ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int row = 0; row < visibleItems; row++) {
            int index = indexAtRow(row);
            View item = index >= 0 ? viewAdapter.getItem(index, null, this) : null;
            // Rows with no item, or where the adapter returns null, take the adapter's empty item
            // so the spacing stays the same. If that is also null, the row is left out and the
            // rows below move up.
            if (item == null) {
                item = viewAdapter.getEmptyItem(null, this);
            }
            if (item == null) {
                continue;
            }
            // Views come from the adapter without a convert view, since every old child was
            // removed above.
            item.setAlpha(row == visibleItems / 2 ? 1f : SIDE_ALPHA);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int rowHeight() {
        View first = getChildAt(0);
        int h = first == null ? 0 : first.getHeight();
        // Uses the first child's height. Before layout it falls back to an even share of this
        // view's height, and it is never below 1, so dividing by it is always defined.
        return h > 0 ? h : Math.max(1, getHeight() / Math.max(1, visibleItems));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means the item views never receive touches; all handling
        // happens in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scrolling = false;
                if (getParent() != null) {
                    // Stops parents such as scrolling containers from taking over the gesture once
                    // it starts here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // Counts the whole rows passed since lastY, positive when the finger moves up;
                    // e.g. a 130px upward drag with 40px rows gives 3 steps, and the remaining
                    // 10px stays in lastY for the next move.
                    int steps = (int) ((lastY - y) / rowHeight());
                    if (steps != 0) {
                        lastY -= steps * rowHeight();
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                } else {
                    // Finds the tapped row from the finger's Y, clamps it to the visible rows and
                    // maps it the same way rebuild does, so the reported index matches what is
                    // drawn when all rows have equal height.
                    int row = (int) (event.getY() / rowHeight());
                    int index = indexAtRow(Math.max(0, Math.min(visibleItems - 1, row)));
                    if (index >= 0) {
                        for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) {
                            l.onItemClicked(this, index);
                        }
                    }
                }
                scrolling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends without notifying the scroll-finished or click
                // listeners.
                scrolling = false;
                return true;
            default:
                return true;
        }
    }
}
