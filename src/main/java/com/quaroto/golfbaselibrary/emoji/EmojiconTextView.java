/*
 * Adds nothing to TextView; the constructors only forward to the matching super constructors, so
 * it can replace a plain TextView anywhere.
 */
package com.quaroto.golfbaselibrary.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView for text with emoji; the emoji are drawn by the system font.
 */
public class EmojiconTextView extends android.widget.TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
