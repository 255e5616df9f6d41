/*
 * Two roles share this class. getBitmapUtils hands out xUtils loaders: either the one shared
 * instance kept in bitmapUtils or a new loader on each call. The static helpers prepare pictures
 * for sending. Uploads go through compressForUpload, which decodes via getBitmap and sampleSize
 * and re-encodes as JPEG. Share pictures go through compressTo, which lowers the quality and then
 * the size until the bytes fit a limit. getDiskBitmapNew writes copies under TEMP_DIR, and
 * cleanTempPic empties that folder.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.com.valralia.tf.MediaBean;

/**
 * The app's picture loader (xUtils BitmapUtils with the app's default pictures) and the picture
 * work around uploads and shares: compressing, encoding, thumbnails.
 */
public class MyBitmapUtils extends BitmapUtils {

    /** the longest side of an uploaded picture */
    private static final int UPLOAD_MAX_SIDE = 1280;
    /**
     * JPEG quality used for every upload encode, whether the picture comes from a file or from a
     * bitmap.
     */
    private static final int UPLOAD_QUALITY = 80;
    /** WeChat refuses a share thumbnail over 32KB, a mini-program picture over 128KB */
    private static final int WX_THUMB_MAX = 32 * 1024;
    private static final int WX_MINI_MAX = 128 * 1024;
    /**
     * Folder under the app cache directory, shared by getDiskBitmapNew and cleanTempPic.
     */
    private static final String TEMP_DIR = "temp_pic";

    /** The loader shared by the lists (paused while they scroll). */
    public static MyBitmapUtils bitmapUtils;

    private MyBitmapUtils(Context context) {
        super(context);
    }

    /**
     * @param shared true for the loader the lists share, false for a loader of its own
     */
    public static synchronized MyBitmapUtils getBitmapUtils(Context context, boolean shared) {
        // A non-shared loader is new on every call and is not kept. The shared one keeps the
        // context of its first caller.
        if (!shared) {
            return new MyBitmapUtils(context);
        }
        if (bitmapUtils == null) {
            bitmapUtils = new MyBitmapUtils(context);
        }
        return bitmapUtils;
    }

    /** A loader showing the picture defaultRes while loading and on failure. */
    public static MyBitmapUtils getBitmapUtils(Context context, boolean shared, int defaultRes) {
        // When shared is true, these settings change the one shared loader, so its later users
        // also get this defaultRes.
        MyBitmapUtils utils = getBitmapUtils(context, shared);
        utils.configDefaultLoadingImage(defaultRes);
        utils.configDefaultLoadFailedImage(defaultRes);
        return utils;
    }

    public static MyBitmapUtils getBitmapUtils(Context context, boolean shared, Bitmap defaultBitmap) {
        MyBitmapUtils utils = getBitmapUtils(context, shared);
        utils.configDefaultLoadingImage(defaultBitmap);
        utils.configDefaultLoadFailedImage(defaultBitmap);
        return utils;
    }

