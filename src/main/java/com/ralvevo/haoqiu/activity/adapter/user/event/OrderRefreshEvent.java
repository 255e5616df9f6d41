/*
 * Declares a class holding one private activityType field, initialised to 0, with no accessors.
 */
package com.ralvevo.haoqiu.activity.adapter.user.event;

public class OrderRefreshEvent {
    private int activityType = 0;
}
