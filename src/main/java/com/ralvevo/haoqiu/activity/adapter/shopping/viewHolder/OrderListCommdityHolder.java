/*
 * Binds one commodity order into a recycled list row: the order's items, its store, its total, a
 * status label and the action buttons that fit its state. fillData rebinds the order each time.
 * setListener then attaches fresh click handlers and hides every action, and setBottomStatus shows
 * only the actions for the current state. The price and item-count lines come last. Pay, evaluate
 * and order-type clicks come back to this holder's onClick. The other buttons get their own
 * listener objects, built from the same order and position.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.CommodidyOneAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderBuyAgainClick;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderDeleteClick;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderOperaClick;
import com.ralvevo.haoqiu.activity.commodity.CommodityCommentAddActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityEvaluateListActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.OrderListUtils;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class OrderListCommdityHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    /**
     * The order bound most recently. The click handlers read it when tapped, so they act on
     * whatever order the row shows at that moment.
     */
    private CommodityOrder data;
    /**
     * A new adapter is built on every bind, so a recycled row never keeps the previous order's
     * item list.
     */
    private CommodidyOneAdapter oneAdapter;

    private String content = "";
    private String orderStatusStr = "实付款";
    TextView tvStatus;
    TextView tvYunbi;
    TextView tvCommodityAmount;
    TextView tvCommodityPrice;
    ImageView ivDeleteOrder;
    TextView tvCancelOrder;
    TextView tvNowPay;
    TextView tvApplyRound;
    TextView tvApplyGoods;
    TextView tvConfirmGoods;
    TextView tvNowEvaluate;
    TextView tvCancelApply;
    TextView tvBuyAgain;
    LinearLayout llBottom;
    TextView tvOrderType;
    ListView lv_commodity;
    LinearLayout ll_store;
    TextView tv_store_name;
    /**
     * Set only by the three-argument constructor. When it is LATELY, the "商品订单" tag is shown.
     */
    private OrderViewParam.LOCATION fromWhere;

    /**
     * Leaves fromWhere null, so rows built this way always keep the order-type tag hidden.
     */
    public OrderListCommdityHolder(View convertView, Context context) {
        super(convertView, context);

        View.inflate(context, R.layout.item_commodity_one_order, null);
        tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
        tvYunbi = (TextView) convertView.findViewById(R.id.tv_yunbi);
        tvCommodityAmount = (TextView) convertView.findViewById(R.id.tv_commodity_amounts);
        tvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);

        ivDeleteOrder = (ImageView) convertView.findViewById(R.id.iv_delete_order);
        tvCancelOrder = (TextView) convertView.findViewById(R.id.tv_cancel_order);
        tvNowPay = (TextView) convertView.findViewById(R.id.tv_now_pay);
        tvApplyRound = (TextView) convertView.findViewById(R.id.tv_apply_round);
        tvApplyGoods = (TextView) convertView.findViewById(R.id.tv_apply_goods);
        tvConfirmGoods = (TextView) convertView.findViewById(R.id.tv_confirm_goods);
        tvNowEvaluate = (TextView) convertView.findViewById(R.id.tv_now_evaluate);
        tvCancelApply = (TextView) convertView.findViewById(R.id.tv_cancel_apply);
        tvBuyAgain = (TextView) convertView.findViewById(R.id.tv_buy_again);
        llBottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
        tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type);
        lv_commodity = (ListView) convertView.findViewById(R.id.lv_commodity_one);
        ll_store = (LinearLayout) convertView.findViewById(R.id.ll_store);
        tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);

    }

    /**
     * Looks up the same views as the two-argument constructor. It also stores where the list is
     * shown, which setListener uses to decide whether the order-type tag appears.
     */
    public OrderListCommdityHolder(View convertView, Context context, OrderViewParam.LOCATION fromWhere) {
        super(convertView, context);
        View.inflate(context, R.layout.item_commodity_one_order, null);
        tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
        tvYunbi = (TextView) convertView.findViewById(R.id.tv_yunbi);
        tvCommodityAmount = (TextView) convertView.findViewById(R.id.tv_commodity_amounts);
        tvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);
        ivDeleteOrder = (ImageView) convertView.findViewById(R.id.iv_delete_order);
        tvCancelOrder = (TextView) convertView.findViewById(R.id.tv_cancel_order);
        tvNowPay = (TextView) convertView.findViewById(R.id.tv_now_pay);
        tvApplyRound = (TextView) convertView.findViewById(R.id.tv_apply_round);
        tvApplyGoods = (TextView) convertView.findViewById(R.id.tv_apply_goods);
        tvConfirmGoods = (TextView) convertView.findViewById(R.id.tv_confirm_goods);
        tvNowEvaluate = (TextView) convertView.findViewById(R.id.tv_now_evaluate);
        tvCancelApply = (TextView) convertView.findViewById(R.id.tv_cancel_apply);
        tvBuyAgain = (TextView) convertView.findViewById(R.id.tv_buy_again);
        llBottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
        tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type);
        lv_commodity = (ListView) convertView.findViewById(R.id.lv_commodity_one);
        ll_store = (LinearLayout) convertView.findViewById(R.id.ll_store);
        tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
        this.fromWhere = fromWhere;
    }

    public void fillData(CommodityOrder data, int position) {
        super.fillData(data, position);
        this.data = data;
        // The position is logged at error level so each bind shows up in the log output.
        GLog.e("position订单列表", position + "");

        // setListener must run before setBottomStatus: it hides every action, and setBottomStatus
        // then reveals the ones for this state. Reversing the order would leave every button
        // hidden.
        setListener();
        setTopStatus();
        setHolderData(data);
        setBottomStatus();
        setmAcount();
    }

    /**
     * 设置各按钮的点击事件，并默认全部隐藏
     */
    private void setListener() {

        // Listeners are rebuilt on each bind because each one holds the order and position it was
        // created with. A recycled row reusing old listeners would act on a previous order.
        ivDeleteOrder.setOnClickListener(new OrderDeleteClick(context, data, position));
        ivDeleteOrder.setVisibility(View.GONE);
        // Each OrderOperaClick gets a distinct integer code (1 to 5) alongside the same order and
        // position.
        tvCancelOrder.setOnClickListener(new OrderOperaClick(context, data, position, 1));
        tvCancelOrder.setVisibility(View.GONE);
        tvNowPay.setOnClickListener(this);
        tvNowPay.setVisibility(View.GONE);
        tvApplyRound.setOnClickListener(new OrderOperaClick(context, data, position, 2));
        tvApplyRound.setVisibility(View.GONE);
        tvApplyGoods.setOnClickListener(new OrderOperaClick(context, data, position, 4));
        tvApplyGoods.setVisibility(View.GONE);
        tvConfirmGoods.setOnClickListener(new OrderOperaClick(context, data, position, 3));
        tvConfirmGoods.setVisibility(View.GONE);
        tvNowEvaluate.setOnClickListener(this);
        tvNowEvaluate.setVisibility(View.GONE);
        tvCancelApply.setOnClickListener(new OrderOperaClick(context, data, position, 5));
        tvCancelApply.setVisibility(View.GONE);
        tvBuyAgain.setOnClickListener(new OrderBuyAgainClick(context, data, position));
        tvBuyAgain.setVisibility(View.GONE);

        tvOrderType.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        tvOrderType.setText("商品订单");
        tvOrderType.setOnClickListener(this);
    }

    private void setTopStatus() {
        if (data == null) return;
        // This local shadows the field of the same name. The label shown here comes from
        // CommodityUtils, not from the field that setBottomStatus sets.
        String orderStatusStr = CommodityUtils.getOrderStatus(context, data.getOrder_state());
        tvStatus.setText(orderStatusStr);
        tvStatus.setTextColor(OrderListUtils.getCommodityOrderStatusColor(context, data.getOrder_state()));
    }

    private void setmAcount() {
        if (data == null) return;
        // Without a commodity list, the price, item count and coupon lines keep whatever a
        // previous bind wrote.
        if (this.data.getCommodity() != null) {
            // The total in cents is shown in yuan with its fraction: 1999 becomes "￥19.99".
            tvCommodityPrice.setText("￥" + StringUtils.yuan(this.data.getOrder_total()) + "(含运费)");
            // Counts list entries, not unit quantities. Two entries give "共2件商品" however many
            // units each holds.
            tvCommodityAmount.setText("共" + this.data.getCommodity().size() + "件商品");
            tvYunbi.setVisibility(this.data.getGiveCoupon() > 0 ? View.VISIBLE : View.GONE);
            // Integer division drops any fraction: a coupon value of 250 shows "返2". A value of 0
            // hides the view, though its text is still set.
            tvYunbi.setText("返" + this.data.getGiveCoupon() / 100);
        }


    }

    /**
     * 显示订单中的商品列表
     */
    private void setHolderData(final CommodityOrder data) {
        if (data == null) return;
        if (data.getCommodity() == null) return;
        List<CommodityCartBean> dataList = data.getCommodity();
        lv_commodity.setVisibility(View.VISIBLE);
        // The adapter keeps the order's own list instance, not a copy made here.
        oneAdapter = new CommodidyOneAdapter(dataList, context);
        lv_commodity.setAdapter(oneAdapter);
        oneAdapter.notifyDataSetChanged();

        // An agent id of 0 marks an order with no store, so the store header is hidden. Any other
        // id shows the agent's name.
        if (this.data.getAgentId() == 0) {
            ll_store.setVisibility(View.GONE);
        } else {
            ll_store.setVisibility(View.VISIBLE);
            tv_store_name.setText(data.getAgentName());
        }
        HQUtil.setListViewHeightBasedOnChildren(lv_commodity);
        lv_commodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row in the nested list opens the same order-detail page; the tapped row's
                // position is ignored. For example, order 42 opens the store base URL followed by
                // "orderDetail?orderId=42".
                String url = Constants.getStoreUrl() + "orderDetail?orderId=" + OrderListCommdityHolder.this.data.getOrder_id();
                gotoOrderDetail(url);
            }
        });
        ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the order captured when this bind ran, opening the store base URL followed
                // by "storeHome?agentId=" and the agent id.
                String url = Constants.getStoreUrl() + "storeHome?agentId=" + data.getAgentId();
                gotoOrderDetail(url);
            }
        });

    }

    private void setaddView(int count) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.margin_val_120px),
                    context.getResources().getDimensionPixelSize(R.dimen.margin_val_120px)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_30px);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * 设置底部的几个TextView
     */
    private void setBottomStatus() {
        // Reset on each bind so a recycled row does not keep the previous order's label. Only
        // states 6 and 8 change it.
        orderStatusStr = "实付款";
        // States 1 to 8 each get their own branch. State 5 hides the whole bottom bar, and every
        // other listed state shows it. Any value outside 1 to 8 leaves the bottom bar's visibility
        // as the previous bind left it.
        if (data.getOrder_state() == 6) {
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvNowPay.setVisibility(View.VISIBLE);
            orderStatusStr = "待付款";
            llBottom.setVisibility(View.VISIBLE);
        } else if (data.getOrder_state() == 5) {
            tvApplyRound.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else if (data.getOrder_state() == 3) {
            tvConfirmGoods.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvApplyGoods.setVisibility(View.GONE);
        } else if (data.getOrder_state() == 1) {
            ivDeleteOrder.setVisibility(View.VISIBLE);
            tvNowEvaluate.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);

        } else if (data.getOrder_state() == 2) {
            ivDeleteOrder.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else if (data.getOrder_state() == 8) {
            orderStatusStr = "已退款";
            tvBuyAgain.setVisibility(View.VISIBLE);
            ivDeleteOrder.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else if (data.getOrder_state() == 7) {
            tvCancelApply.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else if (data.getOrder_state() == 4) {
            ivDeleteOrder.setVisibility(View.VISIBLE);
            tvBuyAgain.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pay button, the evaluate button and the order-type tag are routed here. The
        // other buttons have their own listeners.
        if (v == tvNowPay) {
            gotoPay();
        } else if (v == tvNowEvaluate) {
            // 跳转到评价界面
            gotoComment();
        } else if (v == tvOrderType) {
            gotoOrderType();
        }
    }

    /**
     * 在网页中打开
     */
    private void gotoOrderDetail(String url) {
        // Both the nested item rows and the store header open their URLs here, in the in-app web
        // screen.
        WebDataExtraActivity.start(context, url);
    }

    /**
     * 去到评价页面
     */
    private void gotoComment() {
        // A null or empty item list does nothing, so neither evaluation screen opens.
        if (data.getCommodity() == null || data.getCommodity().size() == 0) return;
        int commodityId = 0;
        int count = 0;
        // The loop leaves count equal to the item list's size.
        for (int i = 0; i < data.getCommodity().size(); i++) {
            count++;
        }
        // More than one item opens the evaluation list for the whole order with request code
        // 10001. Exactly one item opens the single-item comment screen with request code 10002.
        if (count > 1) {
            Intent intent = new Intent(context, CommodityEvaluateListActivity.class);
            intent.putExtra("order_id", data.getOrder_id());
            // The row position is passed along with the order id, so the result can be matched to
            // this row.
            intent.putExtra("position", position);
            ((BaseActivity) context).startActivityForResult(intent, 10001);
        } else if (count == 1) {
            Intent intent = new Intent(context, CommodityCommentAddActivity.class);
            intent.putExtra("order_id", data.getOrder_id());
            intent.putExtra("position", position);
            // A null first entry sends commodity id 0.
            commodityId = data.getCommodity().get(0) == null ? 0 : data.getCommodity().get(0).getCommodity_id();
            intent.putExtra("commodity_id", commodityId);
            ((BaseActivity) context).startActivityForResult(intent, 10002);
        }
    }

    /**
     * 支付
     */
    private void gotoPay() {
        // Opens payment for the whole order, passing the same raw total that the price line
        // formats. The context must be a BaseActivity, or the cast below throws
        // ClassCastException.
        Intent intent = new Intent(context, OrderAllPayActivity.class);
        intent.putExtra("order_id", data.getOrder_id());
        intent.putExtra("order_price", data.getOrder_total());
        ((BaseActivity) context).startActivityForResult(intent, 10008);

    }

    /**
     * 跳转到各个类型的订单界面
     */
    private void gotoOrderType() {
        // Opens the all-orders screen with the fixed argument 1.
        AllTypeOrderListsActivity.start(context, 1);
    }

    private void goneChildView(int maxCommoChild, int commodityLength) {
        for (int j = 0; j < maxCommoChild - commodityLength; j++) {
        }
    }

    private void reomveChildView(int maxCommoChild, int commodityLength) {
        for (int j = 0; j < maxCommoChild - commodityLength; j++) {
        }
    }
}
