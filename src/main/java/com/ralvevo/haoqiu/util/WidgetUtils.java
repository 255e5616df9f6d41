/*
 * Static helpers for the soft keyboard, for testing whether a screen point lies on a view, and for
 * a process-wide double-tap check. isFastClick keeps a single static timestamp, so every caller in
 * the process shares the same 800 ms window.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard, hit tests and double-tap guard for widgets.
 */
public class WidgetUtils {

    private static final long FAST_CLICK_MILLIS = 800;
    private static long lastClickTime;

    /**
     * Hides the keyboard for whichever window holds the view; a null view or a missing service
     * does nothing.
     */
    public static void closeInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focus is granted and taken before showSoftInput, because showSoftInput acts on a view that
     * has input focus.
     */
    public static void openInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the screen point (x, y) falls on the view. */
    public static boolean isViewContains(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both edges count as inside: a view at screen (100, 200) sized 50×40 covers x from 100 to
        // 150 and y from 200 to 240.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** True for a second click within 0.8s of the last one. */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < FAST_CLICK_MILLIS;
        // The time is stored even for a fast click, so steady tapping stays fast: clicks at t,
        // t+500 and t+1200 ms give false, true, true, since 1200 − 500 = 700 < 800.
        lastClickTime = time;
        return fast;
    }
}
