/*
 * Writes verbose and error messages to Android's Log under the fixed tag "Haoqiu"; IS_DEBUG copies
 * Constants.DEBUG, but neither method checks it.
 */
package com.ralvevo.haoqiu.util;

import android.util.Log;

import com.ralvevo.haoqiu.common.Constants;

public class Logs {

	public final static String LOGTAG = "Haoqiu";
	public static final boolean IS_DEBUG = Constants.DEBUG;

	public static void v(String msg) {
		Log.v(LOGTAG, msg);
	}

	public static void e(String msg) {
		Log.e(LOGTAG, msg);
	}
}
