/*
 * Reports whether BuildProperties returns a value for the "ro.smartisan.version" key; an
 * IOException while reading the properties counts as false.
 */
package com.ralvevo.haoqiu.util;

import java.io.IOException;

public class PhoneTypeUtil {
    private static final String KEY_CHUIZI_VERSION_CODE = "ro.smartisan.version";

    public static boolean isChuiZi() {
        try {
            return BuildProperties.newInstance().getProperty(
                    KEY_CHUIZI_VERSION_CODE, null) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
