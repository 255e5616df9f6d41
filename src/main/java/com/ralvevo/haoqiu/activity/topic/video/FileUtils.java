/*
 * Static helpers over java.io.File paths. Each one returns false or 0 for a null path instead of
 * throwing.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 视频处理和下载列表用到的文件小工具
 */
public class FileUtils {

    /**
     * 删除一个文件（不是文件或不存在时什么也不做）
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile is false for directories and missing paths, so only existing plain files are
        // deleted, and the result is false otherwise.
        return file.isFile() && file.delete();
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 建目录
     *
     * @param clean 目录已存在时是否先清空其中的文件
     */
    public static boolean createDir(String path, boolean clean) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // An existing directory counts as success. With clean set, only its direct files are
        // removed and subfolders stay. A path that is an existing file makes mkdirs return false.
        if (dir.isDirectory()) {
            if (clean) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()) {
                            f.delete();
                        }
                    }
                }
            }
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * 字节数转成 B / KB / MB / GB 文字，例如 1536 为 "1.50KB"
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero and negative sizes both give "0B". The thresholds step by 1024, so 1048576 gives
        // "1.00MB".
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
