/*
 * Adds a pull-down refresh header to a ListView, driven by four states: DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. The header is hidden by a negative top padding equal to its
 * own height. onTouchEvent reveals it by shrinking that padding as the finger moves, and
 * updateHeader syncs the arrow, spinner and text to each state. Releasing past the full header
 * height calls the listener and holds REFRESHING until onRefreshComplete. Pulls only start while
 * the caller keeps firstItemIndex at 0, and no touch is tracked while no listener is set.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 带下拉刷新头部的 ListView。调用方在自己的 OnScrollListener 里把第一个可见项
 * （setFirstItemIndex）和滚动状态（setCurrentScrollState）告诉它；数据加载完后调用 onRefreshComplete()。
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** 手指移动距离与头部露出距离之比 */
    private static final int RATIO = 2;

    private LinearLayout headView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView tipsTextView;
    /**
     * Natural header height in pixels, measured once in init. It is both the hidden offset and the
     * pull distance that arms a refresh.
     */
    private int headContentHeight;
    private int state = DONE;
    /**
     * A pull can start only while this is 0, meaning the header row at position 0 is the first
     * visible one.
     */
    private int firstItemIndex;
    private int currentScrollState;
    /**
     * True once the gesture has a start point in startY. It is cleared on UP or CANCEL so the next
     * gesture records a fresh one.
     */
    private boolean recording;
    private float startY;
    private OnRefreshListener refreshListener;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, null);
        arrowImageView = (ImageView) headView.findViewById(R.id.ptr_head_arrow);
        progressBar = (ProgressBar) headView.findViewById(R.id.ptr_head_progress);
        tipsTextView = (TextView) headView.findViewById(R.id.ptr_head_tips);
        // The header is not attached yet, so it is measured with UNSPECIFIED specs to get its full
        // content height before it is hidden.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        // A negative top padding equal to the height pushes all header content above the list's
        // top edge.
        headView.setPadding(0, -headContentHeight, 0, 0);
        // Added as a non-selectable header with no data, so it occupies position 0 ahead of the
        // caller's items.
        addHeaderView(headView, null, false);
        // Applies the DONE layout so the header starts hidden with the pull text.
        updateHeader();
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public void setCurrentScrollState(int currentScrollState) {
        this.currentScrollState = currentScrollState;
    }

    public int getCurrentScrollState() {
        return currentScrollState;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 刷新结束，收起头部。 */
    public void onRefreshComplete() {
        state = DONE;
        updateHeader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the list acts like a plain ListView; the event still reaches super
        // below.
        if (refreshListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // If the list is scrolled down, DOWN records nothing; MOVE can still record a
                    // start point later, once the top is reached.
                    if (firstItemIndex == 0 && !recording) {
                        recording = true;
                        startY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing before the header is fully shown just hides it again. Releasing
                    // past that point starts the refresh, and the listener is called only after
                    // the header shows the spinner.
                    if (state == PULL_TO_REFRESH) {
                        state = DONE;
                        updateHeader();
                    } else if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        updateHeader();
                        refreshListener.onRefresh();
                    }
                    recording = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    if (!recording && firstItemIndex == 0) {
                        recording = true;
                        startY = y;
                    }
                    // Moves are ignored while refreshing, so the header stays fully open at
                    // padding 0.
                    if (state != REFRESHING && recording) {
                        // Finger travel is halved. For example, moving 300 px down reveals 150 px;
                        // with a 120 px header that passes the threshold and the state becomes
                        // RELEASE_TO_REFRESH.
                        int pulled = (int) ((y - startY) / RATIO);
                        if (pulled <= 0) {
                            // Moving back above the start point returns to DONE, and updateHeader
                            // then hides the header.
                            if (state != DONE) {
                                state = DONE;
                                updateHeader();
                            }
                        } else {
                            int newState = pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            if (newState != state) {
                                state = newState;
                                updateHeader();
                            }
                            // The padding runs from -headContentHeight up past 0, so overpulling
                            // stretches the header. In the example above the padding becomes 30.
                            headView.setPadding(0, pulled - headContentHeight, 0, 0);
                            // Keeps the list pinned to its top while the header grows.
                            setSelection(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Every event is forwarded, so normal scrolling and clicks keep working around a pull.
        return super.onTouchEvent(event);
    }

    private void updateHeader() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                // The arrow flips upside down to show that lifting the finger will refresh.
                arrowImageView.setRotation(180);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setText(R.string.ptr_release_to_refresh);
                break;
            case PULL_TO_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                arrowImageView.setRotation(0);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setText(R.string.ptr_pull_to_refresh);
                break;
            case REFRESHING:
                // Zero padding shows the header at exactly its natural height while loading.
                headView.setPadding(0, 0, 0, 0);
                arrowImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tipsTextView.setText(R.string.ptr_refreshing);
                break;
            case DONE:
            default:
                // Hides the header again. Arrow visibility is left for the next pull state to set.
                headView.setPadding(0, -headContentHeight, 0, 0);
                arrowImageView.setRotation(0);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setText(R.string.ptr_pull_to_refresh);
                break;
        }
    }
}
