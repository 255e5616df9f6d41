/*
 * Appends headString, the message and a newline to a UTF-8 file in targetDirectory, creating the
 * folder if needed, and reports success or failure to logcat; a null folder does nothing.
 */
package com.quaroto.golfbaselibrary.utils.log.glog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Appends one log message to a file in the given folder; without a file name the file is named
 * after the current time.
 */
public class FileLog {

    private static final String TAG = "FileLog";

    public static void printFile(String tag, File targetDirectory, String fileName, String headString, String msg) {
        if (targetDirectory == null) {
            return;
        }
        // A missing name becomes GLog_ plus the current milliseconds, so calls in different
        // milliseconds write separate files.
        fileName = (fileName == null) ? getFileName() : fileName;
        if (save(targetDirectory, fileName, headString + msg)) {
            Log.d(tag, headString + " save log success ! location is >>>" + targetDirectory.getAbsolutePath() + "/" + fileName);
        } else {
            Log.e(tag, headString + "save log fails !");
        }
    }

    private static boolean save(File dic, String fileName, String msg) {
        // Fails only if the folder is absent and mkdirs cannot make it.
        if (!dic.exists() && !dic.mkdirs()) {
            return false;
        }
        File file = new File(dic, fileName);
        // Append mode lets a named file gather every message, and try-with-resources closes the
        // stream on success and on failure.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(msg);
            writer.write("\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save", e);
            return false;
        }
    }

    private static String getFileName() {
        return "GLog_" + Long.toString(System.currentTimeMillis()) + ".log";
    }
}
