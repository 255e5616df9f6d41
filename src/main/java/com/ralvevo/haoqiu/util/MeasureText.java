/*
 * Two separate measures: a character count that weighs every non-ASCII char double, and the pixel
 * width from the view's Paint.
 */
package com.ralvevo.haoqiu.util;

import android.widget.TextView;

/**
 * The length of a text: in half-width units (a wide character counts 2), or drawn in a TextView's
 * font, in pixels.
 */
public class MeasureText {

    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Example: "ab中" gives 1+1+2 = 4. An emoji is two UTF-16 chars, so it counts 4.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static float getTextLength(String text, TextView textView) {
        if (text == null || textView == null) {
            return 0;
        }
        return textView.getPaint().measureText(text);
    }
}
