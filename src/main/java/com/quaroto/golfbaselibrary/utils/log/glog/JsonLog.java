/*
 * Reformats a JSON object or array with the indent from Constant and logs it line by line at debug
 * priority inside a box, with the header first.
 */
package com.quaroto.golfbaselibrary.utils.log.glog;

import android.util.Log;

import com.quaroto.golfbaselibrary.utils.log.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pretty-prints a JSON text (object or array) to logcat at debug priority, after the location
 * header.
 */
public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            String text = msg == null ? "" : msg.trim();
            // The form is chosen by the first character after trimming; any other text, or text
            // that fails to parse, is logged as given.
            if (text.startsWith("{")) {
                message = new JSONObject(text).toString(Constant.JSON_INDENT);
            } else if (text.startsWith("[")) {
                message = new JSONArray(text).toString(Constant.JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        // Reached when msg is null: it became "" above and then fell back to msg.
        if (message == null) {
            message = Constant.NULL_TIPS;
        }
        Log.d(tag, "╔═══════════════════════════════════════════════════════");
        String[] lines = (headString + Constant.LINE_SEPARATOR + message).split(Constant.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        Log.d(tag, "╚═══════════════════════════════════════════════════════");
    }
}
