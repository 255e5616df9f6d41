/*
 * Static d(msg) writes msg to the Android log at error level under the tag NECER.
 */
package com.ralvevo.haoqiu.calendar.necer;

import android.util.Log;

public class MyLog {

    public static void d(String msg) {
       Log.e("NECER", msg);
    }
}
