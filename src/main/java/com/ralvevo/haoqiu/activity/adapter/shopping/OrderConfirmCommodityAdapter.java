/*
 * Shows the commodities of an order, either for confirmation or as order detail, chosen once by
 * holderType at construction. With holderType 0, rows use OrderConfirmCommodityHolder bound to
 * CommodityNewCart items. With 1, they use OrderDetialCommdityHolder bound to CommodityOrders and
 * also receive isApplyReturn. Every row shares view type 0 and the same layout.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.OrderConfirmCommodityHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.OrderDetialCommdityHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrders;

public class OrderConfirmCommodityAdapter extends BaseRecyclerViewHeadFootAdapter{
    private int holderType=0;
    /**
     * Passed only to the detail holder; it has no effect when holderType is 0.
     */
    private int isApplyReturn=0;

    public OrderConfirmCommodityAdapter(Context context) {
        super(context);
    }

    public OrderConfirmCommodityAdapter(Context context,int holderType) {
        super(context);
        this.holderType=holderType;
    }

    public OrderConfirmCommodityAdapter(Context context,int holderType,int isApplyReturn) {
        super(context);
        this.holderType=holderType;
        this.isApplyReturn=isApplyReturn;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.item_order_confirm_commodity,null);
        // Any holderType other than 1 gets the confirmation holder, but bindHolder fills rows only
        // for 0 and 1, so a value such as 2 leaves rows unfilled.
        if(holderType==1){
            return new OrderDetialCommdityHolder(view,context,isApplyReturn);
        }
        return new OrderConfirmCommodityHolder(view,context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // The item cast must match holderType: a list holding the other bean type throws
        // ClassCastException here.
        if(holderType==0){
            CommodityNewCart bean=(CommodityNewCart)mDataList.get(position);
            ((OrderConfirmCommodityHolder)holder).fillData(bean,position);
        }else if(holderType==1){
            CommodityOrders bean=(CommodityOrders)mDataList.get(position);
            ((OrderDetialCommdityHolder)holder).fillData(bean,position);
        }
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
