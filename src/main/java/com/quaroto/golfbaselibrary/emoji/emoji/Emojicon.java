/*
 * Wraps one emoji as its UTF-16 text, built from a code point, a single char or a ready string;
 * instances are serializable and equal exactly when their texts are equal.
 */
package com.quaroto.golfbaselibrary.emoji.emoji;

import java.io.Serializable;

/**
 * One emoji, held as its text.
 */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;

    private String emoji;

    private Emojicon() {
    }

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Above U+FFFF the text is a surrogate pair, so 0x1F600 yields a string of length 2; an
     * invalid code point makes Character.toChars throw.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = newString(codePoint);
        return emoji;
    }

    public static Emojicon fromChar(char ch) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = Character.toString(ch);
        return emoji;
    }

    public static Emojicon fromChars(String chars) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = chars;
        return emoji;
    }

    public static String newString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the text, matching hashCode, so two instances built from the same code
        // point are equal and hash alike.
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
