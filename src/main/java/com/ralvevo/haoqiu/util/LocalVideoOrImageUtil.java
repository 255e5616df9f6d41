/*
 * Turns an album Uri into a file path. A file: Uri gives its own path. Any other Uri is looked up
 * in the MediaStore data column, and when that lookup gives nothing the Uri's own path is
 * returned.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picture or video picked from the album.
 */
public class LocalVideoOrImageUtil {

    public static String getImageFileNameFromUri(Context context, Uri uri) {
        return getPath(context, uri, MediaStore.Images.Media.DATA);
    }

    public static String getVideoFileNameFromUri(Context context, Uri uri) {
        return getPath(context, uri, MediaStore.Video.Media.DATA);
    }

    private static String getPath(Context context, Uri uri, String column) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor; a null cursor is allowed and falls through to the
        // return below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
        }
        // Reached when the query throws, is empty or lacks the column, and also for a null cursor.
        return uri.getPath();
    }
}
