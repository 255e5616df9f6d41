/*
 * Copies pictures and videos into the shared Pictures and Movies folders under time-stamped names,
 * then inserts a MediaStore row so the album lists the new file. Each save creates the folder if
 * needed and writes the file. Only after a complete write does it call register, and a failed
 * registration does not undo the save.
 */
package com.ralvevo.haoqiu.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures and videos into the phone's public album folders.
 */
public class SaveUtils {

    /** @return whether the picture was saved */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The name is haoqiu_ followed by the current time in milliseconds.
        File file = new File(dir, "haoqiu_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Encodes as JPEG at quality 90; if compress returns false the save counts as failed
            // and nothing is registered.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        register(context, file, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return true;
    }

    /** @return the path of the saved copy, or null when it could not be saved */
    public static String saveVideoToAlbum(Context context, String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "haoqiu_" + System.currentTimeMillis() + ".mp4");
        // Both streams close when the block ends, even on failure. The copy moves in 8 KB chunks
        // until read returns -1, so a video of any size never sits whole in memory.
        try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        register(context, file, "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        return file.getAbsolutePath();
    }

    private static void register(Context context, File file, String mimeType, Uri collection) {
        try {
            ContentValues values = new ContentValues();
            // The row carries the absolute file path and the MIME type given by the caller.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            context.getContentResolver().insert(collection, values);
        } catch (RuntimeException ignored) {
            // the file is saved; the album just learns of it later
        }
    }
}
