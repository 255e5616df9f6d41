/*
 * Builds and shows a non-cancelable dialog with an optional title, an optional message and a
 * single confirm button, all during construction. The dialog comes from
 * DialogManager.customDialog. It is centred and sized from the screen's real width, then gets the
 * dialog_one_button layout as its content. Tapping the button calls the listener's onLeftClick, if
 * one is set, and then dismisses the dialog. The listener is read at click time, so one assigned
 * after the dialog is already showing still takes effect.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvevo.haoqiu.R;

import java.util.Objects;

public class OneButtonDialog {

    private final Context context;
    private final String title;
    private final String message;
    private final String btnStr;
    private OnViewClickListener listener;
    private Dialog mDialog;

    /**
     * 创建一个带标题，提示信息的一个规定按钮Dialog
     */
    OneButtonDialog(@NonNull Context context, String title, String message, String btnStr) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.btnStr = btnStr;
        this.listener = null;
        // initView shows the dialog at once, so constructing this object is enough to display it.
        initView();
    }

    public OneButtonDialog(@NonNull Context context, String title, String message) {
        this(context, title, message, (String) null);
    }

    public OneButtonDialog(@NonNull Context context, String title, String message, OnViewClickListener listener) {
        this(context, title, message, (String) null);
        // Assigned after this(...) has already shown the dialog; this still works because the
        // click handler reads the field only when the button is tapped.
        this.listener = listener;
    }

    private void initView() {
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        window.setGravity(Gravity.CENTER);
        // The context is cast to Activity to read the display's real size, so passing any other
        // kind of Context throws ClassCastException.
        Point outSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(outSize);
        // Truncated to 74% of the real display width: a 1080-pixel-wide screen gives 799.
        lp.width = (int) (outSize.x * 0.74);
        window.setAttributes(lp);
        mDialog.setCancelable(false);

        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.dialog_one_button, null);
        TextView mConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView mTitle = contentView.findViewById(R.id.tv_text_title);
        TextView mMessage = contentView.findViewById(R.id.tv_text_msg);
        // A null or empty message hides its view entirely; the title below follows the same rule.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mMessage.setText(message);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitle.setText(title);
        // With a null or empty btnStr the layout's own button text stays; both public constructors
        // pass null, so only the package-private one can change it.
        if (!TextUtils.isEmpty(btnStr)) {
            mConfirm.setText(btnStr);
        }
        mDialog.setContentView(contentView);
        mConfirm.setOnClickListener(v -> {
            if (null != listener) {
                listener.onLeftClick();
            }
            mDialog.dismiss();
        });
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The button handler here calls only onLeftClick; onRightClick has an empty body, so
     * subclasses need not implement it.
     */
    public abstract static class OnViewClickListener {
        public abstract void onLeftClick();

        public void onRightClick() {
        }
    }
}
