/*
 * Shows one commodity order's details and reports back to the opening screen how the order
 * changed. onCreate binds the views, reads order_id and position from the intent, then runs
 * request type 1106. doDataConnection fetches the detail for that type and doProcessData fills the
 * sub-layouts and the item list with it. The state from the first load is kept in allState. On
 * leaving, backMode compares allState with the current state to choose the result sent back:
 * operation 0 for a plain return, 1 after delete, 2 for a change. Results from child screens patch
 * orderDetail's state locally and refill the views instead of fetching again.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderDetial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.OrderConfirmCommodityAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderPriceLayout;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderYunBiLayout;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrders;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class CommodityOrdersDetailActivity extends BaseActivity implements View.OnClickListener {
    //返回
    ImageView back;
    //标题
    TextView centerText;
    //商品订单地址
    CommodityOrderDetailAddressLayout llAddress;
    //底部的按钮
    CommodityOrderDetatilBottomLayout llBottom;
    //快递的信息
    CommodityOrderDetailExpressLayout llExpress;
    //价格
    CommodityOrderPriceLayout llPrice;
    //支付状态的信息和时间,订单创建的时间
    CommodityOderDetialTopLayout llStatus;
    //云币
    CommodityOrderYunBiLayout llYunbiLayout;
    //获取的数据
    private CommodityOrderDetail orderDetail;
    //获取所有商品的数据
    RecyclerView recyclerview;
    //加载
    ProgressBar running;
    //下拉刷新
    SwipeRefreshLayout swiperefresh;
    //首次进入时传入的ID
    private int orderId = 0;
    //自己的位置，返回时回传给上一个页面
    private int position;
    //订单状态是否改变
    private boolean isChange = false;
    //标记初始状态
    private int allState = 0;
    //订单操作
    private int orderOperation = 0;

    /**
     * 跳转
     */
    public static void start(Context context, int orderId) {
        // Opens the store's web order page through WebDataExtraActivity, not this activity; the id
        // goes in the query, so 42 gives ...orderDetail?orderId=42.
        WebDataExtraActivity.start(context, Constants.getStoreUrl() + "orderDetail?orderId=" + orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_order_detial);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        llAddress = (CommodityOrderDetailAddressLayout) findViewById(R.id.ll_address);
        llBottom = (CommodityOrderDetatilBottomLayout) findViewById(R.id.ll_bottom);
        llExpress = (CommodityOrderDetailExpressLayout) findViewById(R.id.ll_express);
        llPrice = (CommodityOrderPriceLayout) findViewById(R.id.ll_price);
        llStatus = (CommodityOderDetialTopLayout) findViewById(R.id.ll_status);
        llYunbiLayout = (CommodityOrderYunBiLayout) findViewById(R.id.ll_yunbi);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        running = (ProgressBar) findViewById(R.id.running);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // Order matters: orderId must be read before initData sends the request, and initView must
        // create the adapter before any result reaches fillOrderData.
        initGetIntent();
        initView();
        initData();
    }

    /**
     * 获取intent的值
     */
    private void initGetIntent() {
        // A missing extra leaves 0, and the detail request is then sent with orderId 0.
        orderId = getIntent().getIntExtra("order_id", 0);
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setText("订单详情");
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // Pull-to-refresh reruns the same detail request.
        swiperefresh.setOnRefreshListener(this::initData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // fillOrderData and onActivityResult use this adapter, so it has to exist before any data
        // arrives.
        adapter = new OrderConfirmCommodityAdapter(this, 1);
        recyclerview.setAdapter(adapter);

    }
    private void initData() {
        running.setVisibility(View.VISIBLE);
        // 1106 is the type code matched both in doDataConnection and in doProcessData.
        run(1106);
    }
    private OrderConfirmCommodityAdapter adapter;
    /**
     * 根据详情数据，来填充界面
     */
    public void fillOrderData(CommodityOrderDetail orderDetail) {
        // Kept so backMode, the setBack variants and onActivityResult can read and patch the
        // latest detail.
        this.orderDetail = orderDetail;
        llStatus.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.VISIBLE);
        llStatus.fillData(orderDetail);
        llExpress.fillData(orderDetail);
        llAddress.fillData(orderDetail);
        llBottom.setPosition(position);
        llBottom.fillData(orderDetail);
        llPrice.setOrderDetail(orderDetail);
        llYunbiLayout.setOrderDetail(orderDetail);
        adapter.refreshData(orderDetail.getOrder());
    }

    @Override
    public Object doDataConnection(int type, Object... arg1) throws Exception {
        Object result = null;
        switch (type) {
            case 1106:
                // Uses the current session id; the detail for orderId is the value returned for
                // this type.
                result = CommodityService.commodityOrderDetail(UserManager.getSessionId(this), orderId);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int type, Object... arg1) {
        // Both loading indicators are cleared on every result, before the type check, so a refresh
        // spinner always stops.
        running.setVisibility(View.GONE);
        swiperefresh.setRefreshing(false);
        super.doProcessData(type, arg1);
        //获取订单详情
        if (type == 1106) {
            // The detail is taken from the second argument; a null detail leaves the screen
            // unchanged.
            CommodityOrderDetail orderDetail = (CommodityOrderDetail) arg1[1];
            if (orderDetail == null) {
                return;
            }
            //记录第一次获取的状态
            if (llStatus.getOrderDetail() == null) {
                // allState is only set while llStatus.getOrderDetail() is null; backMode later
                // compares it with the current state.
                allState = orderDetail.getOrder_state();
            }
            fillOrderData(orderDetail);
        }
    }

    @Override
    public void doProcessError(int type, String result) {
        super.doProcessError(type, result);
        running.setVisibility(View.GONE);
        swiperefresh.setRefreshing(false);
        // The error text is shown to the user as a toast.
        ToastUtil.show(result);
    }

    //加载
    public void setShowRunning(boolean show) {
        running.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            backMode();
        }
    }

    /**
     * 获取订单总价
     */
    public int getAllPrice() {
        // Delegates to the price layout.
        return llPrice.getAllPriceView();
    }

    @Override
    public void onBackPressed() {
        backMode();
    }

    /**
     * 返回时根据订单状态是否改变，选择回传的方式
     */
    private void backMode() {
        // Example: allState 1, current state 2 and opera_status 1 lead to setRoundDataBack
        // (operation 2). With no detail loaded, isChange is false and setBack is used.
        isChange = orderDetail != null && allState != orderDetail.getOrder_state();
        if (isChange && orderDetail.getOpera_status()>0){
            setRoundDataBack();
        }else {
            setBack();
        }
    }

    /**
     * 返回时，把改变的值传给上一个页面
     */
    public void setBack() {
        orderOperation = 0;
        // Recomputed here because setBack is public and may be called without going through
        // backMode.
        isChange = orderDetail != null && allState != orderDetail.getOrder_state();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("state_isChange", isChange);
        // orderDetail is still null if no load has finished.
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("order_operation", orderOperation);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除订单后返回
     */
    public void setDeleteBack() {
        // The delete result carries no detail, only position, a true change flag and operation 1.
        orderOperation = 1;
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("state_isChange",true);
        intent.putExtra("order_operation", orderOperation);
        setResult(RESULT_OK, intent);
        finish();
    }
    public void setRoundDataBack() {
        // Operation 2 always reports a change and sends the current detail along.
        orderOperation = 2;
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("state_isChange",true);
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("order_operation", orderOperation);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each sub-layout gets its own cleanup call before the screen goes away.
        llStatus.onDestroy();
        llExpress.onDestroy();
        llAddress.onDestroy();
        llBottom.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case updates orderDetail in place and calls fillOrderData again rather than sending
        // a new request.
        switch (requestCode) {
            //删除商品订单回传
            case 10001:
                if (resultCode == RESULT_OK) {
                    if (data.getBooleanExtra("state_isChange", false)) {
                        // State 2 is set only when the returning screen reports a change.
                        orderDetail.setOrder_state(2);
                        fillOrderData(orderDetail);
                    }
                }
                break;
            //取消订单回传
            case 10002:
                if (resultCode == RESULT_OK) {
                    // Here any OK result sets state 2, with no change flag checked.
                    orderDetail.setOrder_state(2);
                    fillOrderData(orderDetail);
                }
                break;
            //回传更新订单状态
            case 10006:
                if (resultCode == RESULT_OK) {
                    // Only the state is copied from the returned detail; requireNonNull throws
                    // NullPointerException if the extra is absent.
                    CommodityOrderDetail cumOrderDetatilNow = (CommodityOrderDetail) data.getSerializableExtra("order_detail");
                    orderDetail.setOrder_state(Objects.requireNonNull(cumOrderDetatilNow).getOrder_state());
                    fillOrderData(orderDetail);
                }

                break;
            //回传更新订单状态
            case 10007:
                if (RESULT_OK == resultCode) {
                    CommodityOrderDetail cumOrderDetatilNow = (CommodityOrderDetail) data.getSerializableExtra("order_detail");
                    orderDetail.setOrder_state(Objects.requireNonNull(cumOrderDetatilNow).getOrder_state());
                    fillOrderData(orderDetail);
                }
                break;
            //编辑订单信息
            case 10004:
                if (RESULT_OK == resultCode) {
                    String message = data.getStringExtra("COMMODITY_ORDER_MESSAGE");
                    // This local position is the item index in the adapter's list, not the field
                    // passed back to the caller.
                    int position = data.getIntExtra("position", 0);
                    ((CommodityOrders) adapter.getData().get(position)).setUser_memo(message);
                    adapter.notifyDataSetChanged();
                }
                break;

            case 10008:
                if (RESULT_OK==resultCode){
                    // Leaves at once with operation 2 and the current detail.
                    setRoundDataBack();
                }
                break;


        }
    }
}
