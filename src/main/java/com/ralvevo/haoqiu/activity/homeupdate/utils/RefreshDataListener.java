/*
 * Callback for asking the home list to refresh.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

public interface RefreshDataListener{
    void onHomeListRefresh();
}
