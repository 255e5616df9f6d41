/*
 * A RelativeLayout that watches first-finger down events passing through it. When two arrive less
 * than 300 ms apart, it calls ListViewTopListener.ViewTop. The events still go on to the children
 * unchanged.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DoubleClickLayout extends RelativeLayout {

    /**
     * Down events in the current window; the resets below keep it at 0 or 1 between events.
     */
    private int count;
    private long firstClick;
    private long sencondClick;
    private ListViewTopListener mListViewTopListener;
    public DoubleClickLayout(Context context) {
        super(context);
    }

    public DoubleClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                count ++;
                if(count == 1){
                    firstClick = System.currentTimeMillis();//第一次点击
                }else if (count >= 2){
                    sencondClick = System.currentTimeMillis();//第二次点击

                    // Downs at 1000 and 1250 ms differ by 250, so ViewTop fires and the count
                    // resets. Downs at 1000 and 1400 keep the count at 1, with 1400 as the new
                    // first tap.
                    if(sencondClick - firstClick < 300){
                        if (mListViewTopListener != null){
                            mListViewTopListener.ViewTop();
                        }
                        count = 0;
                        firstClick = 0;
                    }else{
                        count = 1;
                        firstClick = sencondClick;
                    }
                    sencondClick = 0;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListViewTopListener(ListViewTopListener listViewTopListener) {
        mListViewTopListener = listViewTopListener;
    }

    public interface ListViewTopListener {
        public void ViewTop();
    }
}
