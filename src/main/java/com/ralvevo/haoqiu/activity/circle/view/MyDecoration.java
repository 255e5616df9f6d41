/*
 * Item decoration for linear lists. getItemOffsets reserves dividerHeight pixels after every item,
 * the last one included, and onDraw paints a rectangle in exactly that space. The orientation
 * passed to the constructor must match the list's LinearLayoutManager, because it decides both
 * which side is reserved and which way the line runs.
 */
package com.ralvevo.haoqiu.activity.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔线：竖向列表在每项下方、横向列表在每项右边画给定粗细（像素）和颜色的线。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) 或 HORIZONTAL (0)
     */
    public MyDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other value throws during construction, so the other methods only ever see VERTICAL
        // or HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin and spans the list's width
                // inside its padding. With dividerHeight 2, a child bottom of 100 and no margin,
                // it covers y 100 to 102.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                // The same rule turned sideways: the line sits right of the child's right margin
                // and fills the height inside the padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
