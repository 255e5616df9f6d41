/*
 * Callback that receives the article id of a deleted list entry.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

/**
 * 删除数据监听
 **/
public interface DeleteDataListener {
    void onHomeListDelete(int articleId);


}
