/*
 * Converts dp to pixels; the added 0.5 rounds before truncation, e.g. 3dp at density 1.5 gives 5.
 */
package com.ralvevo.haoqiu.instantmessage.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class AndTools {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
