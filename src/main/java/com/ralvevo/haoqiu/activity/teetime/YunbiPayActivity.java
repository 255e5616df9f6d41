/*
 * Pays an order in full with yunbi, the user's balance. The order id, price, balance and product
 * type come from the intent extras. The pay button is enabled only when the balance covers the
 * price. A click picks the service id from the product type: 1 for PAY, 2 for COMMODITY_ORDER_PAY
 * and 3 for TEACHING_ORDER_PAY. doDataConnection then calls the matching service. doProcessData
 * finishes with RESULT_OK only when the reply carries no pay_xml, and a teaching order also hands
 * back the returned CoachOrder.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.CoachOrder;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 云币支付
 *
 */

public class YunbiPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three ids link the product type chosen in onClick to the matching branches of
     * doDataConnection and doProcessData.
     */
    private static final int COMMODITY_ORDER_PAY = 1;
    private static final int PAY = 2;
    private static final int TEACHING_ORDER_PAY = 3;
    private TextView tTitle; // 标题
    private Button refresh;
    private ImageView back;
    private ProgressBar running;
    private int order_id;
    /**
     * Read from the "type" extra. Only 1, 2 and 3 start a payment, and any other value makes the
     * pay button do nothing.
     */
    private int product_type;
    private int total_price;
    private int total_yunbi;
    private TextView tv_total_price;
    private TextView tv_yunbi;
    private TextView tv_yunbi_unpay;
    private Button bt_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yunbi_pay);
        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_yunbi = (TextView) findViewById(R.id.tv_yunbi);
        bt_pay = (Button) findViewById(R.id.bt_pay);
        tv_yunbi_unpay = (TextView) findViewById(R.id.tv_yunbi_unpay);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_payed_by_yunbi));
        order_id = getIntent().getExtras().getInt("order_id");
        total_price = getIntent().getExtras().getInt("total_price");
        // The price is an integer and is shown with a ￥ prefix and no decimals.
        tv_total_price.setText("￥" + total_price);
        total_yunbi = getIntent().getExtras().getInt("total_yunbi");
        product_type = getIntent().getExtras().getInt("type");
        tv_yunbi.setText(total_yunbi + "");
        bt_pay.setOnClickListener(this);
        // An equal balance counts as enough. For example, a balance of 300 against a price of 250
        // enables payment and fills the hint with 250. A balance of 200 disables the button and
        // leaves the hint with its layout text.
        if(total_yunbi>=total_price){
            tv_yunbi_unpay.setVisibility(View.VISIBLE);
            tv_yunbi_unpay.setText(getResources().getString(R.string.text_yunbi_payed_after,total_price));
            bt_pay.setEnabled(true);
        }else {
            tv_yunbi_unpay.setVisibility(View.VISIBLE);
            bt_pay.setEnabled(false);
        }
    }


    @Override
    public Object doDataConnection(int serviceID, Object... obj) throws Exception {
        switch (serviceID) {
            case COMMODITY_ORDER_PAY:
                // Commodity and teaching payments use the same argument pattern: the order id,
                // then 2, two zeros and an empty string.
                return OrderService.commodityOrderPay(UserManager.getSessionId(YunbiPayActivity.this), order_id, 2,0,0, "");

            case PAY:
                // This service takes string arguments, so the order id is converted to text and
                // the numbers are passed as "2" and "0".
                return OrderService.orderPayUnionPay(UserManager.getSessionId(YunbiPayActivity.this), order_id + "", "2","","0", "");

            case TEACHING_ORDER_PAY:
                return CoachService.teachingOrderPay(UserManager.getSessionId(YunbiPayActivity.this), order_id, 2,0,0, "");

            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int serviceID, Object... obj) {
        super.doProcessData(serviceID, obj);
        running.setVisibility(View.GONE);
        switch (serviceID) {
            case COMMODITY_ORDER_PAY:
                CommodityOrder commodityOrder = (CommodityOrder) obj[1];
                if (commodityOrder.getPay_xml() == null || StringUtils.isEmpty(commodityOrder.getPay_xml().toString())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            case PAY:
                Order order = (Order) obj[1];
                if (order.getPay_xml() == null || StringUtils.isEmpty(order.getPay_xml().toString())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            case TEACHING_ORDER_PAY:
                CoachOrder teachOrder = (CoachOrder) obj[1];
                if (teachOrder.getPay_xml() == null || StringUtils.isEmpty(teachOrder.getPay_xml().toString())) {
                    // The paid CoachOrder goes back to the caller under the key "coachOrder".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coachOrder", teachOrder);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int serviceID, String errorMsg) {
        super.doProcessError(serviceID, errorMsg);
        ToastUtil.show(YunbiPayActivity.this, errorMsg);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.bt_pay:
                // Each product type maps to one service id; the matching reply is handled in
                // doProcessData.
                if(product_type ==1){
                    run(PAY);
                }else if(product_type ==2){
                    run(COMMODITY_ORDER_PAY);
                }else if(product_type ==3){
                    run(TEACHING_ORDER_PAY);
                }
                break;
            default:
                break;

        }
    }
}
