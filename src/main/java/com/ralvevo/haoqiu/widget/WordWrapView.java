/*
 * Flow layout of tags that reports, after layout, when the tags wrap onto more than one line.
 * setmHorizontalCoumn only passes its value to FlowLayout's setMaxLines.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevo.haoqiu.widget.view.FlowLayout;

/**
 * 自动换行的标签布局。排出的行数多于一行时回调 OnLineListener.lineCount()；
 * setmHorizontalCoumn(n) 限制最多显示 n 行。
 */
public class WordWrapView extends FlowLayout {

    public interface OnLineListener {
        void lineCount();
    }

    private OnLineListener onLineListener;
    /**
     * Last line count reported; it stops the callback from firing on every layout pass.
     */
    private int notifiedLines;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLineListener(OnLineListener onLineListener) {
        this.onLineListener = onLineListener;
    }

    public void setmHorizontalCoumn(int lines) {
        setMaxLines(lines);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int lines = getLineCount();
        // Example: a layout with 3 lines fires once and later passes with 3 lines don't, while 2
        // lines fire again. A single line never fires and does not reset notifiedLines.
        if (onLineListener != null && lines > 1 && lines != notifiedLines) {
            notifiedLines = lines;
            onLineListener.lineCount();
        }
    }
}
