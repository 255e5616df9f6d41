/*
 * Builds and immediately shows a centered two-button confirmation dialog whose title, tip text and
 * button labels come from the constructor. Every constructor funnels into the eight-argument one,
 * which stores the values and calls initView, so the dialog is already showing when construction
 * returns. Each button runs its optional listener and then dismisses the dialog; getmDialog
 * exposes the Dialog for further control.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class TwoButtonTipDialog {
    LinearLayout llAll;
    TextView tvCancel;
    TextView tvCost;
    TextView tvTime;
    TextView tvConfirm;
    TextView tvTip;
    TextView tvTitle;
    LinearLayout llBottom;
    private Context context;
    private OnViewRightClickListener mRightlistener;
    private Dialog mDialog;
    private String title;
    private String tip;
    /**
     * Default labels Cancel and Confirm; a null or empty constructor argument keeps them.
     */
    private String leftStr = "取消";
    private String rightStr = "确定";
    private OnViewLeftClickListener mLeftListener;


    @Deprecated
    public TwoButtonTipDialog(Context context, String title, String tip, String leftStr, String rightStr, OnViewLeftClickListener leftListener, OnViewRightClickListener mListener, boolean isCancelable) {
        this.context = context;
        this.title = title;
        this.mRightlistener = mListener;
        this.tip=tip;
        if (!TextUtils.isEmpty(leftStr)) {
            this.leftStr = leftStr;
        }
        if (!TextUtils.isEmpty(rightStr)) {
            this.rightStr = rightStr;
        }
        this.mLeftListener = leftListener;
        initView(isCancelable);
    }

    @Deprecated
    public TwoButtonTipDialog(Context context, String title, OnViewRightClickListener listener) {
        // Title only, default labels, cancelable, no left listener.
        this(context, title, null, null, null, null, listener, true);
    }

    @Deprecated
    public TwoButtonTipDialog(Context context, String title, String tip, OnViewRightClickListener listener) {
        this(context, title, tip, null, null, null, listener, true);
    }

    @Deprecated
    public TwoButtonTipDialog(Context context, String title, String tip, String leftStr, String rightStr, OnViewRightClickListener listener) {
        this(context, title, tip, leftStr, rightStr, null, listener, true);
    }

    @Deprecated
    public TwoButtonTipDialog(Context context, String title, String leftStr, String rightStr, OnViewRightClickListener mListener) {
        this(context, title, null, leftStr, rightStr, null, mListener, true);
    }

    @Deprecated
    public TwoButtonTipDialog(Context context, String title, String leftStr, String rightStr, OnViewLeftClickListener leftListener, OnViewRightClickListener mListener) {
        this(context, title, null, leftStr, rightStr, leftListener, mListener, true);
    }

    public Dialog getmDialog() {
        return mDialog;
    }

    private void initView(boolean isCancelable) {
        // The dialog is shown here; its window is resized and its content view set only
        // afterwards.
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 74% of the screen width, truncated: 1080 px gives 799.
        p.width = (int) (ScreenUtils.getScreenWidth(context)*0.74);
        window.setAttributes(p);

        // isCancelable governs both the back key and taps outside, replacing the false set above.
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(isCancelable);

        View view = View.inflate(context, R.layout.dialog_tip_all, null);

        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvCost = (TextView) view.findViewById(R.id.tv_cost);
        // An empty title hides the title view, and an empty tip hides the tip view.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvTip.setVisibility(!TextUtils.isEmpty(tip)?View.VISIBLE:View.GONE);
        tvTip.setText(tip);
        // The left button is hidden only when leftStr is empty.
        tvCancel.setVisibility(TextUtils.isEmpty(leftStr)? View.GONE:View.VISIBLE);
        tvCancel.setText(leftStr);
        tvConfirm.setText(rightStr);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                if (mLeftListener != null) {
                    mLeftListener.onLeftClick();
                }
                mDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightlistener != null) {
                    mRightlistener.onRightClick();
                }
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);

    }

    /**
     * Callback for the right (confirm) button.
     */
    public interface OnViewRightClickListener {
        void onRightClick();

    }

    /** 只关心右侧（确定）按钮的监听。 */
    public interface OnViewClickListener extends OnViewRightClickListener {
    }

    /**
     * Callback for the left button, invoked just before the dialog dismisses.
     */
    public interface OnViewLeftClickListener {

        void onLeftClick();
    }
}
