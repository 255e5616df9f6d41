/*
 * Shows one golf-bag shipping order in an order list: order number, total price, sender and
 * receiver cities and names, pickup time, a status label, and the action buttons that status
 * allows. fillData fills the order-level fields first, then uses only the first entry of the bag
 * list. initStatus runs after the pickup-time check and may override that view's visibility and
 * the price text. Clicks on the row and on the action buttons all go through onClick, which reads
 * the inherited data field to open the detail, logistics or resend screens, or to ask the adapter
 * to run a pay request.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderDeleteClick;
import com.ralvevo.haoqiu.activity.teetime.activity.BallLookLogisticsActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.coach.GolfBag;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class BallLatelyBagOrderHolder extends BaseRecyclerViewHolder<GolfBag> implements View.OnClickListener {
    TextView mTvStartAddress;
    TextView mTvEndAddress;
    TextView mTvStartName;
    TextView mTvEndName;
    ImageView mIvDelete;
    ImageView mIvArrow;
    TextView mTvStatus;
    TextView mTvOrderCode;
    TextView mTvTotalPrice;
    TextView mTvLookLogistics;
    TextView mTvSendAgain;
    TextView mTvPayNow;
    TextView mTvGetBagTime;
    LinearLayout mLlEnd;
    TextView mTvOrderType;
    LinearLayout mLlStart;
    RelativeLayout mClAddress;
    LinearLayout mLlItem;

    /**
     * Records where the list is shown; only LOCATION.LATELY makes the order-type link visible.
     */
    private OrderViewParam.LOCATION fromWhere;

    public BallLatelyBagOrderHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter, OrderViewParam.LOCATION fromWhere) {
        super(itemView, context, adapter);
        View.inflate(context, R.layout.item_order_manager_bag, null);
        mTvStartAddress = itemView.findViewById(R.id.tv_start_address);
        mTvEndAddress = itemView.findViewById(R.id.tv_end_address);
        mTvStartName = itemView.findViewById(R.id.tv_start_name);
        mTvEndName = itemView.findViewById(R.id.tv_end_name);
        mIvDelete = itemView.findViewById(R.id.iv_delete);
        mIvArrow = itemView.findViewById(R.id.iv_arrow);
        mTvStatus = itemView.findViewById(R.id.tv_status);
        mTvOrderCode = itemView.findViewById(R.id.tv_order_code);
        mTvTotalPrice = itemView.findViewById(R.id.tv_total_price);
        mTvLookLogistics = itemView.findViewById(R.id.tv_look_logistics);
        mTvSendAgain = itemView.findViewById(R.id.tv_send_again);
        mTvPayNow = itemView.findViewById(R.id.tv_pay_now);
        mTvGetBagTime = itemView.findViewById(R.id.tv_get_bag_time);
        mLlEnd = itemView.findViewById(R.id.ll_end);
        mTvOrderType = itemView.findViewById(R.id.tv_order_type);
        mLlStart = itemView.findViewById(R.id.ll_start);
        mClAddress = itemView.findViewById(R.id.cl_address);
        mLlItem = itemView.findViewById(R.id.ll_item);

        this.fromWhere = fromWhere;
    }

    @Override
    public void fillData(GolfBag bean, int pos) {
        super.fillData(bean, pos);
        // Listeners are reattached on every bind and all point at this holder; onClick tells them
        // apart by view id.
        itemView.findViewById(R.id.tv_order_type).setOnClickListener(this);
        itemView.findViewById(R.id.tv_look_logistics).setOnClickListener(this);
        itemView.findViewById(R.id.tv_send_again).setOnClickListener(this);
        itemView.findViewById(R.id.tv_pay_now).setOnClickListener(this);
        itemView.findViewById(R.id.ll_item).setOnClickListener(this);

        // A book id of 0 is treated as absent and hides the order number.
        if (bean.getTeeTimeBookId() != 0) {
            mTvOrderCode.setVisibility(View.VISIBLE);
            mTvOrderCode.setText(context.getString(R.string.ball_club_order_number, bean.getTeeTimeBookId()));
        } else {
            mTvOrderCode.setVisibility(View.GONE);
        }
        mTvOrderType.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        // The price in cents is divided by 100 and shown with two decimals: 12345 shows as
        // 123.45.
        mTvTotalPrice.setText(context.getString(R.string.text_order_all_account) + "¥" + StringUtils.decima(bean.getOrderPrice() / 100.0));

        List<GolfBag.GolfBagBean> golfBag = bean.getGolfBag();
        // An empty or missing bag list clears the route, status, actions and delete listener
        // before returning.
        if (golfBag == null || golfBag.size() <= 0) {
            clearBagViews();
            return;
        }
        // Only the first bag drives the route and status; any further entries are ignored.
        GolfBag.GolfBagBean golfBagBean = golfBag.get(0);
        if (golfBagBean == null) {
            clearBagViews();
            return;
        }

        mTvStartAddress.setText(golfBagBean.getSendCity());
        mTvEndAddress.setText(golfBagBean.getReceiveCity());
        mTvStartName.setText(golfBagBean.getSendName());
        mTvEndName.setText(golfBagBean.getReceiveName());
        // A null or empty send time hides the view. initStatus below then sets it visible again
        // for statuses 1 and 6, and hidden for statuses 2 to 5, 7 and 8.
        if (golfBagBean.getSendTime() != null && !golfBagBean.getSendTime().equals("")) {
            mTvGetBagTime.setVisibility(View.VISIBLE);
            mTvGetBagTime.setText(golfBagBean.getSendTime());
        } else {
            mTvGetBagTime.setVisibility(View.GONE);
        }

        initStatus(golfBagBean);
        setListener();
    }

    /**
     * Resets every bag-dependent view so that a recycled row showing an order without bag data
     * does not keep the text, status or buttons of the order it showed before. The delete listener
     * is removed as well, not just hidden.
     */
    private void clearBagViews() {
        mTvStartAddress.setText("");
        mTvEndAddress.setText("");
        mTvStartName.setText("");
        mTvEndName.setText("");
        mTvStatus.setText("");
        mTvGetBagTime.setVisibility(View.GONE);
        mIvDelete.setVisibility(View.GONE);
        mTvLookLogistics.setVisibility(View.GONE);
        mTvPayNow.setVisibility(View.GONE);
        mTvSendAgain.setVisibility(View.GONE);
        mIvDelete.setOnClickListener(null);
    }

    /**
     * The delete listener is built on each bind from the inherited data and position, so the
     * delete action targets the order currently shown in this row.
     */
    private void setListener() {
        mIvDelete.setOnClickListener(new OrderDeleteClick(context, data, position));
    }

    /**
     * Maps the bag status code to a label, a colour and a set of buttons. Code 1 shows resend and
     * pickup time; 2 adds delete and logistics; 3 shows logistics without delete; 4, 5, 7 and 8
     * share the grey cancelled look; 6 shows only pay now. Codes with no case leave every view as
     * the previous bind set it.
     */
    private void initStatus(GolfBag.GolfBagBean golfBagBean) {
        int status = golfBagBean.getBagStatus();
        switch (status) {
            case 1:
                mTvStatus.setText(context.getString(R.string.ball_wait_get_bag));
                mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
                mIvDelete.setVisibility(View.GONE);
                mTvLookLogistics.setVisibility(View.GONE);
                mTvPayNow.setVisibility(View.GONE);
                mTvSendAgain.setVisibility(View.VISIBLE);
                mTvGetBagTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvStatus.setText(context.getString(R.string.ball_qianshou));
                mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
                mIvDelete.setVisibility(View.VISIBLE);
                mTvLookLogistics.setVisibility(View.VISIBLE);
                mTvPayNow.setVisibility(View.GONE);
                mTvSendAgain.setVisibility(View.VISIBLE);
                mTvGetBagTime.setVisibility(View.GONE);
                break;
            case 3:
                mTvStatus.setText(context.getString(R.string.ball_transport));
                mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
                mIvDelete.setVisibility(View.GONE);
                mTvLookLogistics.setVisibility(View.VISIBLE);
                mTvPayNow.setVisibility(View.GONE);
                mTvSendAgain.setVisibility(View.VISIBLE);
                mTvGetBagTime.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 7:
            case 8:
                mTvStatus.setText(context.getString(R.string.text_order_status_canceled));
                mTvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
                mIvDelete.setVisibility(View.VISIBLE);
                mTvLookLogistics.setVisibility(View.GONE);
                mTvPayNow.setVisibility(View.GONE);
                mTvSendAgain.setVisibility(View.VISIBLE);
                mTvGetBagTime.setVisibility(View.GONE);
                // Overwrites the price set in fillData. Statuses 4 and 5 blank it. Statuses 7 and
                // 8 keep the same amount, converted from cents, but swap the leading label: for
                // example, 5000 shows as 50.00 after the ball_wait_back_price or
                // ball_has_back_price text.
                if (status == 4 || status == 5) {
                    mTvTotalPrice.setText("");
                } else if (status == 7) {
                    mTvTotalPrice.setText(context.getString(R.string.ball_wait_back_price) + "¥" + StringUtils.decima(data.getOrderPrice() / 100.0));
                } else {
                    mTvTotalPrice.setText(context.getString(R.string.ball_has_back_price) + "¥" + StringUtils.decima(data.getOrderPrice() / 100.0));
                }
                break;
            case 6:
                mTvStatus.setText(context.getString(R.string.text_order_status_wait_pay));
                mTvStatus.setTextColor(context.getResources().getColor(R.color.color_ff9312));
                mIvDelete.setVisibility(View.GONE);
                mTvLookLogistics.setVisibility(View.GONE);
                mTvPayNow.setVisibility(View.VISIBLE);
                mTvSendAgain.setVisibility(View.GONE);
                mTvGetBagTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except tv_order_type checks data first, because the bean comes from the
        // inherited field rather than from a parameter.
        switch (v.getId()) {
            case R.id.ll_item:
                if (data != null) {
                    BallOrderDetailActivity.startActivity(context, data.getOrder_id(), false);
                }
                break;
            case R.id.tv_order_type:
                // Opens the order lists screen with the argument 4; this branch does not need a
                // bound order.
                AllTypeOrderListsActivity.start(context, 4);
                break;
            case R.id.tv_look_logistics:
                if (data != null) {
                    BuriedPointApi.setPoint(10021, "");
                    BallLookLogisticsActivity.startActivity(context, data.getOrder_id());
                }
                break;
            case R.id.tv_send_again:
                if (data != null) {
                    // The resend page is a web URL with the order id appended as the PreviousBagId
                    // query value. For example, an order id of 88 gives a URL ending in
                    // "?PreviousBagId=88".
                    String url = Constants.getThriftGolfBagUrl() + "?PreviousBagId=" + data.getOrder_id();
                    BallSendBagDetailActivity.startActivity(context, url);
                }
                break;
            case R.id.tv_pay_now:
                if (data != null) {
                    // Puts golfBagId into the inherited mapParams and hands the map to the adapter
                    // as request 3020.
                    mapParams.put("golfBagId", data.getOrder_id());
                    adapter.connectionTaskRun(mapParams, 3020);
                }
                break;
        }
    }
}
