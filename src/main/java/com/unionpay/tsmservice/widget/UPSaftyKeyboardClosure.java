/*
 * Dispatches Handler messages to the show, hide and editor-changed listeners of the keyboard it
 * holds, calling the keyboard's afterHide step after any hide listener.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardClosure implements Handler.Callback {
    
    /**
     * Listeners are read from this keyboard on each message, so listeners set later still take
     * effect.
     */
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardClosure(UPSaftyKeyboard safetyKeyboard) {
        keyboard = safetyKeyboard;
    }

    // what: 0 = shown, 1 = hidden, 2 = editor changed (arg1 carries the new value)
    @Override
    public final boolean handleMessage(Message msg) {
        final int n;
        
        switch (msg.what) {
            case 1:
                if (keyboard.hideListener != null) {
                    keyboard.hideListener.onHide();
                }
                // Runs whether or not a hide listener is set.
                UPSaftyKeyboard.afterHide(keyboard);
                n = 1;
                break;
        
            case 0:
                if (keyboard.showListener != null) {
                    keyboard.showListener.onShow();
                }
                n = 1;
                break;
            case 2 :
                if (keyboard.editorChangedListener != null) {
                    keyboard.editorState = msg.arg1;
                    keyboard.editorChangedListener.onEditorChanged(keyboard.editorState);
                }
                n = 1;
                break;
            default:
                n = 0;
                break;
        }
        // Unknown codes return false, so the Handler's own handleMessage receives them.
        return n != 0;
    }
}
