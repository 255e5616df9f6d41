/*
 * Adds nothing to EditText; its three constructors just pass their arguments to the matching super
 * constructors, so it works in code and layouts like the base widget.
 */
package com.quaroto.golfbaselibrary.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A EditText for text with emoji; the emoji are drawn by the system font.
 */
public class EmojiconEditText extends android.widget.EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
