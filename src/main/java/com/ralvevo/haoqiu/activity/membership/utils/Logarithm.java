/*
 * Changes the base through natural logarithms.
 */
package com.ralvevo.haoqiu.activity.membership.utils;

/**
 * Logarithm to any base, used to scale the price chart's axis.
 */
public class Logarithm {

    /**
     * log of value to base, e.g. log(470, 10) = 2.67.
     */
    public static double log(double value, double base) {
        // A value of 0 gives negative infinity, and a negative value gives NaN.
        return Math.log(value) / Math.log(base);
    }
}
