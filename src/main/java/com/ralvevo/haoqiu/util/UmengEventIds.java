/*
 * Event ID constants, each value equal to its own field name.
 */
package com.ralvevo.haoqiu.util;

public class UmengEventIds {

    public static String btnTeachingCoach = "btnTeachingCoach";    //教练
    public static String btnSearchBarButton ="btnSearchBarButton"; //搜索

}
