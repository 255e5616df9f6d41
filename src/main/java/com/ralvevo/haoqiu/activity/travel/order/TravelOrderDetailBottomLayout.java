/*
 * Bottom action bar of the travel order detail screen, built from
 * layout_commodity_order_detail_bottom. Two inputs meet here. The TravelPackageOrder held in data
 * sets which buttons show, by status. The Order passed to setOrder is what the click handlers
 * check before acting. Clicks either open confirmation dialogs or start requests through run.
 * doDataConnection sends the request and doProcessData handles it: pay (ORDER_PAY_UNIONPAY),
 * cancel (1411) or delete (1310). Results are broadcast locally as "teetime_order_data_update".
 * For cancel and delete the host is also updated, so the context must be a
 * TravelOrderDetailActivity.
 */
package com.ralvevo.haoqiu.activity.travel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderDeleteEvent;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class TravelOrderDetailBottomLayout extends BaseXMLLayout<TravelPackageOrder> implements View.OnClickListener {

    /**
     * Request code for the pay request, sent with the "wechatapp" value and the delay_pay flag.
     */
    private static final int ORDER_PAY_UNIONPAY = 0x02;

    TextView tvApplyRound;
    TextView tvBuyAgain;
    TextView tvCancelApply;
    TextView tvCancelOrder;
    TextView tvConfirmGoods;
    TextView tvContactCustomer;
    TextView tvDeleteOrder;
    TextView tvModifyMessage;
    TextView tvNowEvaluate;
    TextView tvNowPay;
    private Order order;
    /**
     * Sent with the cancel request (1411): cancelOrder sends 0 and applyRound sends 1.
     */
    private int operation = 0;
    /**
     * List index supplied by the activity, posted in OrderDeleteEvent after a delete.
     */
    private int position = 0;
    /**
     * "1" when the NO_DEPOSIT preference is true, otherwise "0". setData refreshes it on each
     * update.
     */
    private String delay_pay = "0";
    LinearLayout llBottomStatus;

    public TravelOrderDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View root) {
        tvModifyMessage = (TextView) root.findViewById(R.id.tv_modify_message);
        tvCancelOrder = (TextView) root.findViewById(R.id.tv_cancel_order);
        tvDeleteOrder = (TextView) root.findViewById(R.id.tv_delete_order);
        tvContactCustomer = (TextView) root.findViewById(R.id.tv_contact_customer);
        tvCancelApply = (TextView) root.findViewById(R.id.tv_cancel_apply);

        tvNowEvaluate = (TextView) root.findViewById(R.id.tv_now_evaluate);
        tvNowPay = (TextView) root.findViewById(R.id.tv_now_pay);
        tvBuyAgain = (TextView) root.findViewById(R.id.tv_buy_again);
        tvApplyRound = (TextView) root.findViewById(R.id.tv_apply_round);
        tvConfirmGoods = (TextView) root.findViewById(R.id.tv_confirm_goods);
        llBottomStatus = (LinearLayout) root.findViewById(R.id.ll_bottom_status);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_detail_bottom;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    private TravelPackageOrder travelPackageOrder;
    @Override
    protected void updateViewWithData() {
        travelPackageOrder = data;
        // A null order returns before setData, so buttons keep their previous visibility.
        if(travelPackageOrder == null) return;
        setData();
        // setData has already hidden the five buttons this switch manages, so each case only turns
        // on what its status allows. For example, BOOK_STATUS_WAITPAY shows cancel, contact and
        // pay. Buttons such as buy again are never touched here.
        switch (travelPackageOrder.getOrderStatus()) {
            case BOOK_STATUS_WAITCOMPLETE:
                tvApplyRound.setVisibility(View.VISIBLE);
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_COMPLETED:
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_ABSENT:
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_CANCELED:
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_WAITCONFIRM:
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_WAITPAY:
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvContactCustomer.setVisibility(View.VISIBLE);
                tvNowPay.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_WAITRETURN:
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            case BOOK_STATUS_RETURNED:
                tvContactCustomer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The GONE reset lets a refreshed order with a new status drop buttons that the old status
     * showed. Listeners are set again on every update.
     */
    public void setData() {
        if (SharedPreferencesManager.getBooleanByKey(context, Constants.NO_DEPOSIT)) {
            delay_pay = "1";
        } else {
            delay_pay = "0";
        }
        tvApplyRound.setVisibility(View.GONE);
        tvContactCustomer.setVisibility(View.GONE);
        tvDeleteOrder.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvNowPay.setVisibility(View.GONE);


        tvApplyRound.setOnClickListener(this);
        tvContactCustomer.setOnClickListener(this);
        tvDeleteOrder.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvNowPay.setOnClickListener(this);

    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object result = null;
        switch (what) {
            case ORDER_PAY_UNIONPAY:
                // The order id is sent as a string, with fixed "1" and "" arguments and the
                // current delay_pay flag.
                result = OrderService.orderPayUnionPay(UserManager.getSessionId(context),
                        travelPackageOrder.getOrderId() + "",
                        "1", "", delay_pay, "wechatapp");
                break;
            case 1411:
                result = OrderService.cancelOrder(UserManager.getSessionId(context),
                        travelPackageOrder.getOrderId() + "",
                        operation);
                break;
            case 1310:
                // Delete sends the numeric order id, while pay and cancel send it as a string.
                result = OrderService.deleteOrder(UserManager.getSessionId(context), travelPackageOrder.getOrderId());
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        switch (what) {
            case ORDER_PAY_UNIONPAY:
                // A null result sends nothing. A returned Order is marked state 1 before it is
                // broadcast.
                Order t = (Order) param[1];
                if (t != null) {
                    Bundle bundle = new Bundle();
                    t.setOrder_state(1);
                    bundle.putSerializable("order", t);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new
                            Intent("teetime_order_data_update").putExtras(bundle));
                }
                break;
            case 1310:
                // On success the removal is broadcast with isDelete and the Order. The host then
                // gets RESULT_OK with "success" true and is finished, and OrderDeleteEvent carries
                // position to list listeners.
                boolean result = (boolean) param[1];
                if (result) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDelete", true);
                    bundle.putSerializable("order", order);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new
                            Intent("teetime_order_data_update").putExtras(bundle));
                    Intent i = new Intent();
                    i.putExtra("success", true);
                    ((Activity) context).setResult(Activity.RESULT_OK, i);

                    ((Activity) context).finish();
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
                break;
            case 1411:
                boolean order_result = (boolean) param[1];
                if (order_result) {
                    // The message depends on agent and state. With agent_id > 0, state 1 gives the
                    // check message and any other state the success message. Without an agent,
                    // state 1 with a positive total gives the tinted message, otherwise the plain
                    // one. Example: agent_id 0, state 1, total 200 gives
                    // text_cancel_order_success_tint.
                    if (order.getAgent_id() > 0) {
                        if (order.getOrder_state() == 1)
                            AndroidUtils.showMessage((Activity) context, getResources().getString(R.string.text_cancel_order_check));
                        else
                            AndroidUtils.showMessage((Activity) context, getResources().getString(R.string.text_cancel_order_success));
                    } else {
                        if (order.getOrder_state() == 1 && order.getOrder_total() > 0) {
                            AndroidUtils.showMessage((Activity) context, getResources().getString(R.string.text_cancel_order_success_tint));
                        } else {
                            AndroidUtils.showMessage((Activity) context, getResources().getString(R.string.text_success_order_cancel));
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The local Order is set to state 4 before the broadcast. The host then
                    // reloads through setRefreshData, which needs the context to be a
                    // TravelOrderDetailActivity or the cast throws.
                    order.setOrder_state(4);
                    bundle.putSerializable("order", order);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new
                            Intent("teetime_order_data_update").putExtras(bundle));

                    ((TravelOrderDetailActivity) context).setRefreshData();
                } else {
                    // Shown when the cancel request returns false.
                    ToastUtil.show("订单取消失败");
                }
                break;
        }
    }


    @Override
    public void doProcessError(int what, String msg) {
        // Errors for all three requests use the base layout's handling.
        super.doProcessError(what, msg);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity. Only these five buttons get this listener in setData.
        if (v == tvApplyRound) {
            applyRound();
        } else if (v == tvContactCustomer) {
            contactCustomer();
        } else if (v == tvDeleteOrder) {
            deleteOrder();
        } else if (v == tvCancelOrder) {
            cancelOrder();
        } else if (v == tvNowPay) {
            nowPay();
        }
    }

    /**
     * Sends cancel request 1411 with operation 1 and no confirmation dialog. It does nothing until
     * the Order is set.
     */
    private void applyRound() {
        if (order == null) return;
        operation = 1;
        run(1411);

    }

    private void contactCustomer() {
        AndroidUtils.phone((Activity) context, SharedPreferencesManager.getStringByKey(context, "server_phone"));

    }

    private void cancelOrder() {
        if (order == null) return;
        // Only orders in state 1, 5 or 6 react; clicks in any other state do nothing.
        if (order.getOrder_state() == 1
                || order.getOrder_state() == 5
                || order.getOrder_state() == 6) {
            // "0" shows the cancel rules and lets the user phone. "1" asks for confirmation and
            // then sends cancel with operation 0. Any other value does nothing.
            if ("0".equals(order.getIs_allow_cancel())) {

                String cancel_text = "";
                // Example: normal 24 and holiday 24 give rule1 + 24 + rule2. Normal 24 and holiday
                // 48 give rule3 + 24 + rule4 + 48 + rule5.
                if (order.getNormal_cancel_book_hours() == order.getHoliday_cancel_book_hours())
                    cancel_text = getResources().getString(R.string.text_cancel_order_rule1) +
                            order.getNormal_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule2);
                else
                    cancel_text = getResources().getString(R.string.text_cancel_order_rule3)
                            + order.getNormal_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule4)
                            + order.getHoliday_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule5);

                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // Dials the link phone of the first order_x entry when the list is
                        // non-empty and that entry is non-null. Otherwise it dials the fixed
                        // fallback number.
                        AndroidUtils.phone((Activity) context, (null != order.getOrder_x()
                                && !order.getOrder_x().isEmpty()
                                && order.getOrder_x().get(0) != null) ?
                                order.getOrder_x().get(0).getLinkPhone() : "4000000000");
                    }
                }, cancel_text);
            } else if ("1".equals(order.getIs_allow_cancel())) {

                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                            @Override
                            public void onSureClick() {
                                operation = 0;
                                run(1411);
                            }
                        },
                        getResources().getString(R.string.text_confirm_to_cancel_order));
            }
        }
    }

    private void deleteOrder() {
        if (order == null) return;
        // States 7, 1 and 5 are refused with a toast. Any other state gets a confirmation that
        // deletion cannot be undone, then request 1310.
        if (order.getOrder_state() == 7
                || (order.getOrder_state() == 1
                || order.getOrder_state() == 5)) {
            ToastUtil.show(getResources().getString(R.string.text_no_qoute_delete_order));
        } else {
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    run(1310);
                }
            }, "删除后不可恢复，\n确定要删除吗?");
        }

    }

    private void nowPay() {
        if (order == null) return;
        // A total of exactly 0 is paid here through the pay request. Any other total opens
        // OrderAllPayActivity with order_type 4 and finishes the host.
        if (order.getOrder_total() == 0){
            run(ORDER_PAY_UNIONPAY);
        }else {
            Intent intent = new Intent(context, OrderAllPayActivity.class);
            intent.putExtra("order_id", order.getOrder_id());
            // The price comes from travelPackageOrder and the id from order, so both must be
            // loaded.
            intent.putExtra("order_price", travelPackageOrder.getPrice());
            intent.putExtra("order_type", 4);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }
}
