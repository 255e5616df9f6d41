/*
 * Binds each AllOrderData in the base adapter's mDataList to an AllOrderListHolder inflated from
 * item_all_order. getItemType returns 0 for every position, so one holder kind serves all rows.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.AllOrderListHolder;
import com.ralvevo.haoqiu.domain.user.AllOrderData;

public class AllOrdListAdapter extends BaseRecyclerViewHeadFootAdapter {

    public AllOrdListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_all_order,null);
        return new AllOrderListHolder(view,context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast assumes mDataList holds only AllOrderData; any other element type throws
        // ClassCastException here.
        AllOrderData bean = (AllOrderData) mDataList.get(position);
        AllOrderListHolder allOrderListHolder = (AllOrderListHolder) holder;
        allOrderListHolder.fillData(bean, position);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
