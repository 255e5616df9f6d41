/*
 * Callback that receives a path string for a collect action.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

public interface CollcetDialogListener {
    void collcetOpera(String path);
}
