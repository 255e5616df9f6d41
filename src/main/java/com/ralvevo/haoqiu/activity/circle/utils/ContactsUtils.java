/*
 * Two static helpers: a probe that opens and then releases the default camera, and a formatter
 * that shows counts in units of ten thousand.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.hardware.Camera;

/**
 * 直播、开播前用到的小工具：相机能否打开、粉丝数的显示格式。
 */
public class ContactsUtils {

    /**
     * 试着打开一次相机再放掉；打不开（被占用或没有权限）时返回 false。
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera != null) {
                // 部分机型没有权限时 open 不报错，要调一次参数才会失败
                camera.setParameters(camera.getParameters());
            }
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Released on every path, so the probe never leaves the camera held.
                camera.release();
            }
        }
    }

    /**
     * 一万以内照原样显示，一万及以上写成 "1.2w" 这样保留一位小数。
     */
    public static String formatInteger2(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        // Truncates to one decimal: 12345 gives tenth 12, shown as 1.2w; 19999 gives 1.9w; 20000
        // gives 2w with no .0.
        int tenth = count / 1000;
        return (tenth % 10 == 0 ? String.valueOf(tenth / 10) : (tenth / 10) + "." + (tenth % 10)) + "w";
    }
}
