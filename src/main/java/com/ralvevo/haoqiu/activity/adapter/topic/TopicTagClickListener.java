/*
 * Callback interface reporting a clicked tag by its key string.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

public interface TopicTagClickListener {
    /**
     * tag点击
     *
     * @param key
     */
    void tagOnclick(String key);
}
