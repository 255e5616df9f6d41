/*
 * Adapter for the mall's brand grid: each HotBrand element becomes a CommodityMainBrandHolder row
 * of type 0, and that holder's fillData loads the logo and sets the click-through.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainBrandHolder;
import com.ralvevo.haoqiu.domain.commodity.HotBrand;

/**
 * 商品的 Adapter
 */
public class CommodityMainBrandAdapter extends BaseRecyclerViewHeadFootAdapter {


    /**
     * Sets no list; bindHolder reads mDataList, so a list must be in place before rows are bound.
     */
    public CommodityMainBrandAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item root's layout parameters,
        // and the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_commodity_main_brand, parent, false);
        return new CommodityMainBrandHolder(itemView, context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        // There is no catch here, so a non-HotBrand element makes this cast throw.
        HotBrand data = (HotBrand) mDataList.get(position);
        ((CommodityMainBrandHolder) viewHolder).fillData(data,position);
    }
}
