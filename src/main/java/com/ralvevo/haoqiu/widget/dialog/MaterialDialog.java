package com.ralvevo.haoqiu.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * 标题 + 内容 + 两个按钮的提示框。setTitle/setMessage/setXxxButton 可链式调用，最后 show()。
 * setShowAsOverlay(true) 时若不是在 Activity 里弹出（如广播里），把窗口设为悬浮窗类型。
 */
public class MaterialDialog {

    private final Context context;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private boolean showAsOverlay;
    private boolean canceledOnTouchOutside = true;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public MaterialDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public MaterialDialog setShowAsOverlay(boolean showAsOverlay) {
        this.showAsOverlay = showAsOverlay;
        return this;
    }

    public MaterialDialog setTitle(int resId) {
        builder.setTitle(resId);
        return this;
    }

    public MaterialDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        builder.setMessage(resId);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveListener = listener;
        builder.setPositiveButton(text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        builder.setNegativeButton(text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public void show() {
        dismiss();
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (showAsOverlay && !(context instanceof Activity) && window != null) {
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        // 按钮点击不自动关闭对话框，由调用方的监听决定（通常会调用 dismiss()）
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
    }

    private void bind(Button button, View.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            });
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
