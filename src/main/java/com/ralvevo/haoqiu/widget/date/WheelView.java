package com.ralvevo.haoqiu.widget.date;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevo.haoqiu.widget.view.AbstractWheelTextAdapter;

/**
 * 以字符串 WheelAdapter 为数据的滚轮（日期选择用），显示与拖动由 widget.view.WheelView 完成。
 */
public class WheelView extends com.ralvevo.haoqiu.widget.view.WheelView {

    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final WheelAdapter adapter) {
        this.adapter = adapter;
        setViewAdapter(adapter == null ? null : new AbstractWheelTextAdapter(getContext()) {
            @Override
            protected CharSequence getItemText(int index) {
                return adapter.getItem(index);
            }

            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }
        });
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        if (listener != null) {
            addChangingListener((com.ralvevo.haoqiu.widget.view.OnWheelChangedListener) (wheel, oldValue, newValue) ->
                    listener.onChanged(WheelView.this, oldValue, newValue));
        }
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        if (listener != null) {
            addScrollingListener(new com.ralvevo.haoqiu.widget.view.OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(com.ralvevo.haoqiu.widget.view.WheelView wheel) {
                    listener.onScrollingStarted(WheelView.this);
                }

                @Override
                public void onScrollingFinished(com.ralvevo.haoqiu.widget.view.WheelView wheel) {
                    listener.onScrollingFinished(WheelView.this);
                }
            });
        }
    }
}
