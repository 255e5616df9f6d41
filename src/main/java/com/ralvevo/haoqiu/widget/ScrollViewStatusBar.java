package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes, reaching the top, and reaching the bottom.
 */
public class ScrollViewStatusBar extends ScrollView {
    private int height;
    /**
     * Interface definition for a callback to be invoked when the scroll view
     * view is scrolled.
     */
    public interface OnScrollViewListener{
        /**
         * Called when the scroll view position changes
         * @param oldY
         */
        void onScrollChanged(int oldY);
        //滑动到顶部回调
        void onScrollTop();
    }

    /**
     *
     * Interface definition for a callback to be invoked when the bottom of the scrollview list is arrived.
     */
    public interface OnScrollBottomListener{
        void onBottom();
    }

    private OnScrollViewListener listener;
    private int scrollTop;
    private OnScrollBottomListener bottomListener;
    public ScrollViewStatusBar(Context context) {
        super(context);
    }

    public ScrollViewStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private int index = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                // Counts move events so that a plain tap at the bottom does not fire onBottom.
                index++;
                break;
            case MotionEvent.ACTION_UP:
                // scrollTop + height reaching the full scroll range means the last pixel is in
                // view.
                if (scrollTop + getHeight() >= computeVerticalScrollRange() && index > 0) {
                    index = 0;
                    if (null != bottomListener) {
                        bottomListener.onBottom();
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(null != listener){
            // Passes the previous offset, not the new one.
            listener.onScrollChanged(oldt);
            if(t == 0){
                listener.onScrollTop();
            }
        }
        scrollTop = t;
        // isScroll gates this so onBottom fires once per settled scroll; it is set again only
        // after the scroll position stops changing.
        if(computeVerticalScrollRange() <= getScrollY() + getHeight() && isScroll){
            if(null != bottomListener){
                bottomListener.onBottom();
                isScroll=false;
            }
        }
        // Posts a check to the main thread on every scroll change.
        setScrollBottom();
    }

    public void setHeight(int height){
        this.height= height;
    }
    /**
     * Register a callback to be invoked when the bottom of the scrollview list is arrived.
     *
     * @param scrollBottomListener The callback that will run
     */
    public void setOnScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        this.bottomListener = scrollBottomListener;
    }

    /**
     * Register a callback to be invoked when the scroll view is scrolled.
     *
     * @param scrollViewListener The callback that will run
     */
    public void setScrollViewListener(OnScrollViewListener scrollViewListener){
        this.listener = scrollViewListener;
    }
    private int nowY;
    private int preY;
    private Handler handler;
    private boolean isScroll;
    public void setScrollBottom(){
        handler=new Handler(Looper.getMainLooper());
        handler.post(run);
    }
    Runnable run = new Runnable() {
        public void run() {
            // Spins on the main thread until two reads of the scroll offset match; no frame is
            // drawn while it runs.
            while(!isScroll){
                nowY= getScrollY();
                if(nowY==preY){
                    isScroll=true;
                    handler.removeCallbacks(run);
                }
                preY=nowY;
            }
        }
    };
}
