/*
 * Shows and hides the soft keyboard through InputMethodManager, and learns the keyboard's height
 * from a global layout listener on the activity's content view. attach gives the target the stored
 * height at once. On every layout pass the listener then compares the visible frame with the
 * tallest frame seen so far. The height it finds is kept in a static field shared by all
 * activities and in shared preferences, so later launches start with it. The listener that attach
 * returns must be passed to detach to stop it.
 */
package com.quaroto.golfbaselibrary.switchpanel.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.quaroto.golfbaselibrary.switchpanel.IPanelHeightTarget;

/**
 * Shows and hides the soft keyboard, and watches an activity's content view to learn when the
 * keyboard shows and how tall it is (the height is kept for the panel that replaces it).
 */
public class KeyboardUtil {

    private static final String PREFS = "keyboard.common";
    private static final String KEY_HEIGHT = "sp.key.keyboard.height";
    /**
     * Zero means not yet known: getKeyboardHeight then loads it, and onGlobalLayout replaces it
     * whenever a different height is seen while the keyboard shows.
     */
    private static int lastKeyboardHeight = 0;

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        // Focus is taken first, since showSoftInput acts on the view holding input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(final View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** The last keyboard height seen, or a default of 230dp before the keyboard was ever shown. */
    public static int getKeyboardHeight(Context context) {
        if (lastKeyboardHeight == 0) {
            // The default is 230dp in pixels, rounded: density 2 gives 460.5, kept as 460. A saved
            // height wins over it, and once the static value is set it is not read from
            // preferences again.
            int def = (int) (230 * context.getResources().getDisplayMetrics().density + 0.5f);
            lastKeyboardHeight = prefs(context).getInt(KEY_HEIGHT, def);
        }
        return lastKeyboardHeight;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, IPanelHeightTarget target) {
        return attach(activity, target, null);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final IPanelHeightTarget target,
                                                                 final OnKeyboardShowingListener listener) {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (target != null) {
            target.refreshHeight(getKeyboardHeight(activity));
        }
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastShowing = false;
            // The largest visible-frame bottom seen so far, taken as the bottom with no keyboard;
            // it starts at 0, so the first layout measures a height of 0.
            private int maxBottom = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                maxBottom = Math.max(maxBottom, r.bottom);
                // Example: maxBottom 1920 and r.bottom 1120 give 800; with a 2000-pixel root the
                // limit is 400, so the keyboard counts as shown.
                int keyboardHeight = maxBottom - r.bottom;
                // less than 1/5 of the screen is taken for a bar, not a keyboard
                boolean showing = keyboardHeight > contentView.getRootView().getHeight() / 5;
                // A height is stored only while the keyboard shows and only when it changed, so
                // hiding never overwrites it; apply writes the preferences in the background.
                if (showing && keyboardHeight != lastKeyboardHeight) {
                    lastKeyboardHeight = keyboardHeight;
                    prefs(activity).edit().putInt(KEY_HEIGHT, keyboardHeight).apply();
                    if (target != null) {
                        target.refreshHeight(keyboardHeight);
                    }
                }
                // Listeners fire only when the state flips, not on every layout pass.
                if (showing != lastShowing) {
                    lastShowing = showing;
                    if (target != null) {
                        target.onKeyboardShowing(showing);
                    }
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener l) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Pass the listener returned by attach, since only that instance was registered.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
