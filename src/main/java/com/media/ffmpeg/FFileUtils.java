/*
 * Static path helpers for video work files; null or empty paths give false or an empty string
 * instead of throwing. deleteDir removes a tree depth-first, children before their parent, because
 * a directory can only be deleted once it is empty.
 */
package com.media.ffmpeg;

import java.io.File;

/**
 * 文件工具 for the video work files.
 */
public class FFileUtils {

    private FFileUtils() {
    }

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /** Deletes a directory and all it holds; true when it is gone. */
    public static boolean deleteDir(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // A path that is already gone counts as deleted.
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child that fails to delete is not reported here. It leaves the parent
                // non-empty, so the final delete returns false.
                delete(child);
            }
        }
        return file.delete();
    }

    /** "a/b/clip.mp4" gives "clip" */
    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole, so ".nomedia" stays ".nomedia", while "x.tar.gz"
        // gives "x.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** "a/b/clip.mp4" gives "a/b" */
    public static String getDirName(String path) {
        if (path == null) {
            return "";
        }
        String parent = new File(path).getParent();
        // A bare name such as "clip.mp4" has no parent and gives an empty string.
        return parent == null ? "" : parent;
    }
}
