/*
 * Draws a horizontal track with evenly spaced ticks and two thumbs whose positions are tick
 * indices, not pixels. Every pixel position comes from tickX, which spreads the indices over the
 * width left after padding and one thumb radius at each end. nearestIndex maps a touch back to an
 * index. A drag picks the closer thumb on DOWN, moves it to the nearest tick on each MOVE and UP
 * without letting it pass the other thumb, and reports changes to the listener. Size changes are
 * also reported, so callers can place labels using the same geometry.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条：有 tickCount 个刻度（默认 6 个，下标 0..5），左右两个滑块停在刻度上。
 * 滑块变化回调 onIndexChangeListener；尺寸确定后回调 onSizeChangeLitener，
 * 调用方据 getStartIndexX() / getBarTotalLength() 排刻度文字。
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

        void onSizeChangeLitener(RangeBar rangeBar);
    }

    private int tickCount = 6;
    private int mLeftIndex = 0;
    /**
     * Set from the default tickCount, so the range starts out covering every tick.
     */
    private int mRightIndex = tickCount - 1;
    private int barColor = Color.LTGRAY;
    private int connectingColor = Color.parseColor("#249DF3");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels. The track is inset by this much at both ends, so thumbs are never cut off.
     */
    private final float thumbRadius;
    private final float barWeight;
    /**
     * -1 when idle, 0 while dragging the left thumb, 1 while dragging the right one.
     */
    private int dragging = -1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barWeight = 2 * density;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickCount(int tickCount) {
        // At least two ticks, because tickX divides by tickCount - 1. Clamping both indices to the
        // same limit keeps left ≤ right if that held before.
        this.tickCount = Math.max(2, tickCount);
        mLeftIndex = Math.min(mLeftIndex, this.tickCount - 1);
        mRightIndex = Math.min(mRightIndex, this.tickCount - 1);
        invalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        this.connectingColor = color;
        invalidate();
    }

    public void setmLeftIndex(int leftIndex) {
        // Only clamped to 0..tickCount-1. Ordering against the right thumb is left to the caller,
        // and the listener is not called.
        mLeftIndex = Math.max(0, Math.min(tickCount - 1, leftIndex));
        invalidate();
    }

    public void setmRightIndex(int rightIndex) {
        mRightIndex = Math.max(0, Math.min(tickCount - 1, rightIndex));
        invalidate();
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    /** 第一个刻度的 x 坐标。 */
    public float getStartIndexX() {
        return getPaddingLeft() + thumbRadius;
    }

    /** 第一个到最后一个刻度的长度。 */
    public float getBarTotalLength() {
        // This is 0 before layout, when the width is 0, so tickX then places every tick at the
        // start point.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float tickX(int index) {
        // Example: width 600, no padding, radius 36 gives start 36 and length 528. With 6 ticks,
        // index 2 sits at 36 + 528·2/5 = 247.2.
        return getStartIndexX() + getBarTotalLength() * index / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        float len = getBarTotalLength();
        if (len <= 0) {
            return 0;
        }
        // Reverses tickX with rounding. With the numbers above, x = 300 gives (300-36)/528·5 =
        // 2.5, which rounds to 3. Touches past either end clamp to the end ticks.
        int index = Math.round((x - getStartIndexX()) / len * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one thumb diameter plus vertical padding; resolveSize lets an exact or smaller
        // parent spec override it.
        int h = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires on every size change, including the first layout, when getBarTotalLength first
        // returns a real length.
        if (listener != null) {
            listener.onSizeChangeLitener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(barWeight);
        paint.setColor(barColor);
        canvas.drawLine(tickX(0), cy, tickX(tickCount - 1), cy, paint);
        for (int i = 0; i < tickCount; i++) {
            // Each tick is a small dot whose radius is 1.5 × barWeight, drawn in the track color.
            canvas.drawCircle(tickX(i), cy, barWeight * 1.5f, paint);
        }
        paint.setColor(connectingColor);
        // The segment between the thumbs is drawn over the base track in the highlight color.
        canvas.drawLine(tickX(mLeftIndex), cy, tickX(mRightIndex), cy, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tickX(mLeftIndex), cy, thumbRadius, paint);
        canvas.drawCircle(tickX(mRightIndex), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(connectingColor);
        // Each thumb is a white disc with a ring inset by barWeight, so the stroke stays inside
        // the disc.
        canvas.drawCircle(tickX(mLeftIndex), cy, thumbRadius - barWeight, paint);
        canvas.drawCircle(tickX(mRightIndex), cy, thumbRadius - barWeight, paint);
        // Resetting to FILL means every frame starts from the same paint state.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the event to the parent.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the thumb nearer the touch; on a tie the left thumb wins.
                dragging = Math.abs(x - tickX(mLeftIndex)) <= Math.abs(x - tickX(mRightIndex)) ? 0 : 1;
                // When both thumbs share a tick their distances are equal, so the side of the
                // touch decides: left of them drags the left thumb, otherwise the right one.
                if (mLeftIndex == mRightIndex) {
                    dragging = x < tickX(mLeftIndex) ? 0 : 1;
                }
                // Stops a scrolling parent from taking over the gesture while a thumb is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                int index = nearestIndex(x);
                int left = mLeftIndex;
                int right = mRightIndex;
                if (dragging == 0) {
                    // Each thumb stops at the other's tick, so left ≤ right holds after every drag
                    // step.
                    left = Math.min(index, mRightIndex);
                } else if (dragging == 1) {
                    right = Math.max(index, mLeftIndex);
                }
                // The listener hears only real index changes, not every MOVE event.
                if (left != mLeftIndex || right != mRightIndex) {
                    mLeftIndex = left;
                    mRightIndex = right;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragging = -1;
                }
                return true;
            }
            default:
                // Any other action, including CANCEL or a second finger going down, ends the drag,
                // and later MOVEs then change nothing.
                dragging = -1;
                return true;
        }
    }
}
