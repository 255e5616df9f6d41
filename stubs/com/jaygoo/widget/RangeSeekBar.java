// Stand-in for the RangeSeekBar library's RangeSeekBar (com.jaygoo.widget), which no registry
// serves: a track with two thumbs that pick a range between min and max; dragging a thumb
// reports the range to the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0;
    private float maxValue = 100;
    private OnRangeChangedListener listener;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.progress = maxValue;
    }

    public void setRange(float min, float max) {
        minValue = min;
        maxValue = Math.max(min, max);
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float left, float right) {
        leftSeekBar.progress = clamp(Math.min(left, right));
        rightSeekBar.progress = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false);
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float xOf(float value) {
        float r = thumbRadius();
        float span = maxValue - minValue;
        return r + (span <= 0 ? 0 : (value - minValue) / span) * (getWidth() - 2 * r);
    }

    private float valueOf(float x) {
        float r = thumbRadius();
        float w = getWidth() - 2 * r;
        return clamp(minValue + (w <= 0 ? 0 : (x - r) / w) * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 10f);
        paint.setColor(0xFF888888);
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, paint);
        paint.setColor(0xFF249DF3);
        canvas.drawLine(xOf(leftSeekBar.progress), cy, xOf(rightSeekBar.progress), cy, paint);
        paint.setColor(leftSeekBar.mColor | 0xFF000000);
        canvas.drawCircle(xOf(leftSeekBar.progress), cy, thumbRadius(), paint);
        paint.setColor(rightSeekBar.mColor | 0xFF000000);
        canvas.drawCircle(xOf(rightSeekBar.progress), cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = Math.abs(x - xOf(leftSeekBar.progress)) <= Math.abs(x - xOf(rightSeekBar.progress))
                        ? leftSeekBar : rightSeekBar;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    float v = valueOf(event.getX());
                    if (dragging == leftSeekBar) {
                        leftSeekBar.progress = Math.min(v, rightSeekBar.progress);
                    } else {
                        rightSeekBar.progress = Math.max(v, leftSeekBar.progress);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null && listener != null) {
                    listener.onStopTrackingTouch(this, dragging == leftSeekBar);
                }
                dragging = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
