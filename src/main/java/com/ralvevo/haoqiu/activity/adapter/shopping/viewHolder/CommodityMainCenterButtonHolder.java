/*
 * Binds a row of up to ten icon buttons laid out in a five-column grid. initView sets up a nested
 * RecyclerView whose item adapter creates a CommodityMainCenterChildrenHolder for each button, and
 * fillData feeds it the item's child list. The item's type decides whether iv_banner is shown.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;

public class CommodityMainCenterButtonHolder extends BaseRecyclerViewHolder<CommodityMainItemData> {
    private BaseRecylerViewItemAdapter mBaseAdapter;
    RecyclerView recyclerview;
    ImageView iv_banner;

    private int temp = 0;

    /**
     * Reads the base holder's extra as an Integer and caches it in temp. A null or non-Integer
     * extra throws when it is cast or unboxed.
     */
    @Override
    public Object getExtra() {
        temp = (Integer) super.getExtra();
        return temp;
    }

    public CommodityMainCenterButtonHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
        initView();
    }

    private void initView() {
        WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(context, 5);
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, CommodityMainCenterChildrenHolder.class, R.layout.item_commodity_main_center_children);
        recyclerview.setLayoutManager(wrapContentGridLayoutManager);
        recyclerview.setAdapter(mBaseAdapter);
        // With nested scrolling off, only the outer list scrolls. Because the grid is not
        // focusable, it does not take focus from the outer list.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);
    }


    @Override
    public void fillData(final CommodityMainItemData itemData, int position) {
        super.fillData(itemData, position);
        if (itemData == null)
            return;
        if (itemData.getItemList() != null) {
            // at most two rows of five buttons
            if (itemData.getItemList().size() > 10) {
                // subList is a view of the first ten entries, e.g. 13 items show only the first
                // 10.
                mBaseAdapter.refreshData(itemData.getItemList().subList(0, 10));
            } else {
                mBaseAdapter.refreshData(itemData.getItemList());
            }
        }else {
            // A null list empties the grid, so a reused holder shows no buttons from an earlier
            // bind.
            mBaseAdapter.clearData();
        }

        // Type 0 hides the banner image; any other type shows it.
        iv_banner.setVisibility(itemData.getType() == 0 ? View.GONE : View.VISIBLE);
    }
}
