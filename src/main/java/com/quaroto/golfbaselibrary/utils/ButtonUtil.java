/*
 * Keeps one static last-click record for every view, so only a repeat of the most recent id is
 * caught.
 */
package com.quaroto.golfbaselibrary.utils;

/**
 * Guards against double taps: a second click on the same view within the interval is reported
 * as fast.
 */
public class ButtonUtil {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click does not move the time: with a 1000 ms gap, clicks at 0, 500 and 1200
        // ms return false, true, false.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
