/*
 * Writes debug messages under one fixed tag; String.valueOf turns a null message into the text
 * "null".
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.util.Log;

/**
 * 云信聊天页面的调试日志
 */
public class LogUtils {
    private static final String TAG = "YunXin";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
