/*
 * Loads the balance with one request, turns a tapped amount into a recharge order with a second,
 * then opens the shared pay screen for that order and reacts to its result. Both requests start
 * with run and an id, reach doDataConnection under that id, and have their results read from
 * data[1] in doProcessData; the chosen amount is kept in price between those steps. Amounts are in
 * yuan on screen but multiplied by 100 for the server and the pay screen, and the returned balance
 * is divided by 100 for display.
 */
package com.ralvevo.haoqiu.activity.live.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.live.event.PersonalUpdateEvent;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.order.LiveChargeYunbiOrderBean;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 云币充值: 显示云币余额, 选一个金额生成充值订单, 去支付页付款(1 元 = 1 云币)。
 * 支付页返回 pay_order_status: 0 成功, 1 失败, 2 取消。成功后刷新余额并通知其它页面(PersonalUpdateEvent)。
 * 用 startIntentActivityForResult 打开时, 把支付结果原样返回给调用方并关闭。
 */
public class PersonalYunbiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These ids route each request through doDataConnection, doProcessData and doProcessError, so
     * they must stay distinct.
     */
    private static final int GET_DEPOSIT_INFO = 2039;
    private static final int GET_CHARGE_ORDER = 2004;
    /**
     * Request code that marks the pay screen's answer in onActivityResult.
     */
    private static final int REQUEST_PAY = 12060;

    /** 可选的充值金额, 单位: 元 */
    private static final int[] AMOUNTS = {6, 30, 68, 128, 328, 648};

    ImageView mBack;
    TextView mCenterText;
    TextView mTvYunbiBalance;
    GridView mGvRecharge;

    /**
     * Amount in yuan chosen last; set in recharge before the order request and read again when the
     * pay screen is opened.
     */
    private int price;

    public static void startIntentActivity(Context context) {
        context.startActivity(new Intent(context, PersonalYunbiActivity.class));
    }

    public static void startIntentActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PersonalYunbiActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_yunbi);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTvYunbiBalance = (TextView) findViewById(R.id.tv_yunbi_balance);
        mGvRecharge = (GridView) findViewById(R.id.gv_yunbi_recharge);
        mBack.setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, getString(R.string.live_yunbi_recharge));

        String[] labels = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            // Each label gets the amount twice, once as the yuan price and once as the coins
            // received at one to one.
            labels[i] = getString(R.string.live_yunbi_amount, AMOUNTS[i], AMOUNTS[i]);
        }
        mGvRecharge.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        mGvRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes AMOUNTS directly because the labels were built in the same
                // order.
                recharge(AMOUNTS[position]);
            }
        });
        // The balance request starts at creation; the balance text stays as laid out until it
        // returns.
        run(GET_DEPOSIT_INFO);
    }

    private void recharge(int amount) {
        // Offline taps stop here, before price changes or a loading dialog appears.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.network_connection_msg);
            return;
        }
        price = amount;
        showLoadingDialog();
        run(GET_CHARGE_ORDER);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        switch (what) {
            case GET_DEPOSIT_INFO:
                return OrderService.getDepositInfo(UserManager.getSessionId(this), 1);
            case GET_CHARGE_ORDER:
                // The amount is sent in hundredths: 68 yuan goes out as 6800.
                return OrderService.getChargeYunbiOrder(UserManager.getSessionId(this), price * 100);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... data) {
        super.doProcessData(what, data);
        switch (what) {
            case GET_DEPOSIT_INFO:
                DepositInfo depositInfo = (DepositInfo) data[1];
                if (depositInfo != null) {
                    // Integer division drops the remainder: 12345 displays as 123.
                    mTvYunbiBalance.setText(String.valueOf(depositInfo.getYunbi_balance() / 100));
                }
                break;
            case GET_CHARGE_ORDER:
                // The loading dialog opened in recharge is closed here or in doProcessError,
                // whichever answer arrives.
                dismissLoadingDialog();
                LiveChargeYunbiOrderBean bean = (LiveChargeYunbiOrderBean) data[1];
                // A null order leaves the screen as it was, with no pay screen and no message.
                if (bean == null) {
                    return;
                }
                // Opens the pay screen for the order with the same hundredths amount, e.g. 6800
                // for 68 yuan; its answer comes back under REQUEST_PAY.
                OrderAllPayActivity.startIntentActivityForResult(this, 0, bean.getBookId(), price * 100, 7, REQUEST_PAY);
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        // Errors from either request close the loading dialog and show the error text.
        dismissLoadingDialog();
        ToastUtil.show(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A missing status reads as -1 and ends in the unknown-error branch below.
        int payStatus = data.getIntExtra("pay_order_status", -1);
        // On success the balance is reloaded and PersonalUpdateEvent is posted, whether or not a
        // caller is waiting for the result.
        if (payStatus == 0) {
            run(GET_DEPOSIT_INFO);
            EventBus.getDefault().post(new PersonalUpdateEvent());
        }
        // When opened through startIntentActivityForResult there is a calling activity, so the
        // status is passed back unchanged and the screen closes without any dialog.
        if (getCallingActivity() != null) {
            Intent result = new Intent();
            result.putExtra("pay_order_status", payStatus);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        if (payStatus == 0) {
            new OneButtonDialog(this, "提示", "充值成功");
        } else if (payStatus == 1 || payStatus == 2) {
            DialogManager.showOneBtnDialog(this, null, "提示", "充值失败");
        } else {
            ToastUtil.show(this, "未知错误");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
