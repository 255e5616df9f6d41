/*
 * Joins the strings into one text and colors each piece with the value at the same index in
 * color_id, returning a SpannableString for display. The values go straight to
 * ForegroundColorSpan, so they must be color values, and color_id needs at least as many entries
 * as listText or get(index) throws.
 */
package com.ralvevo.haoqiu.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class FontUtil {
    public static SpannableString formatTextView(List<String> listText, List<Integer> color_id) {
        StringBuffer long_str = new StringBuffer();
        for (int text_i = 0; text_i < listText.size(); text_i++) {
            long_str.append(listText.get(text_i));
        }
        ArrayList<ForegroundColorSpan> foregroundColorSpans = new ArrayList<ForegroundColorSpan>();
        for (int span_i = 0; span_i < color_id.size(); span_i++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color_id.get(span_i));
            foregroundColorSpans.add(foregroundColorSpan);
        }
        SpannableString builder = new SpannableString(long_str.toString());
        int start = 0;
        for (int index = 0; index < listText.size(); index++) {
            // The start comes from indexOf on the joined text, so a repeated piece is colored at
            // its first occurrence: ["ab", "ab"] spans 0–2 twice and leaves 2–4 uncolored.
            start = long_str.toString().indexOf(listText.get(index));
            int end = start + listText.get(index).length();
            builder.setSpan(foregroundColorSpans.get(index), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;

    }
}
