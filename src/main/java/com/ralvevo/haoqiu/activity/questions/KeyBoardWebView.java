/*
 * Wraps the WebView's input connection so that, once a listener is set, the soft keyboard's Enter
 * never reaches the page and calls OnEnterKeyListener.onEnterKey instead; with no listener every
 * key and every piece of text passes through unchanged.
 */
package com.ralvevo.haoqiu.activity.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.webkit.WebView;

/**
 * 文章编辑用的 WebView：软键盘上的回车不交给网页，而是告诉监听者（由它去调网页的换行）。
 */
public class KeyBoardWebView extends WebView {

    public interface OnEnterKeyListener {
        void onEnterKey();
    }

    private OnEnterKeyListener enterKeyListener;

    public KeyBoardWebView(Context context) {
        super(context);
    }

    public KeyBoardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnterKeytListener(OnEnterKeyListener listener) {
        this.enterKeyListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            // Without a connection there is nothing to wrap, so no keyboard input is intercepted.
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Both key-down and key-up are consumed, but the callback fires only on key-up, so
                // one press gives one call.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && enterKeyListener != null) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        enterKeyListener.onEnterKey();
                    }
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Keyboards that send Enter as committed text rather than as a key event are
                // caught here; only text exactly equal to a newline matches, so longer text that
                // contains newlines passes through.
                if ("\n".equals(String.valueOf(text)) && enterKeyListener != null) {
                    enterKeyListener.onEnterKey();
                    return true;
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }
}
