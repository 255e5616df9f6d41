/*
 * Sends a message to logcat at the given priority code, splitting it into 4000-char pieces that
 * are logged under the same tag; a null message is replaced by Constant.NULL_TIPS first.
 */
package com.quaroto.golfbaselibrary.utils.log.glog;

import android.util.Log;

import com.quaroto.golfbaselibrary.utils.log.Constant;

/**
 * Writes one message to logcat at the priority given by {@link Constant}; long messages are cut
 * into chunks so logcat does not truncate them.
 */
public class BaseLog {

    private static final int MAX_LENGTH = 4000;

    public static void printDefault(int type, String tag, String msg) {
        if (msg == null) {
            msg = Constant.NULL_TIPS;
        }
        int index = 0;
        int length = msg.length();
        // The do-while makes an empty message still write one empty entry; 9000 chars give pieces
        // 0–4000, 4000–8000 and 8000–9000.
        do {
            int end = Math.min(length, index + MAX_LENGTH);
            printSub(type, tag, msg.substring(index, end));
            index = end;
        } while (index < length);
    }

    private static void printSub(int type, String tag, String sub) {
        switch (type) {
            case Constant.V:
                Log.v(tag, sub);
                break;
            case Constant.D:
                Log.d(tag, sub);
                break;
            case Constant.I:
                Log.i(tag, sub);
                break;
            case Constant.W:
                Log.w(tag, sub);
                break;
            case Constant.E:
                Log.e(tag, sub);
                break;
            case Constant.A:
                Log.wtf(tag, sub);
                break;
            // An unrecognised type falls back to debug priority.
            default:
                Log.d(tag, sub);
                break;
        }
    }
}
