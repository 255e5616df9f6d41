/*
 * Callback that receives a flag string when an item is collected.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

public interface CollectFlagListener {

    void onItemCollect(String flage);
}
