/*
 * Drives the action buttons at the bottom of an order detail screen: it shows the buttons that fit
 * the order and runs the one tapped. updateViewWithData hides every button, then getTvStatus
 * reveals those matching order_state and orderType. A click either opens another screen for a
 * result, or sets operation (and sometimes content) and calls run with a request code.
 * doDataConnection sends the matching CommodityService call, and doProcessData applies the result
 * to the host activity and posts EventBus events tagged with position. The context is cast to
 * CommodityOrdersDetailActivity and BaseActivity, so it must be such an activity.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderDetial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderDeleteEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.activity.commodity.CommodityCommentAddActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityEvaluateListActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound.CommodityApplyRoundActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrders;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.RoundReasonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommodityOrderDetatilBottomLayout extends BaseXMLLayout<CommodityOrderDetail> implements View.OnClickListener {

    TextView tvModifyMessage;
    TextView tvContactCustomer;
    TextView tvCancelOrder;
    TextView tvNowPay;
    TextView tvBuyAgain;
    TextView tvCancelApply;
    TextView tvNowEvaluate;
    TextView tvApplyRound;
    TextView tvConfirmGoods;
    TextView tvDeleteOrder;
    LinearLayout llBottomStatus;
    /**
     * A copy of data stored by updateViewWithData; the click handlers read this field.
     */
    private CommodityOrderDetail orderDetail;
    /**
     * The operation code sent with request 1108: 1 cancels the order, 2 applies for a return, 3
     * confirms receipt and 5 cancels the return application, as set by the click paths below.
     */
    private int operation = 0;
    /**
     * The row index supplied through setPosition; it is used only inside the OrderOperaEvent and
     * OrderDeleteEvent posts.
     */
    private int position;
    /**
     * Parallel lists filled by setBuyAgain, in which the same index in each list refers to one
     * purchased item.
     */
    private final List<Integer> listSkuId = new ArrayList<>();
    private final List<Integer> listCommodityId = new ArrayList<>();
    private final List<Integer> listQuantitys = new ArrayList<>();
    /**
     * Comma-joined forms of the lists above, sent with request 1104.
     */
    private String commodity_id_str = "";
    private String sku_id_str = "";
    private String quantity_str = "";

    public CommodityOrderDetatilBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_detail_bottom;
    }

    @Override
    protected void findViewById(View contentView) {
        tvModifyMessage = contentView.findViewById(R.id.tv_modify_message);
        tvCancelOrder = contentView.findViewById(R.id.tv_cancel_order);
        tvDeleteOrder = contentView.findViewById(R.id.tv_delete_order);
        tvContactCustomer = contentView.findViewById(R.id.tv_contact_customer);
        tvCancelApply = contentView.findViewById(R.id.tv_cancel_apply);
        tvNowPay = contentView.findViewById(R.id.tv_now_pay);
        tvNowEvaluate = contentView.findViewById(R.id.tv_now_evaluate);
        tvBuyAgain = contentView.findViewById(R.id.tv_buy_again);
        tvApplyRound = contentView.findViewById(R.id.tv_apply_round);
        tvConfirmGoods = contentView.findViewById(R.id.tv_confirm_goods);
        llBottomStatus = contentView.findViewById(R.id.ll_bottom_status);
    }

    @Override
    protected void initView() {
        tvModifyMessage.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvDeleteOrder.setOnClickListener(this);
        tvContactCustomer.setOnClickListener(this);
        tvCancelApply.setOnClickListener(this);
        tvNowPay.setOnClickListener(this);
        tvNowEvaluate.setOnClickListener(this);
        tvBuyAgain.setOnClickListener(this);
        tvApplyRound.setOnClickListener(this);
        tvConfirmGoods.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        orderDetail = data;
        // Hiding every button first keeps buttons from an earlier state from staying visible when
        // the layout is filled again with new data.
        setTvGone();
        getTvStatus(orderDetail);
    }

    public void setPosition(int position){
        this.position = position;
    }

    private void setTvGone(){
        tvModifyMessage.setVisibility(GONE);
        tvCancelOrder.setVisibility(GONE);
        tvDeleteOrder.setVisibility(GONE);
        tvContactCustomer.setVisibility(GONE);
        tvCancelApply.setVisibility(GONE);
        tvNowPay.setVisibility(GONE);
        tvNowEvaluate.setVisibility(GONE);
        tvBuyAgain.setVisibility(GONE);
        tvApplyRound.setVisibility(GONE);
        tvConfirmGoods.setVisibility(GONE);
    }

    /**
     * Reveals the buttons for each order_state; for example, state 6 shows cancel, contact and
     * pay, while state 3 shows apply-return and confirm-receipt. An unknown state leaves every
     * button hidden.
     */
    private void getTvStatus(CommodityOrderDetail data){
        if (data.getOrder_state() == 1){
            tvDeleteOrder.setVisibility(VISIBLE);
            tvContactCustomer.setVisibility(VISIBLE);
            tvNowEvaluate.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 2){
            tvDeleteOrder.setVisibility(VISIBLE);
            tvContactCustomer.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 3){
            tvApplyRound.setVisibility(VISIBLE);
            tvConfirmGoods.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 4){
            tvDeleteOrder.setVisibility(VISIBLE);
            tvContactCustomer.setVisibility(VISIBLE);
            tvBuyAgain.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 5){
            tvContactCustomer.setVisibility(VISIBLE);
            tvApplyRound.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 6){
            tvCancelOrder.setVisibility(VISIBLE);
            tvContactCustomer.setVisibility(VISIBLE);
            tvNowPay.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 7){
            tvContactCustomer.setVisibility(VISIBLE);
            tvCancelApply.setVisibility(VISIBLE);
        }else if (data.getOrder_state() == 8){
            tvDeleteOrder.setVisibility(VISIBLE);
            tvContactCustomer.setVisibility(VISIBLE);
        }
        // Order type 2 never offers delete, apply-return or cancel-application in any state, so a
        // state 3 order of that type shows only confirm-receipt.
        if (data.getOrderType() == 2){
            tvDeleteOrder.setVisibility(GONE);
            tvApplyRound.setVisibility(GONE);
            tvCancelApply.setVisibility(GONE);
        }
    }

    @Override
    public Object doDataConnection(int reqType, Object... params) throws Exception {
        // Each case matches a code passed to run elsewhere in this class; any other code returns
        // null.
        switch (reqType){
            case 1108://订单操作：取消订单、确认收货、申请退货
                // Reads the operation and content fields as they stand when run(1108) is called,
                // so initData and gotoRound set them first.
                return CommodityService.commodityOrderMaintain(UserManager.getSessionId(context),data.getOrder_id(),operation,content);
            case 1104:
                // Sends the constant 1 with the comma-joined commodity ids, sku ids and quantities
                // built by setBuyAgain.
                return CommodityService.getCommoditySubmitReturn(UserManager.getSessionId(context), 1, commodity_id_str, sku_id_str, quantity_str);
            case 1107:
                return CommodityService.deleteCommodityOrder(UserManager.getSessionId(context),data.getOrder_id());
        }
        return null;
    }

    @Override
    public void doProcessData(int reqType, Object... params) {
        ((CommodityOrdersDetailActivity)context).setShowRunning(false);
        super.doProcessData(reqType, params);
        switch (reqType){
            case 1104:
                // Once the items are submitted, the shopping cart screen opens.
                gotoShoppingCart();
                break;
            case 1108://订单操作：取消订单、确认收货、申请退货
                // The result object arrives in params[1]; a null result leaves the screen
                // unchanged.
                CommodityOrder order = (CommodityOrder) params[1];
                if (order != null) {
                    // Only the state is copied into the local detail before the activity redraws
                    // with it, so the labels and buttons follow whatever state the server reports
                    // back.
                    orderDetail.setOrder_state(order.getOrder_state());
                    ((CommodityOrdersDetailActivity)context).fillOrderData(orderDetail);
                    EventBus.getDefault().post(new OrderOperaEvent(position, order.getOrder_state()));
                }
                break;
            case 1107:
                // params[1] must be a Boolean here; a false result does nothing and the screen
                // stays open.
                boolean isSuccess = (boolean) params[1];
                if (isSuccess){
                    // The deletion event carries the row position, and RESULT_OK is set before
                    // finish so the calling screen receives it.
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int reqType, String errMsg) {
        super.doProcessError(reqType, errMsg);
        ((CommodityOrdersDetailActivity)context).setShowRunning(false);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity; cancel, cancel-application and confirm-receipt all go
        // through initData, with operation 1, 5 and 3.
        if (view == tvCancelOrder){
            initData(1);
        }else if (view == tvDeleteOrder){
            detele();
        }else if (view == tvContactCustomer){
            gotoCustomer();
        }else if (view == tvNowEvaluate){
            gotoComment();
        } else if (view == tvCancelApply){
            initData(5);
        } else if (view == tvNowPay){
            gotoPay();
        } else if (view == tvBuyAgain){
            setBuyAgain();
        } else if (view == tvApplyRound){
            gotoRound();
        } else if (view == tvConfirmGoods){
            initData(3);
        }
    }

    /**
     * The return reason typed in RoundReasonDialog. It starts as an empty string, keeps its last
     * value and goes out with every later 1108 request.
     */
    private String content = "";
    /**
     * Asks for confirmation, then starts request 1107 and shows the busy indicator; dismissing the
     * dialog does nothing.
     */
    private void detele(){
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                run(1107);
                ((CommodityOrdersDetailActivity)context).setShowRunning(true);
            }
        }, "删除后不可恢复，\n确定要删除吗?");
    }
    private void initData(int operation){
        this.operation = operation;
        // With a positive opera_status, cancelling an application opens
        // CommodityApplyRoundActivity with the parent order id and sends no direct 1108 request;
        // operation is still stored first.
        if (operation == 5 && orderDetail.getOpera_status() > 0){
            Intent intent = new Intent(context,CommodityApplyRoundActivity.class);
            intent.putExtra("operation",operation);
            intent.putExtra("order_id",orderDetail.getParentOrderId());
            ((BaseActivity)context).startActivityForResult(intent,10007);
            return;
        }
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                // Point 72 is recorded only on the cancel-order path, not for confirm-receipt or
                // cancel-application.
                if (operation == 1){
                    BuriedPointApi.setPoint(72);
                }
                run(1108);
                ((CommodityOrdersDetailActivity)context).setShowRunning(true);
            }
        });
    }

    /**
     * Counts purchased items across all sub-orders to choose the review screen. For example, two
     * sub-orders with one item each give 2 and open the list screen, a single item opens the
     * add-comment screen for that item, and 0 does nothing.
     */
    private void gotoComment(){
        if (orderDetail.getOrder() == null || orderDetail.getOrder().isEmpty())
            return;
        int count = 0;
        for (int i = 0; i < orderDetail.getOrder().size(); i ++){
            if (orderDetail.getOrder().get(i) != null && orderDetail.getOrder().get(i).getCommodity() != null){
                // Every entry counts, null ones included, because only the commodity list itself
                // is null-checked.
                for (int j = 0; j < orderDetail.getOrder().get(i).getCommodity().size(); j ++){
                    count ++;
                }
            }
        }
        if (count > 1){
            Intent intent = new Intent(context, CommodityEvaluateListActivity.class);
            intent.putExtra("order_id",orderDetail.getOrder_id());
            ((BaseActivity)context).startActivityForResult(intent,10001);
        }else if (count == 1){
            Intent intent = new Intent(context, CommodityCommentAddActivity.class);
            intent.putExtra("order_id",orderDetail.getOrder_id());
            // Falls back to commodity id 0 when the first sub-order or its first item is null.
            intent.putExtra("commodity_id",orderDetail.getOrder().get(0) != null && orderDetail.getOrder().get(0).getCommodity() != null && orderDetail.getOrder().get(0).getCommodity().get(0) != null ? orderDetail.getOrder().get(0).getCommodity().get(0).getCommodity_id() : 0);
            ((BaseActivity)context).startActivityForResult(intent,10002);
        }

    }

    private void gotoCustomer(){
        Intent intent = new Intent(context,ServiceSystemActivity.class);
        context.startActivity(intent);
    }

    private void gotoPay(){
        Intent intent = new Intent(context, OrderAllPayActivity.class);
        // A purchase with several sub-orders pays by the parent order id, while a single sub-order
        // uses its own id, so getOrder must hold at least one entry.
        intent.putExtra("order_id",orderDetail.getOrder().size()>1?orderDetail.getOrder_id():orderDetail.getOrder().get(0).getOrder_id());
        // The price is in cents, as the pay screen receives it, for example 1250 for 12.5.
        intent.putExtra("order_price",((CommodityOrdersDetailActivity)context).getAllPrice());
        ((BaseActivity)context).startActivityForResult(intent,10008);
    }

    private void gotoShoppingCart(){
        CommodityShopCartActivity.start(context);
    }

    /**
     * Rebuilds the item lists from scratch, so repeated taps do not pile up old entries, then
     * requests 1104; with no orders nothing is sent.
     */
    public void setBuyAgain(){
        if (orderDetail != null && orderDetail.getOrder() != null && !orderDetail.getOrder().isEmpty()){
            List<CommodityOrders> order = orderDetail.getOrder();
            listSkuId.clear();
            listCommodityId.clear();
            listQuantitys.clear();
            for (int i = 0; i < order.size(); i ++){
                if (order.get(i).getCommodity() != null){
                    for (int j = 0; j < order.get(i).getCommodity().size(); j ++){
                        if (order.get(i).getCommodity().get(j) != null){
                            listSkuId.add(order.get(i).getCommodity().get(j).getSku_id());
                            listCommodityId.add(order.get(i).getCommodity().get(j).getCommodity_id());
                            listQuantitys.add(order.get(i).getCommodity().get(j).getQuantity());
                        }
                    }
                }
            }
            // Each item adds to all three lists together, so item k sits at the same position in
            // each string; for example, commodity ids [11, 12], sku ids [101, 102] and quantities
            // [1, 3] describe two items.
            commodity_id_str = StringUtils.join(",", listCommodityId);//商品id
            sku_id_str = StringUtils.join(",", listSkuId);//商品勾选id
            quantity_str = StringUtils.join(",", listQuantitys);
            run(1104);
        }
    }

    private void gotoRound(){
        // Operation 2 is set before branching, so both the launched screen and a later 1108
        // request see the return operation.
        operation= 2;
        // A positive opera_status opens the return screen with the parent order id, and zero asks
        // for a reason and sends request 1108 with it. A negative value matches neither branch, so
        // nothing happens.
        if (orderDetail.getOpera_status() > 0){
            Intent intent = new Intent(context, CommodityApplyRoundActivity.class);
            intent.putExtra("order_id",orderDetail.getParentOrderId());
            intent.putExtra("operation",operation);
            ((BaseActivity)context).startActivityForResult(intent,10006);
        }else if (orderDetail.getOpera_status() == 0){
            RoundReasonDialog dialog = new RoundReasonDialog(context);
            dialog.setEditDataListener(content -> {
                // The typed reason is stored in the field before run, because doDataConnection
                // reads content from there.
                this.content = content;
                run(1108);
                ((CommodityOrdersDetailActivity)context).setShowRunning(true);
            });
            dialog.show();
        }
    }
}
