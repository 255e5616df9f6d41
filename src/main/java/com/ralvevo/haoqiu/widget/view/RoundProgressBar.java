/*
 * Draws a ring-shaped progress indicator sized to the view's shorter side. Progress is stored as a
 * float clamped to 0..max, so subclasses can set fractional values through setProgressValue. Both
 * setters use postInvalidate, which may be called from any thread.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 progress/max 画一段彩色弧，从 12 点方向顺时针。
 */
public class RoundProgressBar extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF oval = new RectF();
    protected int roundColor = Color.parseColor("#E5E5E5");
    protected int progressColor = Color.parseColor("#249DF3");
    protected float roundWidth;
    private int max = 100;
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // Zero or negative values are ignored, so max always stays a valid divisor for onDraw.
        if (max > 0) {
            this.max = max;
            postInvalidate();
        }
    }

    public synchronized int getProgress() {
        // Truncates the stored float, so 42.9 reads back as 42.
        return (int) progress;
    }

    public synchronized void setProgress(int progress) {
        setProgressValue(progress);
    }

    protected void setProgressValue(float progress) {
        // Clamped against max at call time: with max 100, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the radius, so subtracting half its width keeps the ring
        // inside the view; a 100 px view with a 12 px ring uses radius 44.
        float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(progressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is 12 o'clock and positive sweeps run clockwise, so progress 25 of 100
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
