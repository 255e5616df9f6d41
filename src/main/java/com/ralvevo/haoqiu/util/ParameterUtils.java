/*
 * Collects the request parameters in a TreeMap so they stay sorted by name; null names and values
 * are dropped. makeSign then signs a given map and stores the result under "sign" in this
 * request's parameters. Add every parameter before signing, because the stored sign is computed
 * once and a later add does not change it.
 */
package com.ralvevo.haoqiu.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数: the parameters of one JSON mode API request, kept sorted by name, and their sign.
 * <p>
 * The sign rule: take every parameter except "sign" whose value is not empty, in name order,
 * and join them as name=value with "&amp;"; put the key before and after that text; the sign is
 * the MD5 of those bytes (in the given charset) as 32 upper-case hex digits, sent as "sign".
 */
public class ParameterUtils {

    public static final String SIGN = "sign";

    /**
     * Adding a name again replaces its value. TreeMap orders names as Strings, so upper-case names
     * sort before lower-case ones.
     */
    private final TreeMap<String, String> params = new TreeMap<>();

    /** Adds one parameter; a null value is not sent. */
    public void addStringParam(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        params.put(name, value);
    }

    /** Numbers and flags go as their text ("12", "1.5", "true"). */
    public void addStringParam(String name, Object value) {
        // Boxed values such as Integer or Double reach this overload rather than the primitive
        // ones: 12 gives "12" and 1.0 gives "1.0".
        addStringParam(name, value == null ? null : String.valueOf(value));
    }

    public void addStringParam(String name, int value) {
        addStringParam(name, String.valueOf(value));
    }

    public void addStringParam(String name, long value) {
        addStringParam(name, String.valueOf(value));
    }

    public void addStringParam(String name, double value) {
        addStringParam(name, String.valueOf(value));
    }

    public void addStringParam(String name, float value) {
        addStringParam(name, String.valueOf(value));
    }

    public void addStringParam(String name, boolean value) {
        addStringParam(name, String.valueOf(value));
    }

    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    public String get(String name) {
        return params.get(name);
    }

    /** The parameters themselves (not a copy). */
    public TreeMap<String, String> getParamsMap() {
        return params;
    }

    /**
     * Signs the given parameters with key and adds the sign to this request's parameters. The
     * method name is signed through its "mode" parameter; it is added when missing.
     */
    public void makeSign(String apiMethodName, Map<String, String> values, String key, String charset) {
        // Puts "mode" into the caller's values map itself, never overwrites a "mode" already
        // there, and needs values to be non-null.
        if (apiMethodName != null && apiMethodName.length() > 0 && !values.containsKey("mode")) {
            values.put("mode", apiMethodName);
        }
        // Only params receives the sign; values is not given one.
        params.put(SIGN, sign(values, key, charset));
    }

    /** The sign of the parameters (see the class comment). */
    public static String sign(Map<String, String> values, String key, String charset) {
        if (key == null) {
            key = "";
        }
        StringBuilder text = new StringBuilder(key);
        boolean first = true;
        // Copying into a TreeMap orders the names the same way whatever map is passed. Example:
        // {b=2, a=1, c="", sign=x} with key K gives the text Ka=1&b=2K.
        for (Map.Entry<String, String> entry : new TreeMap<>(values).entrySet()) {
            // Skipping "sign" means that re-signing a map that already holds a sign gives the same
            // result.
            if (SIGN.equals(entry.getKey()) || entry.getValue() == null || entry.getValue().length() == 0) {
                continue;
            }
            if (!first) {
                text.append('&');
            }
            first = false;
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.toString().getBytes(charset == null ? "UTF-8" : charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 keeps negative bytes at two digits, so -1 gives FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
