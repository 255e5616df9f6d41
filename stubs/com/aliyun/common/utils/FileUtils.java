// Stand-in for the Aliyun SDK's FileUtils (com.aliyun.common.utils), which no registry serves.
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && new File(filePath).exists();
    }
}
