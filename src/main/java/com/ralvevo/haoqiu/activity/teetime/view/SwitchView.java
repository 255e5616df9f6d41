/*
 * A two-state switch drawn entirely in onDraw, with no bitmaps. setOpened changes the state and
 * redraws only when the value differs. onMeasure asks for 51x31 dp unless the parent fixes the
 * size. The knob is a white circle inset within the track's height and placed at one end according
 * to the state.
 */
package com.ralvevo.haoqiu.activity.teetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob (green and right when opened, grey
 * and left when closed). It does not toggle itself: the owner sets its state, usually from a
 * click listener.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Starts closed, and is changed only through setOpened.
     */
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so the view takes click events, which the owner uses to call setOpened; the
        // view never flips its own state.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Setting the same value again does not trigger a redraw.
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the spec is exact or smaller. At density 2 the
        // default is 102x62 px.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob leaves an h/16 margin. At h = 62, radius is 31 and the knob radius is 27.125.
        float knobRadius = radius - h / 16f;
        // The knob's centre sits one radius from the left or right edge, so it touches neither end
        // of the track.
        float cx = opened ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
