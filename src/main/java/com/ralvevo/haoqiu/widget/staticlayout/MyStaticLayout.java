/*
 * Wraps StaticLayout.Builder so callers pass constructor-style arguments plus ellipsize and
 * maxLines; text beyond maxLines is truncated with an ellipsis fitted to ellipsizedWidth.
 */
package com.ralvevo.haoqiu.widget.staticlayout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * 造一个限定最多行数、超出省略的 StaticLayout（分享图上画标题和描述用）。
 */
public class MyStaticLayout {

    private MyStaticLayout() {
    }

    public static StaticLayout getMyStaticLayout(CharSequence source, TextPaint paint, int width, Layout.Alignment align,
                                                 float spacingMult, float spacingAdd, boolean includePad,
                                                 TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines) {
        // A null source becomes empty text so that length() is safe. A negative width is clamped
        // to 0.
        CharSequence text = source == null ? "" : source;
        // Builder.setLineSpacing takes spacingAdd first and spacingMult second, the reverse of
        // this method's parameter order.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(0, width))
                .setAlignment(align)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsizedWidth)
                .setMaxLines(maxLines)
                .build();
    }
}
