/*
 * Watches raw touch-down events on a text view and calls the listener's ViewTop() when two downs
 * land less than 300 ms apart. Every event still passes on to the normal TextView handling.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标题文字：300ms 内连点两次时回调 ListViewTopListener.ViewTop()（让列表回到顶部）。
 * 与 DoubleClickLayout 做同样的事，只是本身是 TextView。
 */
public class DoubleClickView extends AppCompatTextView {

    public interface ListViewTopListener extends DoubleClickLayout.ListViewTopListener {
    }

    private static final long DOUBLE_CLICK_TIME = 300;

    /**
     * Time of the pending first tap in milliseconds; 0 means no tap is waiting for a partner.
     */
    private long firstClick;
    private DoubleClickLayout.ListViewTopListener listViewTopListener;

    public DoubleClickView(Context context) {
        super(context);
    }

    public DoubleClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListViewTopListener(DoubleClickLayout.ListViewTopListener listViewTopListener) {
        this.listViewTopListener = listViewTopListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (firstClick > 0 && now - firstClick < DOUBLE_CLICK_TIME) {
                // Reset so a third quick tap starts a new pair. With downs at 1000, 1200 and 1400
                // ms, the callback fires once, at 1200, and 1400 becomes the next first tap.
                firstClick = 0;
                if (listViewTopListener != null) {
                    listViewTopListener.ViewTop();
                }
            } else {
                firstClick = now;
            }
        }
        // The event is not consumed here, so clicks and other touch handling keep working.
        return super.dispatchTouchEvent(event);
    }
}
