/*
 * Builds a SpannableStringBuilder in which each listed range is drawn in its own color without
 * underline and, when a listener is given, forwards taps to it. Ranges that fall outside the
 * string are skipped rather than reported. The four-argument overload wraps a single range with no
 * listener.
 */
package com.ralvevo.haoqiu.util;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TextViewUtils {

    /**
     * A null or empty str, or a null list, returns an empty builder instead of throwing.
     */
    public static SpannableStringBuilder buildSpannableString(String str, List<SpannableEntity> spansList) {
        if (!TextUtils.isEmpty(str) && spansList != null) {
            int strLength = str.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            for (final SpannableEntity item : spansList) {
                // Only the upper bounds are checked: for "abc" (length 3) a range starting at 3 or
                // ending at 4 is skipped, while start and end themselves are not compared to each
                // other.
                if ((item.start < strLength) && (item.end <= strLength)) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (item.clickListener != null) {
                                item.clickListener.onClick(widget);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // The super call applies the default link style first, and the color
                            // and underline set after it override that.
                            super.updateDrawState(ds);
                            ds.setColor(item.color);
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    }, item.start, item.end,
                            0
                    );
                }
            }
            return builder;
        } else {
            return new SpannableStringBuilder("");
        }
    }

    /**
     * The range gets no listener, so tapping it does nothing.
     */
    public static SpannableStringBuilder buildSpannableString(String str, int start, int end, int color) {
        SpannableEntity spansEntity = new SpannableEntity(start, end, color);
        List<SpannableEntity> list = new ArrayList<>();
        list.add(spansEntity);
        return buildSpannableString(str, list);
    }


    /**
     * Plain holder for one range, in string offsets with end exclusive; clickListener may stay
     * null.
     */
    public static class SpannableEntity {

        public int start;
        public int end;
        public int color;
        public View.OnClickListener clickListener;

        public SpannableEntity(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        public SpannableEntity(int start, int end, int color, View.OnClickListener clickListener) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.clickListener = clickListener;
        }
    }
}
