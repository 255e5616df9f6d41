/*
 * Turns Chinese text into toneless lower-case pinyin with pinyin4j, one character at a time. It
 * keeps the first reading of each character and copies every other character through unchanged.
 */
package com.ralvevo.haoqiu.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The pinyin of a Chinese text, lower case without tones; other characters stay as they are.
 */
public class PinYinKit {

    public static String getPingYin(String inputString) throws BadHanyuPinyinOutputFormatCombination {
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v in the output.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        // The input is trimmed first, so " 好球 " gives "haoqiu"; letters, digits and punctuation
        // inside the text are appended as they are.
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyin = null;
            // Only characters in U+4E00..U+9FA5 are looked up. For a character with several
            // readings the first one returned is used, and a failed or empty lookup keeps the
            // character itself.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyin = null;
                }
            }
            if (pinyin != null && pinyin.length > 0) {
                output.append(pinyin[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
