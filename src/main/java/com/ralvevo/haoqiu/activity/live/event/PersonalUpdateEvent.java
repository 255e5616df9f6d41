/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.ralvevo.haoqiu.activity.live.event;

public class PersonalUpdateEvent {
    public PersonalUpdateEvent() {
    }
}
