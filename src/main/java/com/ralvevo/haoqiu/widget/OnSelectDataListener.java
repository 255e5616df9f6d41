/*
 * Callback that reports a selection result code and the selected strings.
 */
package com.ralvevo.haoqiu.widget;

public interface OnSelectDataListener {
    void onSelectNum(int res,String[] selectStr);
}
