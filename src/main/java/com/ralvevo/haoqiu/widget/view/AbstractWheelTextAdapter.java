/*
 * getItem reuses convertView when it is a TextView, otherwise it builds a centered single-line
 * TextView with the current color and size, then fills it from getItemText. Observers live in a
 * lazily created list that the notify methods call back. Subclasses call notifyDataChangedEvent or
 * notifyDataInvalidatedEvent after their data changes.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字为条目的滚轮适配器：子类给出条目数和每项文字（getItemText）。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    /**
     * Color and size are applied only when newTextView builds a view, so reused views keep the
     * styling they were created with.
     */
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** 第 index 项的文字。 */
    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        CharSequence text = getItemText(index);
        // A null item text is shown as empty.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Follows the same reuse rule as getItem but always clears the text.
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText("");
        return view;
    }

    private TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(textColor);
        view.setLines(1);
        // 8 dp of vertical padding converted to pixels, e.g. 24 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(0, pad, 0, pad);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; before that the notify methods do nothing.
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /** 数据变了，通知滚轮重画。 */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            // Iterates over a copy so an observer can unregister during its callback without a
            // ConcurrentModificationException.
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    /** 数据失效，通知滚轮清空。 */
    protected void notifyDataInvalidatedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onInvalidated();
            }
        }
    }
}
