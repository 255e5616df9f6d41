/*
 * Confirmation screen shown after a travel package order is placed. It receives the order as a
 * Serializable extra from startTravelPushOrderSucActivity. onCreate binds the views and then
 * chains initView, initListening and initData, so the click listeners are set before the order is
 * read. The back icon, the back-to-main text and the hardware back key all go through gotoMain,
 * which asks AppManager to close the booking screens and opens MainFragmentActivity. The detail
 * link closes the same screens and opens TravelOrderDetailActivity for the order's id.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.TravelPackageOrder;
import cn.com.valralia.tf.travelpackage.TravelPackageOrderDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

public class TravelPushOrderSucActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = TravelPushOrderSucActivity.class.getSimpleName();

    TravelPackageOrder travelPackageOrder;

    /**
     * Static entry point. The extra key "TravelPackageOrder" must match the key initData reads
     * back.
     */
    public static void startTravelPushOrderSucActivity(Activity activity, TravelPackageOrder travelPackageOrder) {
        Intent intent = new Intent(activity, TravelPushOrderSucActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelPackageOrder", travelPackageOrder);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    ImageView back;

    TextView backMain;

    ImageView call;

    TextView goOrderDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_order_push_suc);
        back = (ImageView) findViewById(R.id.back);
        backMain = (TextView) findViewById(R.id.back_main);
        call = (ImageView) findViewById(R.id.call);
        goOrderDetail = (TextView) findViewById(R.id.go_order_detail);
        initView();
    }

    private void initView() {
        initListening();
    }

    private void initListening() {
        back.setOnClickListener(this);
        call.setOnClickListener(this);
        goOrderDetail.setOnClickListener(this);
        backMain.setOnClickListener(this);
        initData();
    }

    private void initData() {
        try {
            // If the intent has no extras, getExtras() returns null and the call throws. The
            // exception is printed and travelPackageOrder stays null.
            travelPackageOrder = (TravelPackageOrder) getIntent().getExtras().getSerializable("TravelPackageOrder");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                gotoMain();
                break;
            case R.id.back_main:
                gotoMain();
                break;
            case R.id.call:
                // Dials the support number stored in shared preferences under "server_phone".
                AndroidUtils.phone(this, SharedPreferencesManager.getStringByKey(this, "server_phone"));
                break;
            case R.id.go_order_detail:
                gotoDetail();
                break;
        }
    }

    /**
     * Closes this screen, then asks AppManager to close each listed booking activity by class
     * before MainFragmentActivity is started.
     */
    private void gotoMain() {
        finish();
        AppManager.getAppManager().finishActivity(SelectDateAndPersonActivity.class);
        // TravelPackageOrderDetail is the data type imported from cn.com.valralia.tf, not a screen, so
        // this call passes a non-Activity class.
        AppManager.getAppManager().finishActivity(TravelPackageOrderDetail.class);
        AppManager.getAppManager().finishActivity(TravelMainActivity.class);
        AppManager.getAppManager().finishActivity(TravelPackageSearchActivity.class);
        AppManager.getAppManager().finishActivity(TravelCateActivity.class);
        AppManager.getAppManager().finishActivity(TravelCityActivity.class);
        AppManager.getAppManager().finishActivity(TravelCitySearchActivity.class);
        startActivity(new Intent(this, MainFragmentActivity.class));
    }

    /**
     * finish() runs after startActivity here, unlike in gotoMain. The order id is read from
     * travelPackageOrder, so this step depends on initData having read the order.
     */
    private void gotoDetail() {
        AppManager.getAppManager().finishActivity(SelectDateAndPersonActivity.class);
        AppManager.getAppManager().finishActivity(TravelPackageOrderDetail.class);
        AppManager.getAppManager().finishActivity(TravelMainActivity.class);
        AppManager.getAppManager().finishActivity(TravelPackageSearchActivity.class);
        AppManager.getAppManager().finishActivity(TravelCateActivity.class);
        AppManager.getAppManager().finishActivity(TravelCityActivity.class);
        AppManager.getAppManager().finishActivity(TravelCitySearchActivity.class);
        Intent intent = new Intent(this, TravelOrderDetailActivity.class);
        intent.putExtra("order_id", travelPackageOrder.getOrderId());
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and sent through gotoMain rather than simply
        // popping this screen. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gotoMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
