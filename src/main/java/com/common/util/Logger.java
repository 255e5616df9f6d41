/*
 * Lazy singleton that writes messages to the Android error log under the tag "Logger".
 */
package com.common.util;

import android.util.Log;

/**
 * @desc 日志
 */
public class Logger {
    private static final String TAG = "Logger";
    /**
     * volatile makes the double-checked locking in getLogger publish a fully built instance.
     */
    private static volatile Logger sLogger;

    private Logger() {
    }

    public static Logger getLogger() {
        if (sLogger == null) {
            synchronized (Logger.class) {
                if (sLogger == null) {
                    sLogger = new Logger();
                }
            }
        }
        return sLogger;
    }

    public void e(String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }
}
