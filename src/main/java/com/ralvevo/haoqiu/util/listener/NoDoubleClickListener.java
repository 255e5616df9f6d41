/*
 * Passes a click on to onNoDoubleClick only when more than 1000 ms have passed since the last
 * click it passed on; each listener instance keeps its own time.
 */
package com.ralvevo.haoqiu.util.listener;

import android.view.View;

/**
 * A click listener that ignores a click coming within a second of the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks do not reset the time: clicks at t, t+600 and t+1100 ms pass, drop, pass,
        // and a click exactly 1000 ms after the last passed one is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
