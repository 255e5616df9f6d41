/*
 * EditText that draws its left icon and hint centred by shifting the canvas before the normal
 * draw. This happens only when it has no focus, no text and a left drawable.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索框：没有焦点且为空时，左侧图标和提示文字一起居中显示；获得焦点后回到左侧。
 */
public class IconCenterEditText extends AppCompatEditText {

    public IconCenterEditText(Context context) {
        super(context);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        boolean center = !isFocused() && length() == 0 && left != null;
        if (center) {
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            float contentWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 300, padding 10 each side, hint 100 wide, icon 24 and drawable
            // padding 8 give content 132 and dx = (280 - 132) / 2 = 74. A negative dx, which
            // occurs when the content is wider than the space, is clamped to 0.
            float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
            int save = canvas.save();
            canvas.translate(Math.max(0, dx), 0);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
