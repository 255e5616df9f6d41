/*
 * Shows one dot per page in a centered row, rebuilding every dot on each generatePageControl call.
 * setCount must be called first, and the current page is passed on every rebuild. Dot size and
 * spacing come from dotSize and dotMargin, which subclasses override.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下面的圆点指示器：setCount(页数)，generatePageControl(当前页) 高亮当前点。
 * 点的直径与间距以 dp 为单位。
 */
public class PageControlView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    /**
     * Read only by generatePageControl, so a new count shows nothing until that method runs again.
     */
    private int count;

    public PageControlView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /** 点的直径（像素）。 */
    protected int dotSize() {
        // 6 dp converted to pixels and truncated, e.g. 18 px at density 3.0.
        return (int) (6 * getResources().getDisplayMetrics().density);
    }

    /** 点之间的间距（像素）。 */
    protected int dotMargin() {
        return (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void generatePageControl(int currentIndex) {
        removeAllViews();
        // With zero or one page no dots remain, because the old ones were already removed above.
        if (count <= 1) {
            return;
        }
        int size = dotSize();
        int margin = dotMargin();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // A currentIndex outside 0..count-1 leaves every dot in the normal color.
            shape.setColor(i == currentIndex ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            // Margins on both sides put neighbouring dots 2 × margin apart, which is 6 dp by
            // default.
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
    }
}
