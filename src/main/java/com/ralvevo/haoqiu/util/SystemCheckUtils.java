package com.ralvevo.haoqiu.util;

import android.os.Build;

/**
 * The phone's maker and system, as push and layout code needs them.
 */
public class SystemCheckUtils {

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Smartisan (锤子) phones. */
    public static boolean isSmartisan() {
        return "smartisan".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** "huawei", "xiaomi" or "android", as the server's device type. */
    public static String getAndroidSystemType() {
        if (isHuaWei()) {
            return "huawei";
        }
        if (isXiaoMi()) {
            return "xiaomi";
        }
        return "android";
    }

    /** An Android system property, or null. */
    static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
