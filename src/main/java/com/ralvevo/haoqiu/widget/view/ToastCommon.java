/*
 * Shows short messages through ToastUtil from one shared, lazily created instance. A null text
 * falls back to the widget_followed string. When a Context is given, string resources are resolved
 * here; otherwise the resource id is passed straight to ToastUtil.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.ViewGroup;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;

/**
 * 统一样式的提示。ToastShow(context, root, text, duration) 不给文字时显示“已关注”。
 */
public class ToastCommon {

    private static ToastCommon instance;

    private ToastCommon() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ToastCommon createToastConfig() {
        if (instance == null) {
            instance = new ToastCommon();
        }
        return instance;
    }

    public void ToastShow(Context context, ViewGroup root, String text, int duration) {
        if (text == null) {
            if (context != null) {
                ToastUtil.show(context.getString(R.string.widget_followed));
            } else {
                ToastUtil.show(R.string.widget_followed);
            }
        } else {
            ToastUtil.show(text);
        }
    }

    public void ToastShow(Context context, int resId, int duration) {
        if (context != null) {
            ToastUtil.show(context.getString(resId));
        } else {
            ToastUtil.show(resId);
        }
    }
}
