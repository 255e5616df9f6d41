/*
 * Fieldless, methodless class; an instance carries no data beyond its type.
 */
package com.ralvevo.haoqiu.activity.dategolf.event;

public class YaoBallListEvent {
}
