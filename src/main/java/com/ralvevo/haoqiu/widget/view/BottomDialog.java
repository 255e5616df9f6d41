/*
 * Builds a dialog that sits at the bottom of the screen and spans its full width. The Builder
 * collects a content view and a height, then create() makes a BottomDialog with the
 * bottom_dialog_style theme, attaches the view, and sizes and pins the window. The height given to
 * setHeight is used both for the content's layout params and for the window, and it defaults to
 * WRAP_CONTENT.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

/**
 * 从底部弹出的对话框。用 Builder 设置内容 View（可选高度）后 create()。
 */
public class BottomDialog extends LOGDialog {

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog_style);
    }

    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new dialog that can be dismissed by touching outside it. With no
         * content view, the dialog is only sized and positioned.
         */
        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog(context, R.style.bottom_dialog_style);
            dialog.setCanceledOnTouchOutside(true);
            if (contentView != null) {
                // A view can have only one parent. The content view is therefore removed from any
                // earlier container, such as a dialog made by a previous create(), before it is
                // attached again.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            return dialog;
        }
    }
}
