/*
 * Sleeps HINT_MILLIS on its own thread, then sends message 0 so the clearing happens on the
 * handler's thread; each instance is started once.
 */
package com.ralvevo.haoqiu.util;

import android.os.Handler;

/**
 * Waits a moment, then tells the handler (message 0) to clear the error hint shown on a field.
 */
public class HintThread extends Thread {

    private static final long HINT_MILLIS = 2000;
    private final Handler handler;

    public HintThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(HINT_MILLIS);
        } catch (InterruptedException e) {
            // An interrupt during the wait cancels the hint, and no message is sent.
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
