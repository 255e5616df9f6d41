/*
 * AppCompatTextView with no extra behaviour. The class gives layouts a distinct type to refer to,
 * and all its constructors just pass through.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 记分卡等页面用的 TextView（与 EditText_HUAZI 配套的样式控件）。
 */
public class HUAZI_TextView extends AppCompatTextView {

    public HUAZI_TextView(Context context) {
        super(context);
    }

    public HUAZI_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HUAZI_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
