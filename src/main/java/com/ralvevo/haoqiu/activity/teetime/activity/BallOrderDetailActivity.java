/*
 * Shows the detail of one golf-bag order. onCreate reads the order id and the two flags, wires the
 * buttons and starts the load through run(ORDER_DETAIL). doProcessData keeps the detail in mDetail
 * and hands it to the four section layouts. The pay button reads mDetail, so paying works only
 * after a successful load. onBackPressed honours isReturnMain for both the toolbar back button and
 * the system back key.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDetailBasicInformationLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDetailOtherLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDetailPriceInformationLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDetailStatusLayout;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.List;

/**
 * 球包订单详情: loads one golf-bag order and shows its status, delivery, price and order data.
 * "isReturnMain" sends back to the home screen; "showPay" adds a pay button for an order that
 * still waits for payment.
 */
public class BallOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code tying run, doDataConnection and doProcessData together.
     */
    private static final int ORDER_DETAIL = 3007;

    private BallOrderDetailStatusLayout mStatusLayout;
    private BallOrderDetailBasicInformationLayout mBasicLayout;
    private BallOrderDetailPriceInformationLayout mPriceLayout;
    private BallOrderDetailOtherLayout mOtherLayout;
    private TextView mTvLogistics;
    private TextView mTvPay;

    private int mGolfBagOrderId;
    private boolean isReturnMain;
    private boolean showPay;
    /**
     * Stays null until a load succeeds without an error; the pay click checks for it.
     */
    private GolfBagOrderDetailBean mDetail;

    /**
     * Convenience overload that never shows the pay button.
     */
    public static void startActivity(Context context, int golfBagOrderId, boolean isReturnMain) {
        startActivity(context, golfBagOrderId, isReturnMain, false);
    }

    public static void startActivity(Context context, int golfBagOrderId, boolean isReturnMain, boolean showPay) {
        Intent intent = new Intent(context, BallOrderDetailActivity.class);
        intent.putExtra("golfBagOrderId", golfBagOrderId);
        intent.putExtra("isReturnMain", isReturnMain);
        intent.putExtra("showPay", showPay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_order_detail);
        mGolfBagOrderId = getIntent().getIntExtra("golfBagOrderId", 0);
        isReturnMain = getIntent().getBooleanExtra("isReturnMain", false);
        showPay = getIntent().getBooleanExtra("showPay", false);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getString(R.string.ball_order_detail));
        mStatusLayout = (BallOrderDetailStatusLayout) findViewById(R.id.status_layout);
        mBasicLayout = (BallOrderDetailBasicInformationLayout) findViewById(R.id.basic_information_layout);
        mPriceLayout = (BallOrderDetailPriceInformationLayout) findViewById(R.id.price_information_layout);
        mOtherLayout = (BallOrderDetailOtherLayout) findViewById(R.id.other_layout);
        mTvLogistics = (TextView) findViewById(R.id.tv_look_logistics);
        mTvPay = (TextView) findViewById(R.id.tv_pay_now);
        mTvLogistics.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        // Hidden until data arrives, so the pay button cannot be tapped before mDetail is set.
        mTvPay.setVisibility(View.GONE);

        showLoadingDialog();
        run(ORDER_DETAIL);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == ORDER_DETAIL) {
            return ShowUtil.getTFSendGolfBagInstance().client()
                    .getGolfBagOrderDetail(ShowUtil.getHeadBean(context, null), mGolfBagOrderId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        if (what != ORDER_DETAIL) {
            return;
        }
        // The detail is expected in params[1]. A null detail returns early and leaves every
        // section empty.
        GolfBagOrderDetailBean detail = (GolfBagOrderDetailBean) params[1];
        if (detail == null) {
            return;
        }
        // On an error mDetail and the pay button stay as they were, and the sections are not
        // filled.
        if (detail.getErr() != null) {
            ToastUtil.show(detail.getErr().getErrorMsg());
            return;
        }
        mDetail = detail;
        // The status banner is keyed by the first bag's book status, as the order lists show it.
        List<GolfBagSimpleBean> bags = detail.getGolfBagSimpleBeanList();
        // The status section is skipped when there are no bags or the first bag has no status; the
        // other sections are still filled.
        if (bags != null && !bags.isEmpty() && bags.get(0).getBookStatus() != null) {
            mStatusLayout.fillData(bags.get(0).getBookStatus().getValue());
        }
        mBasicLayout.fillData(detail);
        mPriceLayout.fillData(detail);
        mOtherLayout.fillData(detail);
        // Shown only after a successful load, and only when the caller asked for it.
        mTvPay.setVisibility(showPay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void afterProcess(int what, Object... params) {
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Goes through onBackPressed so that the isReturnMain rule also covers the toolbar
                // back button.
                onBackPressed();
                break;
            case R.id.tv_look_logistics:
                // Uses the id from the intent, so logistics can open even when the detail failed
                // to load.
                BallLookLogisticsActivity.startActivity(context, mGolfBagOrderId);
                break;
            case R.id.tv_pay_now:
                if (mDetail != null) {
                    OrderAllPayActivity.startIntentActivity(context, 1, mDetail.getGolfBagOrderId(), mDetail.getPriceCount(), 8);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The home screen is launched before this screen finishes, so leaving a detail opened with
        // isReturnMain lands on home instead of the previous screen.
        if (isReturnMain) {
            MainFragmentActivity.startActivity(context);
        }
        finish();
    }
}
