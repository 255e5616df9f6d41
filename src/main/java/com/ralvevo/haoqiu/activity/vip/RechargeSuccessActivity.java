/*
 * Shows the screen reached after a recharge. It reads an optional amount passed by the caller and
 * wires up a back button and a next button. The next button opens
 * PerfectInformationFirstStepActivity with the member id and a type chosen from that amount, then
 * leaves the same way back does. Every exit through onBackPressed posts a RefreshUrlEvent with 0
 * on the default EventBus. A GET_DEPOSIT branch fetches deposit info through OrderService and
 * writes the balance into the price text.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;

import de.greenrobot.event.EventBus;

public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {

    private static final String RECHARGE_MONEY = "recharge_money";
    protected ImageView iv_back;
    protected TextView tv_title;

    protected TextView tv_success_price;
    protected Button btn_next;
    protected DepositInfo depositInfo;
    private int money = 0;

    public static void startIntentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeSuccessActivity.class));
    }

    /**
     * Passes the amount as an int extra under RECHARGE_MONEY. The one-argument overload sends no
     * extras, which onCreate reads as 0.
     */
    public static void startIntentActivity(Activity activity, int money) {
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        intent.putExtra(RECHARGE_MONEY, money);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_success);
        // With no extras, money stays 0; getInt also gives 0 when the key is absent.
        money = getIntent().getExtras() != null ? getIntent().getExtras().getInt(RECHARGE_MONEY) : 0;
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.back);
        tv_title = findViewById(R.id.center_text);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.text_recharge_titles);

        tv_success_price = findViewById(R.id.tv_success_price);
        btn_next = findViewById(R.id.btn_next);

        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // An amount of exactly 99 sends 1. Anything else, including the 0 from the
                // no-amount overload, sends 2.
                PerfectInformationFirstStepActivity.startIntentActivity(this,
                        UserManager.getMemberId(context),
                        money == 99 ? 1 : 2);
                onBackPressed();
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... data) throws Exception {
        switch (what) {
            case GET_DEPOSIT:
                return OrderService.getDepositInfo(UserManager.getSessionId(this), 1);
            default:
                break;
        }
        return null;
    }

    private static final int GET_DEPOSIT = 1;

    @Override
    public void doProcessData(int what, Object... data) {
        if (what == GET_DEPOSIT) {
            // The result is taken from data[1]. A null bean or a negative balance leaves the price
            // text as the layout set it.
            depositInfo = (DepositInfo) data[1];
            if (depositInfo != null && depositInfo.getDeposit_balance() >= 0) {
                tv_success_price.setText(getString(R.string.text_recharge_success_price, String.valueOf(depositInfo.getDeposit_balance())));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the activity handles back, so the back button, the next button and the
        // system back each post this event.
        EventBus.getDefault().post(new RefreshUrlEvent(0));
    }
}
