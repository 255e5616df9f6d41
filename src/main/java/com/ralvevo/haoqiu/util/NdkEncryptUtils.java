/*
 * Loads native library "golf" on class init; getKey is implemented there.
 */
package com.ralvevo.haoqiu.util;

public class NdkEncryptUtils {
    static {
        System.loadLibrary("golf");
    }

    public static native String getKey();
}
