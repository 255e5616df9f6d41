/*
 * Adds a page name to NumSelectDialog; the name is set once in the constructor and is only read
 * back through getPageName.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.View;

/**
 * 选时间段的滚轮对话框（NumSelectDialog 的一种），pageName 标明从哪个页面打开。
 */
public class TimeDialog extends NumSelectDialog {

    private final String pageName;

    public TimeDialog(Context context, String pageName, View view) {
        super(context, view);
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
