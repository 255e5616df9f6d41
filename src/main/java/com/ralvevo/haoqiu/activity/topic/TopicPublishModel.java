/*
 * Builds styled text in which each #tag# (2 to 20 characters that are neither # nor whitespace,
 * between two # signs) is coloured and given a clickable span, while other text is copied
 * unchanged. It keeps no state; each call scans the string once with a regex.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布Model
 */
public class TopicPublishModel {

    /**
     * 获取带颜色的文本
     */
    public SpannableStringBuilder getSpannableString(final String str, final int color) {

        // "#golf#" matches. "#a#" is too short, and "#two words#" fails because of the space.
        String regexp = "\\#[^#\\s]{2,20}\\#";

        Pattern p = Pattern.compile(regexp);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        Matcher m = p.matcher(str);
        int lastIndex = 0;
        while (m.find()) {
            // Copies the plain text between the end of the previous tag and the start of this one.
            spannableBuilder.append(str.substring(lastIndex, m.start()));
            SpannableString spStr = new SpannableString(m.group(0));
            ForegroundColorSpan fRed = new ForegroundColorSpan(color);
            spStr.setSpan(fRed, 0, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The clickable span also paints the tag in a fixed blue and turns off
                    // underlining, in addition to the caller's colour span.
                    ds.setColor(Color.parseColor("#249df3"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            };
            spStr.setSpan(clickableSpan, 0, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(spStr);
            lastIndex = m.end();
        }
        if (!m.find()) {
            spannableBuilder.append(str.substring(lastIndex));
        }
        return spannableBuilder;
    }

}
