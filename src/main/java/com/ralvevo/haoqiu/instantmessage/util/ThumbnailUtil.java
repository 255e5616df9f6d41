/*
 * Prepares a chat picture for sending. It first reads only the picture's size, then decodes it
 * subsampled by a power of two. Next it rotates it by its EXIF orientation and writes a JPEG into
 * the folder from FileUtil. The empty string signals every failure, so callers must check for it
 * before using the path.
 */
package com.ralvevo.haoqiu.instantmessage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天图片压缩
 */
public class ThumbnailUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Scales the picture down to at most 1280px on its longer side, turns it upright from its EXIF
     * orientation and writes it as a JPEG into the cache; returns that file's path, or "" when the
     * picture can't be read.
     */
    public static String compressAndRotateToThumbFile(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // A missing file or a non-image leaves no positive size, so it fails early without
        // decoding pixels.
        if (longer <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side divided by it, rounded up, fits MAX_SIDE.
        // E.g. 4000 pixels: 1 gives 4000, 2 gives 2000, 4 gives 1000, so it stops at 4. Only
        // powers of two are tried, so the result may be well under 1280.
        while ((longer + options.inSampleSize - 1) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        // readDegree returns 0 for normal, mirrored or missing orientation tags and for unreadable
        // files, which skips rotation.
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // filter true smooths the rotated pixels. For 90 and 270 degrees, width and height
            // swap in the result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // The output sits in the FileUtil cache folder and is named with the current time in
        // milliseconds.
        File out = new File(FileUtil.getCacheDir(context), "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            // Quality 80 JPEG. The path is returned whatever compress reports; only an
            // IOException, such as failing to open the file, gives the empty string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closes the stream on every path; an error while closing is dropped and does not
            // change the returned value.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to a rotation in degrees for Matrix.postRotate. Tags other
     * than the three rotations give 0.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
