/*
 * Tells single taps from double taps on a view by counting ACTION_DOWN events in a shared counter.
 * The first down schedules a check 200 ms later on the main looper. A second down that comes
 * before the check fires reports a double tap and consumes that event.
 */
package com.ralvevo.haoqiu.util.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双击事件监听器<br>
 * 简单的动作处理
 * */
public abstract class OnDoubleClickListener implements View.OnTouchListener {
    private final int HANDLER_ON_CLICK = 1;
    private volatile int count = 0;

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (count == 1) {
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // With taps at 0 and 150 ms, the second down has already reset count, so
                        // this check finds 0 and does nothing. With taps at 0 and 250 ms, onClick
                        // runs here and the later tap starts a new window.
                        if (msg.what == HANDLER_ON_CLICK && count == 1) {
                            count = 0;
                            onClick(v);
                        }
                    }
                };
                Message message = Message.obtain(handler);
                message.what = HANDLER_ON_CLICK;
                handler.sendMessageDelayed(message, 200);
            } else if (count == 2) {
                count = 0;
                onDoubleClick(v);
                return true;
            }
        }
        return false;
    }

    /** 单击*/
    public abstract void onClick(View v);

    /** 双击*/
    public abstract void onDoubleClick(View v);
}
