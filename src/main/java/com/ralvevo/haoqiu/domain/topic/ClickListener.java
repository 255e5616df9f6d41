/*
 * Callback that receives a clicked TextBean and its position index.
 */
package com.ralvevo.haoqiu.domain.topic;

public interface ClickListener {
    void clickText(TextBean url, int position);
}
