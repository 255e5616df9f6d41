/*
 * EditText that shows a clear icon at its right edge while it has text and, when focus decides,
 * clears the text when that icon is tapped. A text watcher and an internal focus listener set the
 * icon, and both keep the existing left drawable. setCompoundDrawables is overridden to remember
 * the current right drawable, and onTouchEvent uses it to test whether a release landed on the
 * icon. Caller focus listeners are stored separately, so the internal one always stays installed
 * and runs after them.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.Objects;

/***
 * 添加了功能：
 * 1）右侧"X"文本清除按钮的控制
 */
public class XEditText extends AppCompatEditText {
    /**
     * When false, the text watcher leaves the drawables alone and focus changes hide the icon; set
     * it before the user interacts.
     */
    private boolean addDrawableRight = true;
    /**
     * Null whenever no clear icon is shown, so taps at the right edge are then ignored.
     */
    private Drawable drawableRight;
    private Rect rBounds;
    Context context;
    public XEditText(Context context) {
        super(context);
        this.context = context;
        addChangeEvent(context, null);
    }
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addChangeEvent(context, attrs);
    }
    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addChangeEvent(context, attrs);
    }
    public void setAddRightDrawable(boolean addDrawableRight) {
        this.addDrawableRight = addDrawableRight;
    }

    /**
     * Focus listener set by callers through setOnFocusChangeListener; it is called before the icon
     * update.
     */
    private OnFocusChangeListener outListener;
    private final OnFocusChangeListener innerListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (outListener != null) {
                outListener.onFocusChange(v, hasFocus);
            }
            // The left drawable is read and passed back so changing the right icon never drops it.
            // With the clear button turned off, gaining focus shows no icon; losing focus always
            // hides it.
            Drawable drawableLeft = getCompoundDrawables()[0];
            if (hasFocus && addDrawableRight) {
                if (StringUtils.isEmpty(Objects.requireNonNull(getText()).toString())) {
                    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, ContextCompat.getDrawable(context, R.mipmap.delet_city_list), null);
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }

        }
    };

    /**
     * Attaches the text watcher and installs the internal focus listener on the base view. All
     * three constructors run it once.
     */
    private void addChangeEvent(final Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XEditText);
        a.recycle();
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!addDrawableRight) {
                    return;
                }
                Drawable drawableLeft = getCompoundDrawables()[0];
                // Sets a 20-pixel gap between the text and the drawables each time the text
                // changes.
                setCompoundDrawablePadding(20);
                if (StringUtils.isEmpty(Objects.requireNonNull(getText()).toString())) {
                    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, ContextCompat.getDrawable(context, R.mipmap.delet_city_list), null);
                }

            }
        });
        // super is called here because the override below only stores the caller's listener and
        // does not install it.
        super.setOnFocusChangeListener(innerListener);

    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Never replaces innerListener; passing null just stops forwarding to the caller.
        outListener = l;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Keeps the current right drawable, so taps are measured against it only while it is
        // shown.
        drawableRight = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger release is checked; down and move events go straight to the base class.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (drawableRight != null) {
                    rBounds = drawableRight.getBounds();
                    final int x = (int) event.getX();
                    // The hit zone reaches 20 pixels past each side of the icon. For example, with
                    // a width of 500, right padding of 10 and an icon 40 wide, a release with x
                    // between 431 and 509 clears the text.
                    if (x > getWidth() - getPaddingRight() - rBounds.width() - 20 &&
                            x < getWidth() - getPaddingRight() + 20) {
                        // 控件右侧按钮被点击
                        setText("");
                        // Changing the action to cancel stops the base class from treating this
                        // release as a tap.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops the references to the drawable and its bounds before the base finalizer runs.
        drawableRight = null;
        rBounds = null;
        super.finalize();
    }
}
