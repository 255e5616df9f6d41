/*
 * Parses the colour text once, in the constructor, and applies it with underlining off each time
 * the span is drawn.
 */
package com.ralvevo.haoqiu.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in its own colour (a text such as "#ff6600"), not underlined;
 * subclasses say what a click does.
 */
public abstract class MyClickableSpan extends ClickableSpan {

    private final int color;

    public MyClickableSpan(String color) {
        int c;
        try {
            c = Color.parseColor(color);
        } catch (RuntimeException e) {
            c = 0xFF295998;
        }
        this.color = c;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
