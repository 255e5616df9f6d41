/*
 * Returns a cache folder and creates it when absent. The mkdirs result is ignored, so the path is
 * returned even if creation failed.
 */
package com.ralvevo.haoqiu.instantmessage.util;

import android.content.Context;

import java.io.File;

/**
 * 文件工具 for the message and list caches.
 */
public class FileUtil {

    /** 缓存目录: the external cache when there is one, else the internal cache. */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
