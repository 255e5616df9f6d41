/*
 * An immutable event. The position is set once in the constructor and only read afterwards.
 */
package com.ralvevo.haoqiu.event;

/**
 * 文章被删除后发出, 带它在列表中的位置。
 */
public class ArticleDeleteEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public ArticleDeleteEvent(int position) {
        this.position = position;
    }
}
