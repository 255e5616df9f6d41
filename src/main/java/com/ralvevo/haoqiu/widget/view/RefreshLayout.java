/*
 * Extends SwipeRefreshLayout with load-more at the bottom of its list child, plus scroll and
 * first-drag callbacks. After the first layout it finds the first AbsListView or RecyclerView
 * child and listens to its scrolling. Each scroll reports an offset and checks whether the bottom
 * has been reached. dispatchTouchEvent records where a gesture started and where it is now, and
 * checkBottom fires only after an upward drag while nothing is loading or refreshing. The loading
 * flag then blocks more calls until the caller passes false to setLoading.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新 + 上拉加载更多。子 View 是 ListView（AbsListView）或 RecyclerView：
 * 滑到底部时回调 OnLoadListener / OnBottomListener，加载结束后调用 setLoading(false)。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /** 滑到列表底部（加载下一页）。 */
    public interface OnLoadListener {
        void onLoad();
    }

    /** 滑到列表底部。 */
    public interface OnBottomListener {
        void onBottom();
    }

    /** 列表滚动：回到顶部 / 滚动了 scrollY（由 setHeaderView 的头部位置算出）。 */
    public interface OnScrollListListener {
        void onScrollTop();

        void onScrollChanged(int scrollY);
    }

    /** 用户第一次拖动时回调。 */
    public interface DragFirstCallBack {
        void onDragFirst();
    }

    /**
     * Set by findTarget and null until the first layout, so scroll and bottom checks do nothing
     * before then.
     */
    private View target;
    /**
     * Optional view whose top offset serves as the scroll position. While it has no parent it
     * counts as scrolled far out of view.
     */
    private View headerView;
    private boolean loading;
    /**
     * Set on the first MOVE and never cleared, so DragFirstCallBack fires at most once per
     * instance.
     */
    private boolean dragged;
    /**
     * downY and lastY are raw screen Y values for the gesture's DOWN and its latest point. downY -
     * lastY is positive once the finger has moved up.
     */
    private float downY;
    private float lastY;
    private OnLoadListener onLoadListener;
    private OnBottomListener onBottomListener;
    private OnScrollListListener onScrollListListener;
    private DragFirstCallBack dragFirstCallBack;
    /**
     * A single instance, so the same object can be removed from the ViewTreeObserver on detach.
     * That observer reports scrolls anywhere in the window, not only in this list.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = () -> {
        dispatchScroll();
        checkBottom();
    };

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The child is searched once, after super has laid out the children.
        if (target == null) {
            findTarget();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers re-attachment after the first layout; on the first attach target is still null,
        // and registration happens in findTarget instead.
        if (target instanceof AbsListView) {
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (target instanceof AbsListView) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        super.onDetachedFromWindow();
    }

    private void findTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                // 不占用列表自己的 OnScrollListener（调用方常会设置），改听视图树的滚动。
                target = child;
                getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                return;
            } else if (child instanceof RecyclerView) {
                target = child;
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        dispatchScroll();
                        // The bottom is checked only while content moves up (dy > 0), not on
                        // scrolls toward the top.
                        if (dy > 0) {
                            checkBottom();
                        }
                    }
                });
                return;
            }
        }
    }

    /** 列表已到底部，且当前不在刷新/加载中时，开始加载下一页。 */
    private void checkBottom() {
        // 只在手指向上拖（上拉）之后才加载更多
        if (target == null || loading || isRefreshing() || downY - lastY <= 0 || !isAtBottom()) {
            return;
        }
        // With no load listener the loading flag stays false, so nothing gets blocked.
        if (onLoadListener == null && onBottomListener == null) {
            return;
        }
        // Set before the callbacks so that a scroll during them cannot start a second load. Both
        // listeners run for the same bottom event.
        loading = true;
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
        if (onBottomListener != null) {
            onBottomListener.onBottom();
        }
    }

    private boolean isAtBottom() {
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            // An empty or missing adapter never counts as the bottom; with 20 items the bottom is
            // reached once position 19 is visible.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
            return count > 0 && list.getLastVisiblePosition() >= count - 1;
        }
        if (target instanceof RecyclerView) {
            // canScrollVertically(1) is false when nothing more lies below, which also holds for a
            // list shorter than the view.
            return !target.canScrollVertically(1);
        }
        return false;
    }

    private void dispatchScroll() {
        if (onScrollListListener == null) {
            return;
        }
        int scrollY;
        if (headerView != null) {
            // The scroll amount is the header's distance above its parent's top.
            scrollY = headerView.getParent() == null ? Integer.MAX_VALUE : -headerView.getTop();
        } else if (target instanceof RecyclerView) {
            scrollY = ((RecyclerView) target).computeVerticalScrollOffset();
        } else {
            View first = target instanceof AbsListView ? ((AbsListView) target).getChildAt(0) : null;
            // For an AbsListView only the first visible child's offset is used, so the value falls
            // back near 0 each time a new row becomes first. It is 0 when there are no children.
            scrollY = first == null ? 0 : -first.getTop();
        }
        // Zero or less is reported as being at the top.
        if (scrollY <= 0) {
            onScrollListListener.onScrollTop();
        } else {
            onScrollListListener.onScrollChanged(scrollY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Both values are reset on DOWN, so a new gesture starts with no upward distance.
            downY = ev.getRawY();
            lastY = downY;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            lastY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            lastY = ev.getRawY();
            // A check on UP covers a list already at the bottom, where no further scroll event
            // arrives.
            checkBottom();
        }
        // Checked apart from the tracking above, so the one-time callback fires on the first MOVE
        // of any gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragged) {
            dragged = true;
            if (dragFirstCallBack != null) {
                dragFirstCallBack.onDragFirst();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 加载状态：加载结束后传 false，之后再次滑到底部会重新回调。 */
    public void setLoading(boolean loading) {
        // Only this clears the block set by checkBottom; nothing in this class resets it.
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /** 开始一次可能较长的刷新：显示刷新圈，直到 setRefreshing(false)。 */
    public void setLongTimeRefresh() {
        // Shows the circle without calling the refresh listener; the caller must stop it.
        setRefreshing(true);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnBottomListener(OnBottomListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    public void setOnScrollListListener(OnScrollListListener onScrollListListener) {
        this.onScrollListListener = onScrollListListener;
    }

    public void setDragFirstCallBack(DragFirstCallBack dragFirstCallBack) {
        this.dragFirstCallBack = dragFirstCallBack;
    }
}
