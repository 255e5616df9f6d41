/*
 * Reads pixel sizes from the resources' display metrics and from the platform's status_bar_height
 * dimension.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and bar heights, in pixels.
 */
public class ScreenUtils {

    public static DisplayMetrics getScreenDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getScreenDisplay(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenDisplay(context).heightPixels;
    }

    /** The screen width and height multiplied, as the server's resolution parameter. */
    public static int getResolution(Context context) {
        DisplayMetrics dm = getScreenDisplay(context);
        // A 1080 × 1920 screen gives 2073600.
        return dm.widthPixels * dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension. The fallback is then 24
        // dp rounded to the nearest pixel: at density 2.75 that is (int)(66 + 0.5) = 66.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * getScreenDisplay(context).density + 0.5f);
    }

    public static int getStateBarHeight(Context context) {
        // Returns the same value as getStatusBarHeight under another name.
        return getStatusBarHeight(context);
    }
}
