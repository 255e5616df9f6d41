/*
 * Directory helpers that do not throw for a missing or unreadable path. Both listers go through
 * listChildren, which turns a null path or a failed listing into an empty array, so callers get an
 * empty list instead of null. getChildFiles and getChildDirs apply the same three tests in order:
 * kind, hidden, then the caller's filter.
 */
package com.common.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 目录是否存在
     */
    public static boolean isDirExist(String dirPath) {
        // Null or empty paths count as not existing, without touching the file system.
        if (dirPath == null || dirPath.length() == 0) return false;
        File dir = new File(dirPath);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * 目录下的文件（不含子目录），filter 为 null 时不过滤
     * @param hasHideFile 是否包含隐藏文件
     */
    public static List<File> getChildFiles(FileFilter filter, String dirPath, boolean hasHideFile) {
        List<File> list = new ArrayList<>();
        for (File file : listChildren(dirPath)) {
            if (!file.isFile()) continue;
            if (!hasHideFile && file.isHidden()) continue;
            // The filter sees only entries that passed the kind and hidden tests.
            if (filter != null && !filter.accept(file)) continue;
            list.add(file);
        }
        return list;
    }

    /**
     * 目录下的子目录，filter 为 null 时不过滤
     * @param hasHideDir 是否包含隐藏目录
     */
    public static List<File> getChildDirs(FileFilter filter, String dirPath, boolean hasHideDir) {
        List<File> list = new ArrayList<>();
        for (File file : listChildren(dirPath)) {
            if (!file.isDirectory()) continue;
            if (!hasHideDir && file.isHidden()) continue;
            if (filter != null && !filter.accept(file)) continue;
            list.add(file);
        }
        return list;
    }

    private static File[] listChildren(String dirPath) {
        if (dirPath == null) return new File[0];
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = new File(dirPath).listFiles();
        return files == null ? new File[0] : files;
    }
}
