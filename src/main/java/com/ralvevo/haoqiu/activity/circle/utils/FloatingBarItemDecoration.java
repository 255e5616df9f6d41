/*
 * Reserves mTitleHeight above every position that is a key in the shared map and draws a title bar
 * there in onDraw. onDrawOver paints a sticky bar at the top for the group that holds the first
 * visible item. Sizes are converted from dp with the screen density, so the bar is 28dp high.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * 按首字母分组的列表：每组第一项上方画一条字母标题栏，列表顶部悬停当前组的标题栏。
 * 分组表（位置 -> 字母）由调用方持有并原地更新，这里只读。
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read on every layout and draw pass and not copied, so the caller's edits show on the next
     * layout or redraw.
     */
    private final Map<Integer, String> mList;
    private final int mTitleHeight;
    private final int mTextStartMargin;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, Map<Integer, String> list) {
        mList = list;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (28 * density);
        mTextStartMargin = (int) (16 * density);
        mBackgroundPaint.setColor(Color.parseColor("#F4F4F4"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only group-start positions get a top offset; positions missing from the map get none.
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
            if (mList.containsKey(position)) {
                // The bar fills the reserved gap directly above the item, measured from the item's
                // top margin edge.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mList.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mList.isEmpty()) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // Needs a group start at or before the first visible position; if there is none, no sticky
        // bar is drawn.
        String title = titleFor(first);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题栏顶上来时把当前的往上推
        View firstView = parent.findViewHolderForAdapterPosition(first) != null
                ? parent.findViewHolderForAdapterPosition(first).itemView : null;
        // Example: at density 3 the bar is 84px. If the first visible item ends at y 50 and the
        // next item starts a group, top becomes -34, sliding the bar up so the next title can take
        // its place.
        if (firstView != null && mList.containsKey(first + 1) && firstView.getBottom() < mTitleHeight) {
            top = firstView.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    private String titleFor(int position) {
        String title = null;
        int best = -1;
        for (Map.Entry<Integer, String> e : mList.entrySet()) {
            // Linear scan that picks the largest key not above position: with keys 0 and 5,
            // position 3 gets key 0's title and position 7 gets key 5's.
            if (e.getKey() <= position && e.getKey() > best) {
                best = e.getKey();
                title = e.getValue();
            }
        }
        return title;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative, so this centres the text's glyph box on the bar's centre.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title == null ? "" : title, left + mTextStartMargin, baseline, mTextPaint);
    }
}
