/*
 * Empty class with no fields or methods.
 */
package com.ralvevo.haoqiu.activity.adapter.main.event;

public class BeginConnection {
}
