/*
 * True only when SystemCheckUtils returns a non-null, non-empty value for the MIUI version
 * property.
 */
package com.ralvevo.haoqiu.util;

/**
 * Whether the phone runs Xiaomi's MIUI.
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        String name = SystemCheckUtils.getSystemProperty("ro.miui.ui.version.name");
        return name != null && !name.isEmpty();
    }
}
