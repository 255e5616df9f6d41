/*
 * Shows a bottom-anchored dialog of NumberPickerView wheels, whose ids a subclass supplies through
 * getPickerViewIds and whose layout it supplies through layoutId. onCreate inflates the layout and
 * wires cancel to dismiss and ensure to hand getShowResult to the OnSelectListener before
 * dismissing. It then sizes the window and lets initView attach two shared fan-out listeners to
 * each wheel. Those listeners forward each settled change and each in-scroll change to the lists
 * that subclasses fill through the add and remove methods. The updateWheelValue overloads reload a
 * wheel's entries, range and selection, and hide the wheel when given a null array.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个父類只实现了
 * 1,点击确定和取消的事件监听
 * <p>
 * <p>
 * 这个弹框主要是日期选择弹框 主要用于占比比较大的数值控制,使用的是NumberPickerView
 */
public class BaseWheelDialog extends LOGDialog {


    /**
     * Receives the joined wheel text when ensure is tapped; while it is null, ensure only
     * dismisses.
     */
    OnSelectListener mOnSelectListener;

    List<NumberPickerView.OnValueChangeListenerInScrolling> onValueScrollListeners = new ArrayList<>();

    /**
     * One instance is shared by every wheel and forwards each in-scroll change to all registered
     * listeners in insertion order, so listeners added after onCreate still receive events.
     */
    NumberPickerView.OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling = new NumberPickerView.OnValueChangeListenerInScrolling() {
        @Override
        public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
            for (NumberPickerView.OnValueChangeListenerInScrolling onValueChangeListenerInScrolling : onValueScrollListeners) {
                onValueChangeListenerInScrolling.onValueChangeInScrolling(picker, oldVal, newVal);
            }
        }
    };

    private List<NumberPickerView.OnValueChangeListener> onValueChangeListeners = new ArrayList<>();

    /**
     * Same fan-out for settled value changes, sending to onValueChangeListeners.
     */
    NumberPickerView.OnValueChangeListener mOnValueChangeListener = new NumberPickerView.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            for (NumberPickerView.OnValueChangeListener onValueChangeListener : onValueChangeListeners) {
                onValueChangeListener.onValueChange(picker, oldVal, newVal);
            }
        }
    };

    public BaseWheelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here so that a subclass's layoutId override is inflated before any of the
        // findViewById lookups below.
        setContentView(layoutId());

        // Each lookup is null-checked, so a layout may omit the cancel button, the panel or the
        // ensure button.
        if (findViewById(R.id.tv_cancel) != null) {
            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (findViewById(R.id.ll_parent_panel) != null) {
            findViewById(R.id.ll_parent_panel).setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        if (findViewById(R.id.tv_ensure) != null) {
            findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(getShowResult());
                    }

                    dismiss();
                }
            });
        }

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A ColorDrawable created with no colour is transparent, so only the content view's
            // own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable());
        } else
            GLog.e("DatePickDialog", "DatePickDialog: window == null ");

        // Must follow setContentView, because initView looks the wheels up by id.
        initView();

    }

    /**
     * An override must return a layout that contains every id from getPickerViewIds.
     */
    protected int layoutId() {
        return R.layout.datetimepicker;
    }

    /**
     * 子类的滚轮控件id取得 为了提供给作用范围用<br>
     * 父类不限定控件有几个 ,这就需要自行扩充<br>
     */
    protected int[] getPickerViewIds() {
        return new int[]{
                R.id.picker_date,
                R.id.picker_hour,
                R.id.picker_minute
        };
    }

    /**
     * 初始化view 及监听事件<br>
     */
    private void initView() {
        // Each id must resolve to a NumberPickerView, since the lookup is cast and used without a
        // null check.
        if (getPickerViewIds() != null && getPickerViewIds().length > 0) {
            for (int i = 0; i < getPickerViewIds().length; i++) {
                NumberPickerView pickerView = (NumberPickerView) findViewById(getPickerViewIds()[i]);
                pickerView.setOnValueChangedListener(mOnValueChangeListener);
                pickerView.setOnValueChangeListenerInScrolling(mOnValueChangeListenerInScrolling);
            }
        }
    }

    /**
     * Reselects the wheel's current value. For example, a wheel at 5 stays at 5 when the new array
     * has six or more entries.
     */
    protected final void updateWheelValue(String[] array, int viewId) {
        if (array == null) {
            getView(viewId).setVisibility(View.INVISIBLE);
        } else {
            int row = getView(viewId).getValue();
            updateWheelValue(array, row, viewId);
        }
    }

    protected final void updateWheelValue(String[] array, int row, int viewId) {
        if (array == null) {
            getView(viewId).setVisibility(View.INVISIBLE);
        } else {
            // The range becomes 0 to length - 1, so every entry is selectable.
            updateWheelValue(array, row, viewId, 0, array.length - 1);
        }
    }

    protected final void updateWheelValue(String[] array, int row, int viewId, int minValue, int maxValue) {
        NumberPickerView pickerView = (NumberPickerView) findViewById(viewId);
        // Returns quietly when the layout has no view with this id.
        if (pickerView == null) {
            return;
        }
        if (array == null) {
            getView(viewId).setVisibility(View.INVISIBLE);
        } else {
            getView(viewId).setVisibility(View.VISIBLE);
            // True when there are more entries than the wheel shows at once; this decides whether
            // the labels are set before or after the range.
            boolean scrollable = array.length > pickerView.getShowSize();
            // Clamps max to the last index, e.g. 10 entries with maxValue 20 give realMax 9; note
            // maxValue equal to the length is clamped as well.
            int realMax = array.length <= maxValue ? array.length - 1 : maxValue;

            if (scrollable) {
                pickerView.setDisplayedValues(array);
            }
            pickerView.setWrapSelectorWheel(false);
            pickerView.setMinValue(minValue);
            pickerView.setMaxValue(realMax);
            if (!scrollable) {
                pickerView.setDisplayedValues(array);
            }
            // A row outside the range leaves the value the picker has after the new bounds. For
            // example, row 12 with 10 entries and minValue 0 is not applied.
            if (row >= minValue && row <= realMax) {
                pickerView.setValue(row);
            }
        }
    }

    protected NumberPickerView getView(int viewId) {
        return (NumberPickerView) findViewById(viewId);
    }

    /**
     * Joins each wheel's current text in id order with no separator, so hour "14" and minute "30"
     * give "1430".
     */
    public String getShowResult() {
        StringBuffer resultString = new StringBuffer();
        for (int i : getPickerViewIds()) {
            resultString.append(getView(i).getContentByCurrValue());
        }
        return resultString.toString();
    }

    // 点击确认以后dismiss
    protected boolean sureClickDismiss() {
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Duplicates are ignored, so each listener runs once per change.
     */
    protected void addOnValueChange(NumberPickerView.OnValueChangeListener listener) {
        if (!onValueChangeListeners.contains(listener)) {
            onValueChangeListeners.add(listener);
        }
    }

    /**
     * Returns whether the listener had been registered.
     */
    protected boolean removeOnValueChange(NumberPickerView.OnValueChangeListener listener) {
        return onValueChangeListeners.remove(listener);
    }

    protected void addOnValueScrollListener(NumberPickerView.OnValueChangeListenerInScrolling listener) {
        if (!onValueScrollListeners.contains(listener)) {
            onValueScrollListeners.add(listener);
        }
    }

    protected boolean removeOnValueScrollListener(NumberPickerView.OnValueChangeListenerInScrolling listener) {
        return onValueScrollListeners.remove(listener);
    }

    /**
     * Receives the text built by getShowResult.
     */
    public interface OnSelectListener {
        void onSelected(String result);
    }

}
