/*
 * Builds and immediately shows a non-cancellable, centred summary dialog for ending a mic link,
 * keeping no reference to the dialog after construction. Both constructors store their arguments
 * and call initDialog. initDialog fills in the elapsed time and a cost line, then wires two
 * buttons. Only confirm reaches the caller, through the listener. The constructor that takes a
 * name also replaces the title with a question asking whether to interrupt the current link to
 * invite that person.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

public class LiveMikeBillingDialog {

    /**
     * Duration passed to DateUtil.format for the time line.
     */
    private long time;
    /**
     * Amount on the cost line, labelled as income when isAnchor is true and as payment otherwise,
     * each with its own currency unit.
     */
    private int earnings;
    private Context context;
    private String name;
    private boolean isAnchor;
    private onMikeBillingListener listener;

    public LiveMikeBillingDialog(Context context, long time, int earnings, boolean isAnchor, onMikeBillingListener listener) {
        this.time = time;
        this.context = context;
        this.earnings = earnings;
        this.isAnchor = isAnchor;
        this.listener = listener;
        initDialog();
    }

    public LiveMikeBillingDialog(Context context, String name, long time, int earnings, boolean isAnchor, onMikeBillingListener listener) {
        this.time = time;
        this.context = context;
        this.earnings = earnings;
        this.isAnchor = isAnchor;
        this.listener = listener;
        this.name = name;
        initDialog();
    }

    public void initDialog() {
        // The dialog is local, so only the two button handlers can close it; the caller gets no
        // handle to dismiss it.
        final Dialog mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);

        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 74% of the screen width, truncated to int; a 1080 px wide screen gives 799 px.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.74);
        window.setAttributes(lp);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.live_finish_mike_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCost = (TextView) view.findViewById(R.id.tv_cost);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        // With a null or empty name, the layout's own title text stays.
        if (!TextUtils.isEmpty(name))
            tvTitle.setText("邀请" + name + "连麦将会中断当前连麦,是否确定?");
        tvTime.setText(DateUtil.format(time));
        tvCost.setText((isAnchor ? "所得收入: " : "支付费用: ") + earnings + (isAnchor ? "高球币" : "云币"));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; confirm then only closes the dialog.
                if (null != listener)
                    listener.onClickConfirm();
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(view);
        mDialog.show();
    }

    public interface onMikeBillingListener {
        void onClickConfirm();
    }
}
