/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.ralvevo.haoqiu.activity.adapter.user.event;

public class OrderPaySuccessEvent {
}
