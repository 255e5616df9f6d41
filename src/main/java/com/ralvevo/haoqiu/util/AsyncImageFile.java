package com.ralvevo.haoqiu.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture or video by URL into the app's cache and gives its local path; a file already
 * fetched is reused. Blocking: call it off the main thread.
 */
public class AsyncImageFile {

    public static String getImageFile(Context context, String url) {
        return fetch(context, url, "images", ".jpg");
    }

    /** A picture of a chat message, saved with the given extension (e.g. ".jpg"). */
    public static String getImageFileYX(Context context, String url, String extension) {
        return fetch(context, url, "yx_images", extension);
    }

    /** A video of a chat message, saved with the given extension (e.g. ".mp4"). */
    public static String getVideoFileYx(Context context, String url, String extension) {
        return fetch(context, url, "yx_videos", extension);
    }

    /** @return the local path, or null when it cannot be fetched */
    private static String fetch(Context context, String url, String folder, String extension) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return new File(url).exists() ? url : null;
        }
        File dir = new File(FileUtil.getCacheDir(context), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, FileUtil.hashKeyForDisk(url) + (extension == null ? "" : extension));
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        File part = new File(dir, file.getName() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return part.renameTo(file) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            part.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
