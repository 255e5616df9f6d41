/*
 * Receives the caller's type tag and the chosen wheel indexes.
 */
package com.ralvevo.haoqiu.widget.view;

public interface OnSelectNumListener
{
    public void onSelectNum(int type, int[] num);
}
