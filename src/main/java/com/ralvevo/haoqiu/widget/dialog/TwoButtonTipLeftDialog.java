/*
 * Builds and immediately shows a centered two-button dialog from a title, two labels and one
 * listener, using the left-aligned tip layout. The constructor stores the values and calls
 * initView, which shows the dialog, sizes its window from the real display size and then binds the
 * views. Only the confirm view reports to the listener; the cancel view just dismisses.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.util.Objects;

public class TwoButtonTipLeftDialog {
    LinearLayout llAll;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvTip;
    TextView tvTitle;
    LinearLayout llBottom;
    private final Context context;
    private Dialog mDialog;
    private final String title;
    private String tip;
    private boolean isshowTip;
    private final String leftStr;
    private final String rightStr;
    private final OnViewClickListener listener;


    /**
     * Does all its work in the constructor; context must be an Activity, because initView reads
     * that Activity's display.
     */
    public TwoButtonTipLeftDialog(Context context, String title, String leftStr, String rightStr, OnViewClickListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        initView();
    }


    private void initView() {
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        // requireNonNull fails fast with a NullPointerException if the dialog has no window.
        android.view.WindowManager.LayoutParams p = Objects.requireNonNull(window).getAttributes();
        window.setGravity(Gravity.CENTER);
        Point outSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(outSize);

        // The real size includes system bars, so a 1080 px wide display gives a 799 px dialog.
        p.width = (int) (outSize.x * 0.74);
        window.setAttributes(p);

        // Always cancelable by the back key or an outside tap.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(context, R.layout.dialog_tip_all_left, null);

        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        Objects.requireNonNull(tvTip).setVisibility(isshowTip ? View.VISIBLE : View.GONE);
        tvTip.setText(tip);
        // The confirm view shows leftStr and the cancel view shows rightStr.
        Objects.requireNonNull(tvConfirm).setText(leftStr);
        Objects.requireNonNull(tvCancel).setText(rightStr);
        // The listener is optional; the dialog dismisses after it runs.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            mDialog.dismiss();
        });
        // Cancel only dismisses and reports nothing.
        tvCancel.setOnClickListener(v -> mDialog.dismiss());
        mDialog.setContentView(view);
    }


    public interface OnViewClickListener {
        void onClick();
    }

}
