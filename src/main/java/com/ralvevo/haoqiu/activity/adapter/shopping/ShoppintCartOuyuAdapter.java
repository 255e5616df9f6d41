/*
 * Shows theme commodities in the shopping cart with one row type. Each position is inflated from
 * item_commodity_cart_ouyu into a ShoppintCartOuyuHolder. Binding casts the item to
 * CommodityThemeCommodity before passing it with its position to fillData, so the data list may
 * hold only that type.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.ShoppintCartOuyuHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;

public class ShoppintCartOuyuAdapter extends BaseRecyclerViewHeadFootAdapter {
    public ShoppintCartOuyuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        View view= View.inflate(context, R.layout.item_commodity_cart_ouyu,null);
        return new ShoppintCartOuyuHolder(view,context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        CommodityThemeCommodity bean=(CommodityThemeCommodity)mDataList.get(position);
        ((ShoppintCartOuyuHolder)holder).fillData(bean,position);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
