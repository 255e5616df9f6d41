/*
 * An empty marker class; an instance holds no state beyond its type.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleJoinExitEvent {

    public CircleJoinExitEvent() {
    }
}
