/*
 * Draws a vertical strip of index letters and turns touches on it into letter selections. onDraw
 * gives every letter an equal share of the height and highlights the one at index choose.
 * dispatchTouchEvent maps the touch Y to an index, updates choose, notifies the listener and shows
 * the letter in the optional mTextDialog, then clears the selection on release. choose is the
 * state the two methods share, with -1 meaning nothing is selected.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：按住或滑到某个字母时回调，并在 mTextDialog 里大字显示该字母。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * This order fixes both the drawing order and the touch-to-letter mapping: 27 entries, one row
     * of equal height each.
     */
    protected String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into letters of the highlighted row, or -1 while no finger is down.
     */
    private int choose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmTextDialog(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float single = height / (float) letters.length;
        // Text size is 80% of a row height, capped at 12sp; e.g. a 540px bar gives 20px rows and
        // 16px text unless 12sp is smaller.
        paint.setTextSize(Math.min(single * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#249DF3") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            // y is the text baseline at the bottom edge of row i, so row 0 draws between 0 and
            // single.
            float y = single * i + single;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Row index from the touch Y; e.g. Y=100 on a 540px bar gives 100/540*27 = 5, the letter
        // "E". Touches past the bottom give indexes of 27 or more, which the bounds check below
        // ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Fires only when the row changes, so sliding within one letter notifies the
                // listener once.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consuming the event keeps MOVE and UP events coming to this view for the rest of
        // the gesture.
        return true;
    }
}
