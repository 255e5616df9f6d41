/*
 * Installs InputFilters on an EditText, and each setter replaces every filter the field had. The
 * width-counting filter measures the text that stays around the edit and trims the insert to fit.
 * The special-character filter strips matching chars before a LengthFilter caps the length. A
 * filter returns null to accept the insert unchanged.
 */
package com.quaroto.golfbaselibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input limits for EditText: a plain length limit, a limit where a non-ASCII (e.g. Chinese)
 * character counts twice, and a limit that also refuses special characters.
 */
public class EditTextUtil {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\\s]");

    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * @param maxCount the limit counted in ASCII units; a wide character counts 2
     */
    public static void setEditTextMaxTwoChar(EditText editText, final int maxCount) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The room left is the limit minus the width of the kept text before dstart and
                // after dend, so the replaced range counts as freed. Example: limit 10 with kept
                // text "ab中" (width 4) leaves 6, and inserting "中中中d" keeps "中中中".
                int keep = maxCount - (countTwoChar(dest, 0, dstart) + countTwoChar(dest, dend, dest.length()));
                int used = 0;
                for (int i = start; i < end; i++) {
                    // Each UTF-16 char is weighed alone, so a character outside the BMP, being two
                    // chars, weighs 4.
                    int w = source.charAt(i) < 128 ? 1 : 2;
                    if (used + w > keep) {
                        return source.subSequence(start, i);
                    }
                    used += w;
                }
                return null;
            }
        }});
    }

    /**
     * Refuses the special characters and limits the text to maxLength characters.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        InputFilter special = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (SPECIAL.matcher(String.valueOf(c)).matches()) {
                        if (sb == null) {
                            // The builder is made at the first special char, seeded with the text
                            // before it; later ordinary chars are appended, so "ab!c" becomes
                            // "abc".
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                return sb == null ? null : sb.toString();
            }
        };
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }

    private static int countTwoChar(CharSequence s, int from, int to) {
        int count = 0;
        for (int i = from; i < to; i++) {
            count += s.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
