/*
 * Decides from a path's extension whether it names an image, asking the platform MIME map first
 * and falling back to a fixed list of common image extensions when the map has no entry.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 按文件名判断媒体文件的类型
 */
public class MediaFileUtils {

    public static boolean isImageFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // No dot, or a dot as the last character as in "photo.", means no extension, so the answer
        // is false.
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        // Lowercased with a fixed locale so "IMG.JPG" matches as "jpg" whatever the device
        // language.
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime != null) {
            return mime.startsWith("image/");
        }
        return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("gif")
                || extension.equals("bmp") || extension.equals("webp");
    }
}