    /** The picture file decoded no larger than about width x height (null if it cannot be read). */
    public static Bitmap getBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size, so the sample is chosen before any pixels are
        // allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, width, height);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    public static Bitmap readBitmapAutoSize(Context context, String path, int width, int height) {
        return getBitmap(path, width, height);
    }

    private static int sampleSize(int outWidth, int outHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        // Doubles the sample while halving once more would still cover the target. Example:
        // 4000x3000 for 1280x1280 gives 2, which decodes 2000x1500, because a sample of 4 would
        // give 1000x750. The result therefore stays at or above the target. A failed size read
        // leaves the sample at 1.
        while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** A picture of the view as it is drawn now. */
    public static Bitmap getBitmapFromView(View view) {
        // max(1, …) lets a view that has not been laid out give a 1x1 bitmap instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes the transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The picture at path, reduced for upload, as JPEG bytes. */
    private static byte[] compressForUpload(String path) {
        // A null path or a file that cannot be decoded gives null, and each caller turns that into
        // its own fallback.
        Bitmap bitmap = getBitmap(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * Writes the picture at path, reduced for upload, to a temporary file; its path, or the
     * original path when it cannot be reduced.
     */
    public static String getDiskBitmapNew(Context context, String path) {
        byte[] data = compressForUpload(path);
        if (data == null) {
            return path;
        }
        // Every failure, from decoding to writing, returns the original path, so the result is
        // null only when path was null.
        File dir = new File(FileUtil.getCacheDir(context), TEMP_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return path;
        }
        // The current time in milliseconds goes before "_" and the original name, so two uploads
        // of the same name get separate files.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /** Deletes the temporary files written by getDiskBitmapNew. */
    public static void cleanTempPic(Context context) {
        // Passes the TEMP_DIR path to FileUtil.delAllFile; call it only when no path returned by
        // getDiskBitmapNew is still needed.
        FileUtil.delAllFile(new File(FileUtil.getCacheDir(context), TEMP_DIR).getPath());
    }

    /** The picture reduced for upload, as Base64 text ("" when it cannot be read). */
    public static String getCompressedBase64Image(String path) {
        byte[] data = compressForUpload(path);
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The bitmap (e.g. a video cover) reduced for upload, as Base64 JPEG text ("" when null). */
    public static String getCompressedBase64Image(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Bitmap scaled = bitmap;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > UPLOAD_MAX_SIDE) {
            // Scales the longer side down to 1280 and keeps the ratio: 2560x1440 gives 1280x720.
            // Smaller bitmaps are encoded at their own size.
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * UPLOAD_MAX_SIDE / side),
                    Math.max(1, bitmap.getHeight() * UPLOAD_MAX_SIDE / side), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The video file as Base64 text ("" when it cannot be read). */
    public static String getCompressedBase64Video(String path) {
        // The bytes are encoded unchanged, and a null from FileUtil.readLocalFile gives "".
        byte[] data = FileUtil.readLocalFile(path);
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The bytes of the file (null when it cannot be read). */
    public static ByteBuffer image2byte(String path) {
        try {
            // A null or malformed path throws inside the try and, like a read error, gives null.
            return ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Puts the files (pictures, or one video) into the media bean; with compress the pictures
     * are reduced for upload first.
     */
    public static void setMediaBeanOfImg(Context context, MediaBean bean, List<String> paths, boolean compress) {
        List<ByteBuffer> mediaList = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                ByteBuffer data = null;
                if (compress) {
                    // A video cannot be decoded as a picture, so compressForUpload gives null and
                    // the raw bytes below are used instead.
                    byte[] bytes = compressForUpload(path);
                    if (bytes != null) {
                        data = ByteBuffer.wrap(bytes);
                    }
                }
                if (data == null) {
                    data = image2byte(path);
                }
                // Unreadable files are skipped, so the list may be shorter than paths and its
                // indexes need not match.
                if (data != null) {
                    mediaList.add(data);
                }
            }
        }
        // The bean always gets a list, which is empty when nothing could be read.
        bean.setMediaList(mediaList);
    }

    /**
     * A share thumbnail as JPEG bytes, within WeChat's 32KB.
     *
     * @param quality the JPEG quality to start from; values below 10 start at 85
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int quality) {
        // Example: quality 5 starts at 85, and 150 starts at 100.
        return compressTo(bitmap, quality < 10 ? 85 : Math.min(quality, 100), WX_THUMB_MAX);
    }

    /** A mini-program picture scaled to the width, as JPEG bytes within 128KB. */
    public static byte[] bmpToByteArrays(Bitmap bitmap, int width) {
        Bitmap scaled = bitmap;
        if (width > 0 && bitmap.getWidth() > width) {
            // Only shrinks: 1000x800 at width 500 gives 500x400, while a narrower bitmap keeps its
            // size. bitmap must not be null.
            scaled = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
        }
        return compressTo(scaled, 90, WX_MINI_MAX);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the bytes fit. When even the last step is too
     * big, it halves both sides and starts again from the first quality. Example starting at 85:
     * it tries 85, 75, …, 15, then goes to half size.
     */
    private static byte[] compressTo(Bitmap bitmap, int quality, int maxBytes) {
        Bitmap current = bitmap;
        while (true) {
            int q = quality;
            byte[] data;
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, q, out);
                data = out.toByteArray();
                q -= 10;
            } while (data.length > maxBytes && q >= 10);
            // Stopping at a side of 16 or less ends the loop, and the last bytes are returned even
            // if they are still over maxBytes.
            if (data.length <= maxBytes || current.getWidth() <= 16 || current.getHeight() <= 16) {
                return data;
            }
            current = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
        }
    }

    /**
     * The address of a static map picture of the played courses, from the map server set in the
     * system property map.static.url; "" when none is set.
     */
    public static String returnStaticMapUrl(UserPlayedInfo info, int width, int height) {
        // The property is read on every call, so a value set later takes effect.
        String base = System.getProperty("map.static.url");
        if (base == null || base.isEmpty()) {
            return "";
        }
        StringBuilder markers = new StringBuilder();
        if (info != null && info.getPlay_list() != null) {
            for (UserPlayedProvince province : info.getPlay_list()) {
                if (province.getClub_list() == null) {
                    continue;
                }
                for (UserPlayedCourse course : province.getClub_list()) {
                    if (markers.length() > 0) {
                        markers.append('|');
                    }
                    // Each marker is a longitude,latitude pair, and pairs are joined by '|', e.g.
                    // 120.1,30.2|121.5,31.2.
                    markers.append(course.getLongitude2()).append(',').append(course.getLatitude2());
                }
            }
        }
        // A base that already has '?' gets '&': base?k=v becomes
        // base?k=v&width=300&height=200&markers=….
        return base + (base.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height + "&markers=" + markers;
    }
}
