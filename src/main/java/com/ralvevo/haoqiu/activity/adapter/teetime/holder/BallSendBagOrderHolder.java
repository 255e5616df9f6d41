/*
 * Binds one golf-bag shipping order to a row of the order list. fillData fills the order code, the
 * total price, and the sender and receiver cities and contacts taken from the first bag entry. It
 * then lets initStatus decide the status text, its colour and which action buttons show. Every
 * clickable view in the row is routed to onClick, which opens logistics, asks the adapter to start
 * payment, starts a repeat shipment, or opens the order detail, all keyed by the bound order's
 * golf-bag order id.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagAddressBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.user.onClickListener.OrderDeleteClick;
import com.ralvevo.haoqiu.activity.teetime.activity.BallLookLogisticsActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

/**
 * @description 送杆订单列表项
 */
public class BallSendBagOrderHolder  extends BaseRecyclerViewHolder<GolfBagOrderDetailBean> implements View.OnClickListener{

    TextView mTvStatus, mTvOrderCode, mTvTotalPrice, mTvStartAddress, mTvEndAddress, mTvStartName, mTvEndName;
    ImageView mIvArrow;
    TextView mTvGetBagTime;
    TextView mTvOrderType;
    ImageView mIvDelete;
    /**
     * Action buttons whose visibility initStatus resets for each known status.
     */
    TextView mTvLookLogistics, mTvSendAgain, mTvPayNow;
    LinearLayout mLlEnd;

