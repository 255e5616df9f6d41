/*
 * An empty class with no fields or methods, so only its type can carry information.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

public class HomeFollowDataEvent {
}
