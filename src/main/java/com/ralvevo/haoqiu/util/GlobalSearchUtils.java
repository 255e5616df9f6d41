/*
 * Wraps each case-insensitive occurrence of a keyword in a text in a colored font tag, so the
 * keyword is matched as literal text because its regex metacharacters are escaped first. One
 * method parses the tagged string into a Spanned, and the other returns the raw markup.
 */
package com.ralvevo.haoqiu.util;

import android.text.Html;
import android.text.Spanned;

import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalSearchUtils {
    /**
     * 使用html改变关键字的颜色
     */
    public static Spanned changeKeywordsByHtml(String text, String keywords) {
        String wordReg = getWordReg(keywords);
        GLog.d("wordReg", "wordReg==" + wordReg);
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile(wordReg, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        while (m.find()) {
            // quoteReplacement stops a backslash or dollar sign in the matched text from being
            // read as an escape or group reference. m.group() keeps the text's own casing, so the
            // keyword "ab" wraps "AB" as it is written.
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color=\"#249df3\">" + m.group() + "</font>"));
        }
        m.appendTail(sb);
        return Html.fromHtml(sb.toString());
    }

    public static StringBuffer changeKeywordsColorByHtml(String text, String keywords) {
        String wordReg = getWordReg(keywords);
        GLog.i("wordReg", "wordReg==" + wordReg);
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile(wordReg, Pattern.CASE_INSENSITIVE);
        //字符串中包含模式p指定的内容
        Matcher m = p.matcher(text);
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color=\"#249df3\">" + m.group() + "</font>"));
        }
        m.appendTail(sb);
        // The markup is returned unparsed, unlike changeKeywordsByHtml.
        return sb;
    }


    // Escapes the regex metacharacters in the keywords
    private static String getWordReg(String keywords) {
        // The backslash must be doubled before the other characters are escaped, or the
        // backslashes added by later steps would be doubled too.
        if (keywords.contains("\\")) {
            keywords = keywords.replace("\\", "\\\\");
        }

        if (keywords.contains("?")) {
            keywords = keywords.replace("?", "\\?");
        }

        if (keywords.contains("^")) {
            keywords = keywords.replace("^", "\\^");
        }

        if (keywords.contains("$")) {
            keywords = keywords.replace("$", "\\$");
        }

        if (keywords.contains("+")) {
            keywords = keywords.replace("+", "\\+");
        }

        if (keywords.contains("*")) {
            keywords = keywords.replace("*", "\\*");
        }
        // $0 puts back each matched character after a literal backslash, so "a.(b)" becomes
        // "a\.\(b\)".
        keywords = keywords.replaceAll("[.|()\\[\\]{}]", "\\\\$0");
        return keywords;
    }
}
