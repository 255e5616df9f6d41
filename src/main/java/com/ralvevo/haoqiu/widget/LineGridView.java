/*
 * Draws 1-pixel grid separators over a GridView by stroking the right and bottom edge of every
 * attached child after the children are drawn.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 画出单元格分隔线的 GridView（每个格子的右边和下边各一条线）。
 */
public class LineGridView extends GridView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the lines sit on top of the cells.
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Only the currently attached cells get lines. No cell draws a left or top edge, so the
        // first column's left side and the first row's top stay unlined.
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
