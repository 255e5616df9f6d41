/*
 * Order detail screen for a travel package order. It refuses to load until a session exists, and
 * sends the user to LoginActivity first when there is none. Each load starts two requests. One is
 * the OrderService detail request, handled through doDataConnection and doProcessData, which gives
 * the bottom layout the Order its action buttons check. The other is a SimpleAsyncTask that asks
 * the travel package service client for the TravelPackageOrder that fills the top, center and
 * bottom layouts. The bottom layout calls setRefreshData after a cancel, which reloads both and
 * posts an OrderOperaEvent.
 */
package com.ralvevo.haoqiu.activity.travel.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.TravelPackageIServices;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;
import cn.com.valralia.tf.travelpackage.TravelPackageOrderDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TravelOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the OrderService detail load, used by doDataConnection and doProcessData.
     */
    private static final int GET_ORDER_DETAIL = 0;

    private static final Logger log = LoggerFactory.getLogger(TravelOrderDetailActivity.class);

    /**
     * Opens the screen for one order id. No "position" extra is added, so position reads as 0.
     */
    public static void start(Context ctx,int orderId) {
        Intent intent = new Intent(ctx, TravelOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        ctx.startActivity(intent);
    }

    TextView centerText;

    ImageView ivBack;
    TravelOrderDetailBottomLayout llTravelDetailBottom;
    TravelOrderDetailCenterLayout llTravelDetailCenter;
    TravelOrderDetailTopLayout llTravelDetailTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_order_detail);
        centerText = (TextView) findViewById(R.id.center_text);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llTravelDetailBottom = (TravelOrderDetailBottomLayout) findViewById(R.id.ll_travel_detail_bottom);
        llTravelDetailCenter = (TravelOrderDetailCenterLayout) findViewById(R.id.ll_travel_detail_center);
        llTravelDetailTop = (TravelOrderDetailTopLayout) findViewById(R.id.ll_travel_detail_top);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_commodity_order_detail));
        initListening();
    }

    private void initListening() {
        ivBack.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // "position" is the caller's list index; it is echoed in OrderOperaEvent and passed to the
        // bottom layout. A missing "order_id" gives 0.
        position = getIntent().getIntExtra("position", 0);
        orderId = getIntent().getIntExtra("order_id", 0);
        // Without a session both loads are skipped. They run in onActivityResult once the login
        // for request code 1 returns with a session.
        if (UserManager.isLogin(this)) {
            showLoadingDialog();
            run(GET_ORDER_DETAIL);
            // Both loads start together. Either completion dismisses the loading dialog.
            getTravelOrderDetails(orderId);
        } else {
            startActivityForResult(new Intent(this,LoginActivity.class),1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the login screen triggers the loads, provided a session now exists.
        // Without a session nothing is loaded.
        if (requestCode == 1 && UserManager.isLogin(this)) {
            showLoadingDialog();
            run(GET_ORDER_DETAIL);
            getTravelOrderDetails(orderId);
        }
    }

    private int position;
    private int orderId;
    /**
     * Set by setRefreshData so that only the detail result that follows a refresh posts an
     * OrderOperaEvent. It is cleared right after posting.
     */
    private boolean isEvent;

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object result = null;
        switch (what) {
            case GET_ORDER_DETAIL:
                // Uses the current session id together with the orderId fixed in initData.
                result = OrderService.getOrderDetail(UserManager.getSessionId(this),orderId);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        dismissLoadingDialog();
        switch (what) {
            case GET_ORDER_DETAIL:
                // The Order arrives as param[1]. Until it reaches the bottom layout, that layout's
                // apply, cancel, delete and pay clicks return early.
                Order order = (Order) param[1];
                llTravelDetailBottom.setOrder(order);
                if(isEvent){
                    // Tells listeners that the order at position now has the refreshed state. For
                    // example, after a cancel this carries the server's new state for that row.
                    EventBus.getDefault().post(new OrderOperaEvent(position,order.getOrder_state()));
                    isEvent = false;
                }
                break;
        }
    }

    /**
     * Called by the bottom layout after a successful cancel. It repeats both loads and arms
     * isEvent.
     */
    public void setRefreshData(){
        showLoadingDialog();
        run(GET_ORDER_DETAIL);
        getTravelOrderDetails(orderId);
        isEvent = true;
    }

    @Override
    public void doProcessError(int what, String msg) {
        // The loading dialog is dismissed before the failure message is shown.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    private TravelPackageOrder travelPackageOrder;
    private void getTravelOrderDetails(int _orderId) {
        new SimpleAsyncTask<Object, Object, TravelPackageOrderDetail>() {
            @Override
            protected TravelPackageOrderDetail doInBackground(Object... objects) {
                try {
                    // Runs off the UI thread. Any exception is logged and null is returned, so
                    // onPostExecute then only dismisses the dialog.
                    TravelPackageIServices.Iface client4 = ShowUtil.getTFTravelPackageInstance()
                            .client();
                    return client4.getOrderDetail(ShowUtil.getHeadBean(TravelOrderDetailActivity.this, null), _orderId);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(TravelPackageOrderDetail getLocationPackage) {
                super.onPostExecute(getLocationPackage);
                dismissLoadingDialog();
                if (getLocationPackage != null) {
                    try {
                        cn.com.valralia.tf.Error error = getLocationPackage.getErr();
                        // A non-zero error code goes to ShowUtil.handleError, and a toast appears
                        // only if that returns an error. Code 0 or no error object means the order
                        // is stored and drawn.
                        if (error != null && error.getCode() != 0) {
                            cn.com.valralia.tf.Error systemError = ShowUtil.handleError(
                                    TravelOrderDetailActivity.this,
                                    error);
                            if (systemError != null) {
                                ToastUtil.show(systemError.getErrorMsg());
                            }
                        } else {
                            travelPackageOrder = getLocationPackage.getOrder();
                            setViewData(travelPackageOrder);
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        }.execute();
    }

    /**
     * The whole order is logged as JSON first. The bottom layout receives position before its
     * fillData runs.
     */
    private void setViewData(TravelPackageOrder travelPackageOrder) {
        GLog.json("TravelOrderDetailActivity.setViewData", travelPackageOrder);
        runOnUiThread(()->{
            llTravelDetailTop.fillData(travelPackageOrder);
            llTravelDetailCenter.fillData(travelPackageOrder);
            llTravelDetailBottom.setPosition(position);
            llTravelDetailBottom.fillData(travelPackageOrder);
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, so a caller using startActivityForResult sees OK whether
        // or not anything changed.
        setResult(RESULT_OK);
        finish();
    }
}
