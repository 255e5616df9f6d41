/*
 * Vertical letter index that splits its padded height into equal rows, one per navigator entry,
 * and draws each entry centered in its row. onTouchEvent maps the touch y to a row and reports
 * start, change and end to the listener. mFocusIndex links touch handling and drawing: it marks
 * the row drawn in bold and is -1 when nothing is pressed.
 */
package com.ralvevo.haoqiu.activity.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录右侧的字母索引条：竖排画出各组字母，手指按下、滑过、抬起时回调当前字母。
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    private List<String> mNavigators = new ArrayList<>();
    private OnTouchingLetterChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFocusIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setNavigators(List<String> navigators) {
        // The caller's list is kept as is, not copied. null becomes an empty list, so no other
        // method has to check for null.
        mNavigators = navigators == null ? new ArrayList<String>() : navigators;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Row height in pixels: with 26 entries and 260 px of inner height, each row is 10 px.
        // Returns 0 for an empty list.
        return mNavigators.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mNavigators.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mNavigators.size(); i++) {
            float center = getPaddingTop() + h * i + h / 2f;
            mPaint.setFakeBoldText(i == mFocusIndex);
            // Subtracting half of ascent plus descent from the row center puts the middle of the
            // glyphs on that center, since ascent is negative.
            canvas.drawText(mNavigators.get(i), getWidth() / 2f, center - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mNavigators.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The row comes from integer division and is then clamped. A finger dragged above the top
        // or below the bottom therefore still selects the first or last entry. With 10 px rows, y
        // = 35 gives index 3 and y = -20 gives 0.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        // Returning true for every action keeps the gesture with this view, so MOVE and UP events
        // keep arriving after DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFocusIndex = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only moving into another row fires a callback, so small moves inside one row do
                // not repeat the same letter.
                if (index != mFocusIndex) {
                    mFocusIndex = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end callback gets the letter under the last touch position, after clamping.
                // Resetting the focus removes the bold highlight on the next draw.
                mFocusIndex = -1;
                if (mListener != null) {
                    mListener.onTouchingEnd(letter);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
