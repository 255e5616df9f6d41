/*
 * Builds the 80 face emoji when the class loads, one per code point from U+1F600 through U+1F64F
 * in order.
 */
package com.quaroto.golfbaselibrary.emoji.emoji;

/**
 * The face emoji (U+1F600 to U+1F64F).
 */
public class People {

    public static final Emojicon[] DATA;

    static {
        DATA = new Emojicon[0x1F64F - 0x1F600 + 1];
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
    }
}
