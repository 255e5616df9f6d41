/*
 * Immutable event object that holds only the category id given at construction.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 全部圈子页点击了某个分类，带分类 id。
 */
public class CirCleAllTypeClickEvent {
    private int categoryId;

    public CirCleAllTypeClickEvent(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
