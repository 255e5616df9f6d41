/*
 * Reads small text values, as UTF-8, from files named by key in a haoqiu folder at the root of
 * external storage.
 */
package com.ralvevo.haoqiu.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small values kept on the shared storage (they outlive the app's own data).
 */
public class SDCardUtils {

    private static final String DIR = "haoqiu";

    public static boolean isHavedSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The text saved under the name, or "". */
    public static String readSDcard(String name) {
        // Callers can test isHavedSDcard before reading; a missing file and a failed read both
        // give "", so an empty saved value can't be told apart from no value.
        File file = new File(new File(Environment.getExternalStorageDirectory(), DIR), name);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
