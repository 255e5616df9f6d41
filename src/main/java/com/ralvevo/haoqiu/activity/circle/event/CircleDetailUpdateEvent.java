/*
 * Carries no data at all; receivers can only react to its type.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleDetailUpdateEvent {


    public CircleDetailUpdateEvent() {

    }
}
