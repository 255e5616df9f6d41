/*
 * Shows order rows whose view type, holder creation and binding are all delegated to
 * OrderViewParam, with the LOCATION given at construction passed along so it can pick holders.
 * Items may be AllOrderChildrenBean wrappers or plain data, and for wrappers the type is computed
 * from the wrapped data.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.order.AllOrderChildrenBean;

public class OrderListAdapter extends BaseRecyclerViewHeadFootAdapter {


    private OrderViewParam.LOCATION from;

    public OrderListAdapter(Context context,OrderViewParam.LOCATION from) {
        super(context);
        this.from=from;
    }

    @Override
    public int getItemType(int position) {
        // For LATELY, any item that is not an AllOrderChildrenBean gets type 0 instead of a type
        // derived from its data.
        if(from== OrderViewParam.LOCATION.LATELY&&!(mDataList.get(position) instanceof AllOrderChildrenBean)){
            return 0;
        }
        if(!(mDataList.get(position) instanceof AllOrderChildrenBean)){
            return OrderViewParam.getItemTypeByData(mDataList.get(position));
        }
        return OrderViewParam.getItemTypeByData(((AllOrderChildrenBean) mDataList.get(position)).getData());
    }



    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = OrderViewParam.getBaseRecyclerViewHolder(context, this, viewType, this.from);
        if (holder!=null){
            return holder;
        }
        return null;
    }



    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // Re-reads the view type for this position instead of inspecting the holder, and passes
        // the whole list so OrderViewParam can index into it.
        OrderViewParam.bindHolder(getItemViewType(position),holder,position,mDataList);
    }

}
