/*
 * Measures normally, then for wrapped text without an exact width measures again at the width of
 * the widest line.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行时宽度收紧到最长一行的 TextView（不留折行后多出的右侧空白）。
 */
public class WrapContentTextView extends AppCompatTextView {

    public WrapContentTextView(Context context) {
        super(context);
    }

    public WrapContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // An EXACTLY width is fixed by the parent and is left unshrunk.
        if (layout != null && layout.getLineCount() > 1
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float max = 0;
            for (int i = 0; i < layout.getLineCount(); i++) {
                max = Math.max(max, layout.getLineWidth(i));
            }
            int width = (int) Math.ceil(max) + getCompoundPaddingLeft() + getCompoundPaddingRight();
            if (width < getMeasuredWidth()) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            }
        }
    }
}
