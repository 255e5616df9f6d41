/*
 * Binds a club membership order to a list row from either of two bean types. fillData takes an
 * OrderSampleInfoBean and fillData2 takes a MemberNewlyBean. Both write the same status, price,
 * club image, card type and club name views, and both store the bean as the tag of the cancel and
 * content views. onClick reads that tag back, picks the order id getter by the tag's type, and
 * opens the membership order detail. The order type label, shown only when the list came from the
 * LATELY location, instead opens the all-orders list.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoState;
import cn.com.valralia.tf.OrderOldMembershipService.OrderSampleInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipOrderDetailActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.membership.MemberNewlyBean;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * @describe 球会会籍订单
 */
public class MembershipOrderHolder extends BaseRecyclerViewHolder<OrderSampleInfoBean> implements View.OnClickListener {
    TextView tvStatus, tvCommodityPrice, tvCourtClubType, tvCourtCardType, tvCourtCardPrice, tvCourtInfo, tvCancel;
    ImageView ivIcon;
    View memberContentView;
    View tvOrderType;
    /**
     * Only LATELY makes the order type label visible; every other location hides it.
     */
    private OrderViewParam.LOCATION fromWhere;//从哪过来的

    public MembershipOrderHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter , OrderViewParam.LOCATION fromWhere) {
        super(itemView, context, adapter);
        tvStatus = ((TextView) itemView.findViewById(R.id.tv_status));
        tvCommodityPrice = ((TextView) itemView.findViewById(R.id.tv_commodity_price));
        ivIcon = ((ImageView) itemView.findViewById(R.id.iv_icon));
        tvCourtClubType = ((TextView) itemView.findViewById(R.id.tv_court_club_type));
        tvCourtCardType = ((TextView) itemView.findViewById(R.id.tv_court_card_type));
        tvCourtCardPrice = ((TextView) itemView.findViewById(R.id.tv_court_card_price));
        tvCourtInfo = ((TextView) itemView.findViewById(R.id.tv_court_info));
        tvCancel = ((TextView) itemView.findViewById(R.id.tv_cancel_apply));
        memberContentView = itemView.findViewById(R.id.center_content);
        tvOrderType = itemView.findViewById(R.id.tv_order_type);
        this.fromWhere = fromWhere;
    }

    @Override
    public void fillData(OrderSampleInfoBean data, int position) {
        super.fillData(data, position);
        GLog.json(data);
        if (data == null) {
            return;
        }
        itemView.findViewById(R.id.center_content).setOnClickListener(this);
        itemView.findViewById(R.id.tv_cancel_apply).setOnClickListener(this);
        itemView.findViewById(R.id.tv_order_type).setOnClickListener(this);
        // Chooses a string resource from the order state. WAIT_CONTRACT, SUCCESS_TRANSACTION and
        // CLOSED_TRANSACTION get their own texts, and any other state, including null, falls
        // through to the in-progress text.
        int status = data.getOrderState() == OrderDetailInfoState.WAIT_CONTRACT ? R.string.text_order_status_wait : data.getOrderState() == OrderDetailInfoState.SUCCESS_TRANSACTION ? R.string.text_order_status_success : data.getOrderState() == OrderDetailInfoState.CLOSED_TRANSACTION ? R.string.text_order_status_close : R.string.text_order_status_doing;
        tvStatus.setText(status);
        // The total price cost is inserted into the text_total_wan format string rather than shown
        // raw.
        tvCommodityPrice.setText(mResources.getString(R.string.text_total_wan,data.getTotalPriceCost()));
        // Without membership info, the row keeps the previous binding's club details.
        // onClick reads the tag to get the order id.
        tvCancel.setTag(data);
        memberContentView.setTag(data);
        if (data.getMembershipInfo() == null) {
            return;
        }
        ImageLoaderUtil.getImageLoaderInstance().displayImage(data.getMembershipInfo().getClubPicUrl(), ivIcon, ImageLoaderUtil.getAvatarOptions(0, -1));
        // A null or empty first card type name hides its label, so the row does not show an empty
        // slot.
        if (!TextUtils.isEmpty(data.getMembershipInfo().getFirstTypecardName())) {
            tvCourtClubType.setVisibility(View.VISIBLE);
            tvCourtClubType.setText(data.getMembershipInfo().getFirstTypecardName());
        } else {
            tvCourtClubType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getMembershipInfo().getSecondTypeCardName())) {
            tvCourtCardType.setVisibility(View.VISIBLE);
            tvCourtCardType.setText(data.getMembershipInfo().getSecondTypeCardName());
        } else {
            tvCourtCardType.setVisibility(View.GONE);
        }
        tvCourtCardPrice.setText(data.getMembershipInfo().getCardPriceWithMembership());
        tvCourtInfo.setText(data.getMembershipInfo().getClubNameWithMembership());
        tvCancel.setTag(data);
        // Because of the early return above, orders without membership info also leave this
        // label's visibility as it was last bound.
        tvOrderType.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        memberContentView.setTag(data);
    }


    /**
     * Fills the same views as fillData from a MemberNewlyBean. Unlike fillData, it neither calls
     * super.fillData nor sets click listeners, so it only writes view contents and tags.
     */
    public void fillData2(MemberNewlyBean data, int position) {
        if (data == null) {
            return;
        }
        GLog.json(data);
        // The raw order status is converted with findByValue and then compared like fillData does.
        // Any value matching none of the first three states shows the in-progress text.
        int status = OrderDetailInfoState.findByValue(data.getOrderStatus()) == OrderDetailInfoState.WAIT_CONTRACT ? R.string.text_order_status_wait : OrderDetailInfoState.findByValue(data.getOrderStatus()) == OrderDetailInfoState.SUCCESS_TRANSACTION ? R.string.text_order_status_success : OrderDetailInfoState.findByValue(data.getOrderStatus()) == OrderDetailInfoState.CLOSED_TRANSACTION ? R.string.text_order_status_close : R.string.text_order_status_doing;
        tvStatus.setText(status);
        tvCommodityPrice.setText(mResources.getString(R.string.text_total_wan,data.getTotalPriceCost()));
        ImageLoaderUtil.getImageLoaderInstance().displayImage(data.getClubLogo(), ivIcon, ImageLoaderUtil.getAvatarOptions(0, -1));
        if (!TextUtils.isEmpty(data.getFirstTypeName())) {
            tvCourtClubType.setVisibility(View.VISIBLE);
            tvCourtClubType.setText(data.getFirstTypeName());
        } else {
            tvCourtClubType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getSecondTypeName())) {
            tvCourtCardType.setVisibility(View.VISIBLE);
            tvCourtCardType.setText(data.getSecondTypeName());
        } else {
            tvCourtCardType.setVisibility(View.GONE);
        }
        tvCourtCardPrice.setText(data.getSalePrice());
        tvCourtInfo.setText(data.getClubName());
        tvCancel.setTag(data);
        tvOrderType.setVisibility(fromWhere == OrderViewParam.LOCATION.LATELY ? View.VISIBLE : View.GONE);
        memberContentView.setTag(data);
    }

    @Override
    public void onClick(View v) {
        // The order type label carries no tag, so it is handled before the tag is read and cast.
        if (v.getId() == R.id.tv_order_type) {
            gotoOrderType();
            return;
        }
        // Any tag that is not a MemberNewlyBean is cast to OrderSampleInfoBean, so both tagged
        // views must hold one of these two types.
        int id = -1;
        if (v.getTag() instanceof MemberNewlyBean) {
            id = ((MemberNewlyBean) v.getTag()).getOrder_id();
        } else {
            id = ((OrderSampleInfoBean) v.getTag()).getOrderId();
        }
        // The cancel button and the content area both open the same detail screen, and the context
        // must be an Activity for the cast to succeed.
        switch (v.getId()) {
            case R.id.tv_cancel_apply:
                MemberShipOrderDetailActivity.start((Activity) context, id);
                break;
            case R.id.center_content:
                MemberShipOrderDetailActivity.start((Activity) context, id);
                break;
        }
    }


    private void gotoOrderType() {
        AllTypeOrderListsActivity.start(context,5);
    }
}
