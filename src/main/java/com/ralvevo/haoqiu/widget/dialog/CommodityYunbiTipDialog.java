/*
 * Shows a full-width informational dialog about coupons, whose message depends on the coupon count
 * passed to the constructor. onCreate inflates the layout, binds the views, wires the single
 * confirm button, and picks the message text; Confirm or an outside tap closes it.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

public class CommodityYunbiTipDialog extends LOGDialog implements View.OnClickListener {

    private Context context;
    /**
     * Decides which message initData shows; zero selects the fixed notice.
     */
    private int mCouponCount;

    TextView tvTip;
    TextView tvConfirm;
    LinearLayout llBottom;
    LinearLayout llAll;

    public CommodityYunbiTipDialog(Context context, int mCouponCount) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.mCouponCount = mCouponCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        View view = View.inflate(context, R.layout.dialog_commodity_yunbi_tip, null);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same sizing as the cart dialog: full width, height fitted to content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(lp.width, lp.height);
        dialogWindow.setContentView(view);

        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);


        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initData() {
        // With a count of 3, the else branch formats 3 into the text_give_coupon_msg string
        // resource; only exactly zero takes the fixed notice.
        if (mCouponCount == 0) {
            tvTip.setText("平台不定时推出返券活动，可通过购买指定商品或消费满指定金额等情况获取，详情留意官方活动告示");
        } else {
            tvTip.setText(context.getResources().getString(R.string.text_give_coupon_msg, mCouponCount));
        }
    }

    private void initView() {
        // Confirm is the only wired view and it merely dismisses the dialog.
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (tvConfirm == v) {
            dismiss();
        }
    }
}
