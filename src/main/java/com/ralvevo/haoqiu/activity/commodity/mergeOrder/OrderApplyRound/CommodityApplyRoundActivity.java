/*
 * Shows a merged commodity order's detail and lets the user apply for a refund or cancel a refund
 * request. onCreate binds the views, reads the order id, operation and list position from the
 * intent, sets the titles, then runs request 1106 to load the detail. When the detail arrives it
 * fills the status, reason and price layouts and the commodity list. The bottom button asks for
 * confirmation and then runs request 1108, which sends the operation and the typed reason. On
 * success it posts an event, returns the updated detail to the caller and closes. orderDetail is
 * shared by both requests, so 1106 must finish before 1108 runs.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.OrderConfirmCommodityAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderPriceLayout;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CommodityApplyRoundActivity extends BaseActivity implements View.OnClickListener{

    ImageView back;
    TextView centerText;
    CommodityOrderPriceLayout llPrice;
    CommodityApplyRoundReasonLayout llReason;
    CommodityApplyRoundTopLayout llStatus;
    RecyclerView recyclerview;
    ProgressBar running;
    TextView tvBottom;
    private OrderConfirmCommodityAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_apply_round);
        back = (ImageView)findViewById(R.id.back);
        centerText = (TextView)findViewById(R.id.center_text);
        llPrice = (CommodityOrderPriceLayout)findViewById(R.id.ll_price);
        llReason = (CommodityApplyRoundReasonLayout)findViewById(R.id.ll_reason);
        llStatus = (CommodityApplyRoundTopLayout)findViewById(R.id.ll_status);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        running = (ProgressBar)findViewById(R.id.running);
        tvBottom = (TextView)findViewById(R.id.tv_bottom);

        GetIntent();
        initView();
        initData();
    }


    /**
     * Operation 2 means apply for a refund, and it is the default when the extra is absent. Any
     * other value shows the cancel texts, but only 2 and 5 open a confirm dialog from the bottom
     * button.
     */
    private int operation = 2;
    /**
     * This is the caller's list index. It is sent back unchanged in both the event and the result
     * intent, so the caller can update that one row.
     */
    private int position = 0;
    private void GetIntent() {
        // The spinner starts hidden and is shown only after a submit is confirmed.
        running.setVisibility(View.GONE);
        // Its callers pass the order's parentOrderId, a String.
        orderId = com.ralvevo.haoqiu.util.StringUtils.stringToInt(getIntent().getStringExtra("order_id"));
        operation = getIntent().getIntExtra("operation",2);
        position = getIntent().getIntExtra("position",0);
    }


    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        // For example, operation 5 gives the title "取消申请退款", while 2 gives "申请退款".
        centerText.setText(operation == 2? "申请退款":"取消申请退款");
        tvBottom.setText(operation == 2? "确认申请退款":"取消申请退款");
        tvBottom.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new OrderConfirmCommodityAdapter(this,1,1);
        recyclerview.setAdapter(adapter);
    }

    /**
     * This is used only by the detail query. The refund submit takes its id from the loaded
     * orderDetail instead.
     */
    private int orderId;
    private void initData() {
        // doDataConnection maps 1106 to the detail query, and doProcessData maps it to filling the
        // views.
        run(1106);
    }

    /**
     * This is null until request 1106 returns. The 1108 submit reads its order id, and the 1108
     * handler writes the new order state into it.
     */
    private CommodityOrderDetail orderDetail;
    /**
     * The operation is passed to each child layout before its fillData, so that their
     * updateViewWithData picks the apply or cancel branch.
     */
    public void fillOrderData(CommodityOrderDetail orderDetail) {
        if (orderDetail == null){
            return;
        }
        llStatus.setOperation(operation);
        llStatus.fillData(orderDetail);
        llReason.setOperation(operation);
        llReason.setOperation(operation);
        llReason.fillData(orderDetail);
        llPrice.setOrderDetail(orderDetail);

        adapter.refreshData(orderDetail.getOrder());
    }

    @Override
    public Object doDataConnection(int i, Object... objects) throws Exception {
        // 1106：查询订单详情；1108：提交退款操作
        switch (i) {

            case 1106:{
                Object response = CommodityService.commodityOrderDetail(UserManager.getSessionId(this),orderId);
                return response;
            }
            case 1108:{
                // The same service call serves both actions because the operation is passed
                // through. getReason gives an empty string when no reason was typed.
                Object response = CommodityService.commodityOrderMaintain(UserManager.getSessionId(context),orderDetail.getOrder_id(),operation,llReason.getReason());
                return response;
            }

            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int what, Object... result) {
        // The spinner is hidden first, so it clears whichever request has finished, even if the
        // handler returns early.
        running.setVisibility(View.GONE);
        super.doProcessData(what, result);
        switch (what) {

            case 1106:{
                // result[1] carries the parsed payload. A null payload leaves the screen empty.
                orderDetail = (CommodityOrderDetail)result[1];
                if (orderDetail == null){
                    return;
                }
                fillOrderData(orderDetail);
                break;
            }
            case 1108:{
                CommodityOrder order = (CommodityOrder)result[1];
                if (order != null){
                    // Subscribers learn the new state for the row at position without reloading.
                    EventBus.getDefault().post(new OrderOperaEvent(position,order.getOrder_state()));
                    // The state is copied into the local detail before that detail is put into the
                    // result intent, so the caller gets the updated state.
                    orderDetail.setOrder_state(order.getOrder_state());


                    Intent in = new Intent();
                    in.putExtra("position",position);
                    in.putExtra("order_detail",orderDetail);

                    // If the response order is null, nothing is returned and the screen stays
                    // open.
                    setResult(Activity.RESULT_OK,in);
                    finish();
                }
                break;
            }

        }
    }

    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        running.setVisibility(View.GONE);
        // The error message is shown as is, and the screen stays open so the user can retry.
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == back){
            finish();
        }else if (v == tvBottom){
            bottomListener();
        }
    }

    private void bottomListener() {
        // Both branches run the same submit and differ only in the prompt. Operations other than 2
        // and 5 make the button do nothing.
        if (operation == 2){
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    running.setVisibility(View.VISIBLE);
                    run(1108);
                }
            },"确定申请退款吗");
        }else if (operation == 5){
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    running.setVisibility(View.VISIBLE);
                    run(1108);
                }
            },"确定取消申请退款吗");
        }

    }

}
