/*
 * Adapter for the flash-sale goods row: each Auction becomes a PanicBuyingHorizontalHolder built
 * from item_main_panic_goods, all as view type 0. The holder also receives this adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.PanicBuyingHorizontalHolder;
import com.ralvevo.haoqiu.domain.commodity.Auction;

import java.util.List;

/**
 * 抢购商品
 */
public class PanicBuyingHorizontalAdapter extends BaseRecyclerViewHeadFootAdapter {

    public PanicBuyingHorizontalAdapter(Context context, List<Auction> auctions) {
        super(context);
        // The raw cast stores the typed Auction list in the inherited mDataList field.
        this.mDataList = (List) auctions;
    }

    /**
     * Sets no list; bindHolder reads mDataList, so one must be in place before binding.
     */
    public PanicBuyingHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_main_panic_goods, null);
        return new PanicBuyingHorizontalHolder(view,context, this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        try {
            // A failed cast or fillData is only printed, and that row gets no new data.
            Auction data = (Auction) mDataList.get(position);
            ((PanicBuyingHorizontalHolder) viewHolder).fillData(data, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
