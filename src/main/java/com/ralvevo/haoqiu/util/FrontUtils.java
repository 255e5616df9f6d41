/*
 * Decides from the default locale whether traditional Chinese is shown, and converts text between
 * simplified and traditional script with ICU transliterators. Each transliterator is created on
 * first use and kept in a static field. Both conversions are synchronized on the class, so
 * creating and using the shared instances happen one thread at a time.
 */
package com.ralvevo.haoqiu.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 简繁体: whether the app shows traditional Chinese (the device's language is traditional
 * Chinese), and the conversions between the two scripts.
 */
public class FrontUtils {

    private static Transliterator toTraditional;
    private static Transliterator toSimplified;

    /** 是否繁体: zh with the Hant script, or zh of Taiwan, Hong Kong or Macau. */
    public static boolean isTW() {
        Locale locale = Locale.getDefault();
        // Any language other than zh means simplified handling, whatever the country.
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country)
                || "MO".equals(country);
    }

    /** 简体转繁体 */
    public static synchronized String simplifiedTotraditional(String text) {
        // Null or empty text is returned as it is, without creating the transliterator.
        if (text == null || text.length() == 0) {
            return text;
        }
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }

    /** 繁体转简体 */
    public static synchronized String traditionalTosimplified(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }
}
