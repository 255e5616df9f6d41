/*
 * Converts coordinates between BD-09 and GCJ-02 by a fixed offset plus small sine and cosine
 * changes to the point's polar radius and angle around the origin. baidu2Gcj removes the offset
 * first and subtracts the changes, which reverses gcj2Baidu approximately, not exactly.
 */
package com.ralvevo.haoqiu.util;

/**
 * Converts coordinates between Baidu's BD-09 and the GCJ-02 system; every method takes and
 * returns longitude first: {longitude, latitude}.
 */
public class GPSPoint {

    /**
     * The angle scale used inside the sine and cosine terms of both conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 to BD-09. */
    public static double[] gcj2Baidu(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /** BD-09 to GCJ-02. */
    public static double[] baidu2Gcj(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * Gives the same result as baidu2Gcj.
     */
    public static double[] bd09_To_Gcj02(double lng, double lat) {
        return baidu2Gcj(lng, lat);
    }
}
