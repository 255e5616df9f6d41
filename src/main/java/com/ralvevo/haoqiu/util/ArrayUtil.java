package com.ralvevo.haoqiu.util;

/**
 * Id lists written as text ("1,2,3").
 */
public class ArrayUtil {

    public static int[] stringToIntArray(String data, String split) {
        if (data == null || data.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = data.split(split);
        int[] result = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                result[n++] = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                n--;
            }
        }
        return n == result.length ? result : java.util.Arrays.copyOf(result, n);
    }

    public static boolean inArray(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
