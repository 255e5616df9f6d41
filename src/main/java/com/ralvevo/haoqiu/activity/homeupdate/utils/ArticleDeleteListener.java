/*
 * Callback with the id and list position of a removed article.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

/**
 * 首页不感兴趣,看过了监听器
 */

public interface ArticleDeleteListener{
    void onArtileDeleteBack(int id,int position);
}
