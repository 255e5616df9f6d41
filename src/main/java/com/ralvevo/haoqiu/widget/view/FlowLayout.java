/*
 * Lays children out in rows, left to right, wrapping when the next child plus its margins would
 * pass the width inside the padding. onMeasure and onLayout apply the same wrap rule to the same
 * measured sizes, so they agree on which child starts each row. GONE children take no space. Every
 * child must carry MarginLayoutParams, which the overrides at the end create and check.
 * getLineCount reports the rows counted by the last measure.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排，放不下就换行。子 View 的 margin 生效。
 * maxLines 大于 0 时只显示前 maxLines 行。
 * 也是 util.FlowLayout：两个个人页共用的 activity_user_detail_header 把它转成这两种类型。
 */
public class FlowLayout extends com.ralvevo.haoqiu.util.FlowLayout {

    private int maxLines;
    private int lineCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next measure and layout, which requestLayout schedules. A value of 0 or
     * less means no limit.
     */
    protected void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /** 上次测量得到的行数（不受 maxLines 限制）。 */
    public int getLineCount() {
        return lineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child fits on the first row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lines = 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new row starts for the first visible child, or when the child would pass the
            // available width. The finished row's height is added before the new row begins.
            if (lines == 0 || lineWidth + cw > available) {
                height += lineHeight;
                if (maxLines <= 0 || lines < maxLines) {
                    shownHeight = height;
                }
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes. Example with no maxLines, width 100 and
        // three children 40 wide and 20 tall with no margins: the third child wraps, lines is 2
        // and the content height is 40.
        height += lineHeight;
        if (maxLines <= 0 || lines <= maxLines) {
            shownHeight = height;
        }
        lineCount = lines;
        // EXACTLY keeps the given width. Otherwise the width is the widest row plus padding,
        // capped by the size under AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        // resolveSize lets an EXACTLY height spec override the content height and an AT_MOST spec
        // cap it.
        int h = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Repeats the row test of onMeasure, so the rows here match the counted lines.
            if (line == 0 || x - getPaddingLeft() + cw > available) {
                if (line > 0) {
                    y += lineHeight;
                }
                x = getPaddingLeft();
                lineHeight = 0;
                line++;
            }
            if (maxLines > 0 && line > maxLines) {
                // Children on rows past maxLines get an empty frame at the corner, so nothing of
                // them shows.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the margins when converting params from another layout. Plain params get zero
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
