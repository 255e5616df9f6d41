/*
 * Shows the outcome of a payment taken from intent extras and routes the user on from it. A
 * pay_state of 0 is success and any other value is failure; texts, icons and the left button
 * change with it. For successful orders of type 0 it posts OrderPaySuccessEvent and requests
 * awards with CONSUME_AWARD, whose reply fills the coupon list and the red packet icon. The back
 * button, back key and each navigation that finishes set RESULT_OK first.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderPaySuccessEvent;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

import de.greenrobot.event.EventBus;

/**
 * 支付结果
 */

public class PayFinishActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Request id for the award query; doDataConnection returns null for any other id.
     */
    private static final int CONSUME_AWARD = 1;

    ImageView back;
    TextView centerText;
    TextView tvTip;
    TextView tvCoupon;
    TextView tvCouponTip;
    TextView tvOrderRight;
    TextView tvOrderLeft;
    TextView tvResult;
    ImageView ivResult;
    ListViewForScrollView lvCoupon;
    LinearLayout llAllCoupon;
    LinearLayout llCoupon;

    ImageView ivRedPacket;
    RelativeLayout topHeight;
    View view;
    /**
     * The -1 start value is overwritten in getIntentData, where a missing "pay_state" extra reads
     * as 0 and so as success.
     */
    private int mOrderStatus = -1;//0成功 其它失败
    private int mOrderId;
    private int mOrderPrice;
    /**
     * Decides both whether awards are fetched (type 0 only) and where "查看订单" leads (types 0, 4 and
     * 5).
     */
    private int mOrderType;
    private CouponAdapter adapter;
    private RedPacket redPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetStatusBarColor(true);
        setContentView(R.layout.activity_pay_finish);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivRedPacket = (ImageView) findViewById(R.id.iv_red_packet);
        ivResult = (ImageView) findViewById(R.id.iv_result);
        llAllCoupon = (LinearLayout) findViewById(R.id.ll_all_coupon);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        lvCoupon = (ListViewForScrollView) findViewById(R.id.lv_coupon);
        topHeight = (RelativeLayout) findViewById(R.id.top_height);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvCouponTip = (TextView) findViewById(R.id.tv_coupon_tip);
        tvOrderLeft = (TextView) findViewById(R.id.tv_order_left);
        tvOrderRight = (TextView) findViewById(R.id.tv_order_right);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        view = findViewById(R.id.view);
        // Intent data must be read before initView and initData, because both branch on
        // mOrderStatus and mOrderType.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mOrderStatus = getIntent().getIntExtra("pay_state", 0);
        mOrderType = getIntent().getIntExtra("order_type", 0);
        // order_price is in fen, as the pay screen holds it, and is passed on unchanged in
        // leftClick. For example, 8850 stays 8850.
        mOrderPrice = getIntent().getIntExtra("order_price", 0);
    }

    private void initView() {
        back.setOnClickListener(this);
        back.setImageResource(R.mipmap.ic_back_btn_default_white);
        back.setVisibility(View.VISIBLE);
        centerText.setText(mOrderStatus == 0 ? "付款成功" : "付款失败");
        centerText.setTextColor(ContextCompat.getColor(this, R.color.white));
        topHeight.setBackgroundColor(ContextCompat.getColor(this, R.color.color_249df3));
        view.setVisibility(View.GONE);
        ivResult.setImageResource(mOrderStatus == 0 ? R.drawable.icon_success : R.drawable.icon_failed);
        tvResult.setText(mOrderStatus == 0 ? "恭喜您付款成功！" : "很遗憾，您支付失败了");
        // The tip line is shown only on failure.
        tvTip.setVisibility(mOrderStatus == 0 ? View.GONE : View.VISIBLE);
        tvOrderLeft.setText(mOrderStatus == 0 ? "查看订单" : "重新支付");
        adapter = new CouponAdapter(this, false);
        lvCoupon.setAdapter(adapter);
        tvOrderLeft.setOnClickListener(this);
        tvOrderRight.setOnClickListener(this);
        ivRedPacket.setOnClickListener(this);
    }

    /**
     * 查询奖励
     */
    private void initData() {
        // Only a successful order of type 0 posts the event and asks for awards; other screens
        // show no coupons from the server.
        if (mOrderType == 0 && mOrderStatus == 0) {
            // The event is posted before the request, so it fires whatever the award reply turns
            // out to be.
            EventBus.getDefault().post(new OrderPaySuccessEvent());
            run(CONSUME_AWARD);
        }
    }

    @Override
    public Object doDataConnection(final int requestId, Object... params) throws Exception {
        // Awards are looked up by session and order id under the "commodity" kind.
        return requestId == CONSUME_AWARD ? OrderService.consumeAward(UserManager.getSessionId(PayFinishActivity.this), mOrderId, "commodity") : null;
    }

    @Override
    public void doProcessData(int requestId, Object... params) {
        super.doProcessData(requestId, params);
        if (requestId == CONSUME_AWARD) {
            // The reply arrives in params[1]; a null reply ends here and leaves the coupon and red
            // packet views as laid out.
            CouponRedPacket bean = (CouponRedPacket) params[1];
            if (bean == null) {
                return;
            }
            redPacket = bean.getRed_packet();
            if (redPacket != null) {
                // The packet is shown once on arrival, and the icon stays visible so
                // redPacketClick can reopen it.
                TeetimeResultActivity.showPacket(this, redPacket);
            }
            ivRedPacket.setVisibility(redPacket==null?View.GONE:View.VISIBLE);
            if (bean.getCoupon_list() != null && !bean.getCoupon_list().isEmpty()) {
                // Amounts are summed and then divided by 100 with integer division, so 1500 + 850
                // = 2350 shows as 23.
                int totalPrice = 0;
                for (int i = 0; i < bean.getCoupon_list().size(); i++) {
                    totalPrice = totalPrice + bean.getCoupon_list().get(i).getCoupon_amount();
                }
                tvCoupon.setText(getResources().getString(R.string.text_package_get_money, totalPrice/100));
                adapter.setData(bean.getCoupon_list());
                adapter.notifyDataSetChanged();
            }
            // The coupon block is hidden when the list is null or empty.
            llAllCoupon.setVisibility(bean.getCoupon_list()==null || bean.getCoupon_list().isEmpty()? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, since each is a single field looked up in onCreate.
        if (v == back) {
            setResult(RESULT_OK);
            finish();
        } else if (v == tvOrderLeft) {
            leftClick();
        } else if (v == tvOrderRight) {
            // The right button goes to the main screen whatever the payment outcome.
            startActivity(new Intent(this, MainFragmentActivity.class));
            setResult(RESULT_OK);
            finish();
        } else if (v == ivRedPacket) {
            redPacketClick();
        }
    }

    //红包
    private void redPacketClick() {
        if (redPacket != null) {
            TeetimeResultActivity.showPacket(this, redPacket);
        }
    }

    /**
     * 查看订单或重新支付
     */
    private void leftClick() {
        // Success: type 0 opens the order list with argument 1, type 4 with 0, and type 5 opens
        // the member date-golf screen for this order; any other type does nothing and the screen
        // stays open.
        if (mOrderStatus == 0) {
            if (mOrderType == 0) {
                AllTypeOrderListsActivity.start(context, 1);
                setResult(RESULT_OK);
                finish();
            } else if (mOrderType == 4) {
                AllTypeOrderListsActivity.start(context, 0);
                setResult(RESULT_OK);
                finish();
            }else if (mOrderType == 5) {
                MemberDateGolfActivity.startIntentActivity(context,mOrderId);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // Failure: reopens payment for the same order id, price and type, then closes this
            // screen.
            Intent intent = new Intent(this, OrderAllPayActivity.class);
            intent.putExtra("order_id", mOrderId);
            intent.putExtra("order_price", mOrderPrice);
            intent.putExtra("order_type", mOrderType);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // The back key acts like the back button and reports RESULT_OK rather than the default
        // cancel.
        setResult(RESULT_OK);
        finish();
    }
}
