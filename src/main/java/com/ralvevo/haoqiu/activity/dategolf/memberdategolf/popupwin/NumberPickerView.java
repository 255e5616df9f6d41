/*
 * Wraps the platform NumberPicker so callers get two separate value callbacks. The in-scrolling
 * listener fires on every step. The settled listener fires once per gesture, with the value from
 * before scrolling started. Private listeners installed on the superclass in the constructor drive
 * both and track the scroll state and the start value. Callers register through this class's own
 * setters.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择控件：在系统NumberPicker上加两种监听，
 * 滚动中每次数值变化回调OnValueChangeListenerInScrolling，滚动停下后回调OnValueChangeListener
 */
public class NumberPickerView extends NumberPicker {

    /**
     * 一屏显示的行数
     */
    private static final int SHOW_SIZE = 3;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private OnValueChangeListener onValueChangeListener;
    private OnValueChangeListenerInScrolling onValueChangeListenerInScrolling;
    /**
     * Starts idle, so a value change outside any scroll goes straight to the settled listener.
     */
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * 本次滚动开始时的数值
     */
    private int valueBeforeScroll;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner child views, so the number field cannot be focused for typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onValueChangeListenerInScrolling != null) {
                    onValueChangeListenerInScrolling.onValueChangeInScrolling(NumberPickerView.this, oldVal, newVal);
                }
                // During a scroll the settled listener is skipped here and called from the scroll
                // listener instead. One fling from 3 to 7 therefore gives it a single 3-to-7 call
                // instead of four.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(NumberPickerView.this, oldVal, newVal);
                }
            }
        });
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                // The start value is captured only on the idle-to-moving transition, so a switch
                // from touch scroll to fling keeps the original value.
                if (scrollState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE) {
                    valueBeforeScroll = getValue();
                }
                scrollState = state;
                // No settled callback fires if the gesture ends on its start value.
                if (state == SCROLL_STATE_IDLE && valueBeforeScroll != getValue() && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(NumberPickerView.this, valueBeforeScroll, getValue());
                }
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        this.onValueChangeListenerInScrolling = listener;
    }

    public int getShowSize() {
        return SHOW_SIZE;
    }

    /**
     * 当前选中行显示的文字
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        // Displayed values are indexed from the minimum: with min 1 and value 3, entry 2 is read.
        // Without such an entry the number itself is returned.
        int index = getValue() - getMinValue();
        if (values != null && index >= 0 && index < values.length) {
            return values[index];
        }
        return String.valueOf(getValue());
    }
}
