/*
 * Shows a centered two-button tip dialog as soon as it is constructed, built through
 * DialogManager.customDialog with a custom theme and the dialog_download_tip layout. Each button
 * forwards to the matching OnViewClickListener method and then dismisses; the listener is supplied
 * afterwards through setOnViewClickListener.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class DownTipsDialog {

    private Dialog mDialog;
    private Context context;
    private OnViewClickListener listener;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout llAll;
    public DownTipsDialog(Context context) {
        this.context = context;
        initView();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        // The dialog is shown before its content view is set, so its window exists for the gravity
        // change below.
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        View view = View.inflate(context, R.layout.dialog_download_tip, null);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);

        mDialog.setContentView(view);
        // Calls the registered listener before dismissing, so setOnViewClickListener must run
        // before the user can tap.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
                mDialog.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
                mDialog.dismiss();
            }
        });
    }

    public interface OnViewClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
