/*
 * Declares no fields, only an empty constructor, so instances carry no data.
 */
package com.ralvevo.haoqiu.activity.live.event;

/**
 * 刷新临时搜索条件
 */

public class UpdateSearchBeforeEvent {
    public UpdateSearchBeforeEvent() {
    }
}
