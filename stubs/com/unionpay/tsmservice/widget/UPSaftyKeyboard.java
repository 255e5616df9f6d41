// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.widget.UPSaftyKeyboard (the UnionPay
// safety keyboard, drawn by the UnionPay TSM service, which is not here): the listeners and the
// editor state that its handler callback uses.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
    OnHideListener hideListener;
    OnShowListener showListener;
    OnEditorListener editorChangedListener;
    int editorState;

    /** after hiding: no keyboard window to release here */
    static void afterHide(UPSaftyKeyboard keyboard) {
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnEditorListener {
        void onEditorChanged(int state);
    }
}
