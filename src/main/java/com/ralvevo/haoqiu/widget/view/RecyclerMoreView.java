/*
 * Extends RecyclerView with a load-more footer, an end-of-list callback and tracking of the
 * vertical finger movement of each gesture. setAdapter inflates layout_load_more as the footer of
 * a BaseRecyclerViewHeadFootAdapter and, on the first call, adds a scroll listener that records
 * the last visible position. The touch handlers store the Y of the latest ACTION_DOWN and
 * ACTION_UP, and when scrolling stops near the end, onScrollMore is called only if their
 * difference shows an upward swipe. The footer methods forward to MoreFootView and do nothing
 * until such an adapter has been set.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;

import java.util.Objects;

public class RecyclerMoreView extends RecyclerView implements View.OnTouchListener, RecyclerView.OnItemTouchListener {
    private Context context;
    public View footView;
    public MoreFootView moreView;

    /**
     * Last visible adapter position from the latest onScrolled; a layout manager that is neither
     * linear nor grid leaves it unchanged.
     */
    private int lastVisibleItem;

    /**
     * Ensures only one scroll listener is added however often setAdapter is called.
     */
    private boolean mLoadingMoreAdded;

    private OnScrollListener mOnScrollListener;

    private OnScrollListenerXY mOnScrollListenerXY;

    /**
     * Built in code: registers itself as touch listener and item touch listener so down and up
     * positions get recorded.
     */
    public RecyclerMoreView(Context context) {
        super(context, null);
        this.context = context;
        setOnTouchListener(this);
        addOnItemTouchListener(this);
    }

    public MoreFootView getMoreView() {
        return moreView;
    }

    public void setMoreView(MoreFootView moreView) {
        this.moreView = moreView;
    }

    public RecyclerMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touch tracking is wired up here for a view inflated from XML; the one-argument
        // constructor wires it for a view built in code.
        setOnTouchListener(this);
        addOnItemTouchListener(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Other adapter types get no footer, and moreView stays as before, null if never set.
        if (adapter instanceof BaseRecyclerViewHeadFootAdapter) {
            setFootView((RecyclerMoreView) this, (BaseRecyclerViewHeadFootAdapter) adapter);
        }
        setLoadingMore();
    }

    private void setLoadingMore() {
        if (mLoadingMoreAdded) return;
        mLoadingMoreAdded = true;
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change to idle is checked, once per drag or fling that comes to rest.
                if ((newState != RecyclerView.SCROLL_STATE_IDLE)) return;

                if (recyclerView.getAdapter() == null) return;
                // Counts come from the layout manager, so requireNonNull throws
                // NullPointerException if none is set; the last or second-to-last visible position
                // qualifies.
                if ((lastVisibleItem + 1 == Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount() || lastVisibleItem + 2 == recyclerView.getLayoutManager().getItemCount())) {
                    // getMove() below zero means the finger was lifted above where it went down:
                    // down 900, up 400 gives -500 and fires; a drag from 400 to 900 gives 500 and
                    // does not; before any touch both are 0, so nothing fires.
                    if (mOnScrollListener != null && getMove() <0) {
                        mOnScrollListener.onScrollMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                // Every scroll delta is forwarded regardless of the load-more check.
                if (mOnScrollListenerXY != null) {
                    mOnScrollListenerXY.onScrolledData(dx, dy);
                }

            }
        });
    }

    /**
     * Difference in pixels between the Y of the latest ACTION_UP and ACTION_DOWN; negative for an
     * upward swipe.
     */
    public float getMove(){
        return (up-down);
    }

    /**
     * down is updated on each ACTION_DOWN seen by onTouch or onInterceptTouchEvent, up only on
     * ACTION_UP in onTouch, so a cancelled gesture leaves up from an earlier one.
     */
    private float down = 0;
    private float up = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes ACTION_DOWN in the listener, so RecyclerView's own onTouchEvent
        // is not called for it; other actions go through super.onTouchEvent here, and its result
        // decides whether the view's onTouchEvent runs as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            up = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Item touch listeners see ACTION_DOWN even when a child ends up handling the touch and
        // onTouch is not reached, so down is recorded here too; returning false leaves the gesture
        // to normal dispatch.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            down = e.getY();
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            down = e.getY();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void setOnScrollListenerXY(OnScrollListenerXY mOnScrollListenerXY) {
        this.mOnScrollListenerXY = mOnScrollListenerXY;
    }

    private void setFootView(RecyclerMoreView recyclerView, BaseRecyclerViewHeadFootAdapter adapter) {
        // Inflated with the list as parent only for layout params; the adapter attaches it.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, recyclerView, false);
        moreView = footView.findViewById(R.id.ll_load_view);
        adapter.setFootView(footView);
    }

    public View getFootView() {
        if (this.footView == null)
            return null;
        else return this.footView;
    }

    /**
     * Each footer method returns silently while moreView is null, that is before setAdapter has
     * received a head/foot adapter.
     */
    public void goneFootView() {
        if (this.moreView == null)
            return;
        this.moreView.goneFootView();
    }

    public void setFootText(String text) {
        if (this.moreView != null)
            this.moreView.setFootViewTextView(text);
    }

    public void setFootViewStatus(int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status);
    }

    public void setFootViewStatus(boolean isFailure, int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(isFailure, status);
    }

    public void setFootVisibleStatus(boolean isFailure, int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootVisibleStatus(isFailure, status);
    }

    /**
     * Forwards the failure flag together with a tip text.
     */
    public void setFootViewStatus(boolean isFailure, String infoTips) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(isFailure, infoTips);
    }

    public void setFootViewStatus(boolean isFailure, int status, int visible) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(isFailure, status, visible);
    }

    /**
     * Forwards to MoreFootView's visibility variant rather than its status variant.
     */
    public void setFootViewVisibility(boolean isFailure, int status, int visible) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewVisibility(isFailure, status, visible);
    }

    public void setFootViewStatus( boolean isFailure) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(isFailure);
    }

    public void setFootViewVisibility( boolean isInfo) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewVisibility(isInfo);
    }

    public void setFootViews(boolean isInfo) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViews(isInfo);
    }

    public void setFootViewStatus(int status, int type) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type);
    }

    // 设置腳佈局顯示状態
    public void setFootViewStatus(int status, int type, int visible) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type, visible);
    }

    // 设置腳佈局顯示状態
    public void setFootViewStatus(int status, int type, int visible, String infoTips) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type, visible, infoTips);
    }


    /**
     * Gives the footer a fixed background from a color resource.
     */
    public void setMoreViewColor() {
        if (this.moreView == null)
            return;
        moreView.setBackgroundResource(R.color.color_f4f4f4);
    }

    public interface OnScrollListener {
        /**
         * Called when scrolling stops with one of the last items visible after an upward swipe.
         */
        void onScrollMore();
    }

    /** 滑到底部加载更多（onScrollMore 转给 onLoadMore）。 */
    public interface LoadMoreListener extends OnScrollListener {
        /**
         * As the only abstract method it makes this a functional interface, so a lambda can be
         * passed to setOnScrollListener.
         */
        void onLoadMore();

        @Override
        default void onScrollMore() {
            onLoadMore();
        }
    }

    /**
     * Receives the raw dx and dy of every onScrolled callback.
     */
    public interface OnScrollListenerXY {
        void onScrolledData(int dx, int dy);
    }


}
