/*
 * Reads the status bar height and whether a navigation bar is present from the platform's own
 * resources, with fallbacks when they are absent.
 */
package com.quaroto.golfbaselibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Heights of the system bars.
 */
public class SystemBarStateUtils {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which leads to the fallback.
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        // 24dp, the usual status bar height
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without the config value, a device lacking a hardware menu key is taken to have a
        // navigation bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
