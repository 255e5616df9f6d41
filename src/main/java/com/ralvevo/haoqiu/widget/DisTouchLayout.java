/*
 * A LinearLayout that tells an OnTouchChilderListener whether a touch gesture is in progress over
 * it or its children. It does not change how events are dispatched.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class DisTouchLayout extends LinearLayout {

    private Context context;
    private OnTouchChilderListener onTouchChilderListener;

    public DisTouchLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DisTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DisTouchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        GLog.d("ev.getAction()",ev.getAction()+"");
        // getAction includes pointer-index bits, so secondary pointer events match no case and
        // fall to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchChilderListener !=null){
                    onTouchChilderListener.isTouch(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchChilderListener !=null){
                    onTouchChilderListener.isTouch(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onTouchChilderListener !=null){
                    onTouchChilderListener.isTouch(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null listener is allowed, since each call site checks for it.
     */
    public void setOnTouchChilderListener(OnTouchChilderListener onTouchChilderListener) {
        this.onTouchChilderListener = onTouchChilderListener;
    }

    public interface OnTouchChilderListener {

        void isTouch(boolean b);
    }
}
