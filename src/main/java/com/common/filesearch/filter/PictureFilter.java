/*
 * Accepts only non-directory files whose lowercased name ends with one of five image extensions.
 * For example, Photo.JPG passes, but a folder named x.png does not.
 */
package com.common.filesearch.filter;

import java.io.File;
import java.io.FileFilter;

public class PictureFilter implements FileFilter {
    private String[] format = new String[]{".jpg", ".jpeg", ".png", ".gif", ".bmp"};

    @Override
    public boolean accept(File pathname) {
        if (pathname == null) {
            System.out.println("pathname == null");
            return false;
        } else if (pathname.isDirectory()) {
            return false;
        }

        for (int i = 0; i < format.length; i++) {
            // Lowercasing makes the match case-insensitive. The suffixes include the dot, so a
            // name like "apng" does not match ".png".
            if (pathname.getName().toLowerCase().endsWith(format[i])) {
                return true;
            }
        }

        return false;
    }
}
