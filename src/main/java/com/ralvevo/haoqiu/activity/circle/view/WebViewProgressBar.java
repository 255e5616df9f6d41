/*
 * Draws a thin horizontal bar whose filled length tracks a percentage set through setProgress.
 * Each call stores the value and invalidates the view so onDraw repaints it.
 */
package com.ralvevo.haoqiu.activity.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: web加载进度条
 */


public class WebViewProgressBar extends View {

    /**
     * Starts at 1 so a sliver shows before the first update.
     */
    private int progress = 1;

    private Paint paint;
    private static final int HEIGHT = 5;
    private static final int[] colors = {

    };

    public WebViewProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#249DF3"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision; for example, width 1000 and
        // progress 37 draw to x = 370. Values outside 0 to 100 are not clamped.
        canvas.drawRect(0, 0, getWidth()*progress / 100, HEIGHT, paint);
    }
}