    public BallSendBagOrderHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter, OrderViewParam.LOCATION fromWhere){
        super(view, context, adapter);
        View.inflate(context, R.layout.item_order_manager_bag, null);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mTvOrderCode = (TextView) view.findViewById(R.id.tv_order_code);
        mTvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        mTvStartAddress = (TextView) view.findViewById(R.id.tv_start_address);
        mTvEndAddress = (TextView) view.findViewById(R.id.tv_end_address);
        mTvStartName = (TextView) view.findViewById(R.id.tv_start_name);
        mTvEndName = (TextView) view.findViewById(R.id.tv_end_name);
        mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        mTvGetBagTime = (TextView) view.findViewById(R.id.tv_get_bag_time);
        mTvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
        mIvDelete = (ImageView)view.findViewById(R.id.iv_delete);
        mTvLookLogistics = (TextView)view.findViewById(R.id.tv_look_logistics);
        mTvSendAgain = (TextView)view.findViewById(R.id.tv_send_again);
        mTvPayNow = (TextView)view.findViewById(R.id.tv_pay_now);
        mLlEnd = (LinearLayout)view.findViewById(R.id.ll_end);

        initView();
    }

    /**
     * Runs once from the constructor, and fillData never shows the order type label again, so it
     * stays hidden for every row this holder binds.
     */
    private void initView(){
        mTvOrderType.setVisibility(View.GONE);
    }

    @Override
    public void fillData(GolfBagOrderDetailBean bean, int position) {
        super.fillData(bean, position);
        itemView.findViewById(R.id.tv_look_logistics).setOnClickListener(this);
        itemView.findViewById(R.id.tv_send_again).setOnClickListener(this);
        itemView.findViewById(R.id.tv_pay_now).setOnClickListener(this);
        itemView.findViewById(R.id.ll_item).setOnClickListener(this);
        // The delete listener is rebuilt on each bind because OrderDeleteClick captures the data
        // and position current at that moment, after super.fillData.
        setListener();
        // A book id of zero or below hides the club order number instead of showing it.
        if(bean.getTeeTimeBookId() > 0){
            mTvOrderCode.setVisibility(View.VISIBLE);
            mTvOrderCode.setText(context.getString(R.string.ball_club_order_number, bean.getTeeTimeBookId()));
        }else{
            mTvOrderCode.setVisibility(View.GONE);
        }
        // The price count in cents is shown with two decimals, e.g. 25050 is shown as ¥250.50.
        mTvTotalPrice.setText(context.getString(R.string.text_order_all_account) + "¥" + StringUtils.decima(bean.getPriceCount() / 100.0));
        List<GolfBagSimpleBean> golfBagSimpleBeanList = bean.getGolfBagSimpleBeanList();
        // Only the first bag entry drives the route, pickup time and status. With a null or empty
        // list those views keep whatever an earlier binding of this recycled row left in them.
        if(golfBagSimpleBeanList != null && golfBagSimpleBeanList.size()>0) {
            GolfBagSimpleBean golfBagSimpleBean = golfBagSimpleBeanList.get(0);
            if (golfBagSimpleBean != null) {
                GolfBagAddressBean golfBagAddressBean = golfBagSimpleBean.getGolfBagAddressBean();
                if (golfBagAddressBean != null) {
                    DeliveryAddressBean sendBean = golfBagAddressBean.getSendAddress();
                    DeliveryAddressBean receiveBean = golfBagAddressBean.getReceiveAddress();
                    // Both addresses must be present. If either is null, no city or contact text
                    // is written and the previous values remain.
                    if (sendBean != null && receiveBean != null){
                        mTvStartAddress.setText(sendBean.getCity_name());
                        mTvEndAddress.setText(receiveBean.getCity_name());
                        mTvStartName.setText(sendBean.getLink_man());
                        mTvEndName.setText(receiveBean.getLink_man());
                    }
                }
                if (golfBagSimpleBean.getSendTime()!= null && !golfBagSimpleBean.getSendTime().equals("")) {
                    mTvGetBagTime.setVisibility(View.VISIBLE);
                    mTvGetBagTime.setText(golfBagSimpleBean.getSendTime());
                } else {
                    mTvGetBagTime.setVisibility(View.GONE);
                }
                // This must run after the send-time check, because it sets mTvGetBagTime
                // visibility again for known statuses. For example, status 2 hides the time even
                // when one was set, and status 1 shows the view even when the time was empty.
                initStatus(golfBagSimpleBean);
            }
        }
    }

    private void setListener() {
        mIvDelete.setOnClickListener(new OrderDeleteClick(context, data, position));
    }

    /**
     * Maps the bag's book status value to a label, a colour and button visibility. 1 waits for
     * pickup, 2 is signed for, 3 is in transit, 4, 5, 7 and 8 share the grey cancelled label, and
     * 6 is waiting for payment in orange with only the pay button. Any other value changes
     * nothing, leaving the previous binding's state.
     */
    private void initStatus(GolfBagSimpleBean golfBagSimpleBean){
        int status = golfBagSimpleBean.getBookStatus().getValue();
        if(status == 1){//待接单
            mTvStatus.setText(context.getString(R.string.ball_wait_get_bag));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mIvDelete.setVisibility(View.GONE);
            mTvLookLogistics.setVisibility(View.GONE);
            mTvPayNow.setVisibility(View.GONE);
            mTvSendAgain.setVisibility(View.VISIBLE);
            mTvGetBagTime.setVisibility(View.VISIBLE);
        }else if(status == 2){//签收
            mTvStatus.setText(context.getString(R.string.ball_qianshou));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mIvDelete.setVisibility(View.VISIBLE);
            mTvLookLogistics.setVisibility(View.VISIBLE);
            mTvPayNow.setVisibility(View.GONE);
            mTvSendAgain.setVisibility(View.VISIBLE);
            mTvGetBagTime.setVisibility(View.GONE);
        } else if (status == 3){//运输中
            mTvStatus.setText(context.getString(R.string.ball_transport));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
            mIvDelete.setVisibility(View.GONE);
            mTvLookLogistics.setVisibility(View.VISIBLE);
            mTvPayNow.setVisibility(View.GONE);
            mTvSendAgain.setVisibility(View.VISIBLE);
            mTvGetBagTime.setVisibility(View.GONE);
        }else if (status == 4 || status == 5 || status == 7 || status == 8){//已退单
            mTvStatus.setText(context.getString(R.string.text_order_status_canceled));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            mIvDelete.setVisibility(View.VISIBLE);
            mTvLookLogistics.setVisibility(View.GONE);
            mTvPayNow.setVisibility(View.GONE);
            mTvSendAgain.setVisibility(View.VISIBLE);
            mTvGetBagTime.setVisibility(View.GONE);
        }else if (status == 6){//wait_pay
            mTvStatus.setText(context.getString(R.string.text_order_status_wait_pay));
            mTvStatus.setTextColor(context.getResources().getColor(R.color.color_ff9312));
            mIvDelete.setVisibility(View.GONE);
            mTvLookLogistics.setVisibility(View.GONE);
            mTvPayNow.setVisibility(View.VISIBLE);
            mTvSendAgain.setVisibility(View.GONE);
            mTvGetBagTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id because one listener instance serves all four clickable views set
        // up in fillData.
        switch (view.getId()){
            case R.id.tv_look_logistics://查看物流
                // Records a tracking point before opening the logistics screen for this order.
                BuriedPointApi.setPoint(10021, "");
                BallLookLogisticsActivity.startActivity(context, data.getGolfBagOrderId());
                break;
            case R.id.tv_pay_now://去支付
                if(data != null) {
                    // Payment is not started here. The order id goes into the holder's shared
                    // mapParams under golfBagId, and the adapter runs its connection task with
                    // those parameters.
                    mapParams.put("golfBagId", data.getGolfBagOrderId());
                    adapter.connectionTaskRun(mapParams, 3020);
                }
                break;
            case R.id.tv_send_again://再次发货
                if(data != null) {
                    // The new shipment page gets the previous order id as a query parameter, e.g.
                    // an order id of 123 yields the bag URL followed by ?PreviousBagId=123.
                    String url = Constants.getThriftGolfBagUrl() + "?PreviousBagId=" + data.getGolfBagOrderId();
                    BallSendBagDetailActivity.startActivity(context, url);
                }
                break;
            case R.id.ll_item://bag orderDetail页面
                if(data != null) {
                    BallOrderDetailActivity.startActivity(context, data.getGolfBagOrderId(), false);
                }
                break;
        }
    }
}
