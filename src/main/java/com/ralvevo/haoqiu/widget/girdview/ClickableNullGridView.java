package com.ralvevo.haoqiu.widget.girdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 点击格子之外的空白处时回调 OnTouchBlankPositionListener 的 GridView；按全部内容高度测量。
 */
public class ClickableNullGridView extends GridView {

    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }

    private OnTouchBlankPositionListener onTouchBlankPositionListener;

    public ClickableNullGridView(Context context) {
        super(context);
    }

    public ClickableNullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableNullGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        this.onTouchBlankPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchBlankPositionListener != null && isEnabled()) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position == INVALID_POSITION) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onTouchBlankPositionListener.onTouchBlank(event);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
