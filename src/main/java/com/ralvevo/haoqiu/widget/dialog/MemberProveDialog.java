/*
 * Centered three-option dialog built with DialogManager.customDialog and shown from the
 * constructor. Its width is 74% of the display's real width, which is read through an Activity
 * cast, so the context must be an Activity. All three options close the dialog, and only tv_one
 * also notifies OnMemberProveListener.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.util.Objects;

public class MemberProveDialog {

    private final Context context;
    private Dialog mDialog;
    private final OnMemberProveListener onMemberProveListener;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;

    public MemberProveDialog(Context context,OnMemberProveListener onMemberProveListener) {
        this.context = context;
        this.onMemberProveListener = onMemberProveListener;
        initView();
    }

    private void initView() {

        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = Objects.requireNonNull(window).getAttributes();
        window.setGravity(Gravity.CENTER);
        Point point = new Point();
        ((Activity) (context)).getWindowManager().getDefaultDisplay().getRealSize(point);
        // Example: a 1080-pixel-wide display gives (int)(1080 * 0.74) = 799 pixels.
        attributes.width = (int) (point.x * 0.74);
        window.setAttributes(attributes);
        // The final state is cancelable by back and by touching outside.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_member_prove, null);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvThree = (TextView) view.findViewById(R.id.tv_three);

        // Closes the dialog first, then calls the listener if one was given.
        Objects.requireNonNull(tvOne).setOnClickListener(v -> {
            mDialog.dismiss();
            if(onMemberProveListener != null){
                onMemberProveListener.onClick();
            }
        });
        Objects.requireNonNull(tvTwo).setOnClickListener(v -> {
            mDialog.dismiss();
        });
        Objects.requireNonNull(tvThree).setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // The content is set after the dialog is shown and its buttons are wired.
        mDialog.setContentView(view);
    }

    public interface OnMemberProveListener {
        void onClick();
    }


}
