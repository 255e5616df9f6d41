/*
 * Callback contract with a single no-argument method, OnRefreshList, for a view to implement.
 */
package com.ralvevo.haoqiu.mvp.view;

public interface AymicHeadView {
     void OnRefreshList();
}
