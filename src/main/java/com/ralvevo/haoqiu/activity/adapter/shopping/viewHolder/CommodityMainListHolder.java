/*
 * Binds a product section with three parts. A header shows the module's icon and name. A
 * two-column grid holds up to four products, each built by CommodityMainListChildrenHolder. A
 * bottom "more" text opens the category jump URL when tapped. initView builds the grid once per
 * holder, and fillData only swaps its data.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;

public class CommodityMainListHolder extends BaseRecyclerViewHolder<CommodityMainItemData> {
    ImageView ivType;
    TextView tvTitle;
    TextView tvMoreBottom;
    RecyclerView recyclerview;
    private BaseRecylerViewItemAdapter mBaseAdapter;

    public CommodityMainListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        tvMoreBottom = (TextView) itemView.findViewById(R.id.tv_more_bottom);
        initView();
    }

    private void initView() {
        WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(context, 2);
        recyclerview.setLayoutManager(wrapContentGridLayoutManager);
        // One dp is converted to pixels so the gap keeps its size across screen densities. The
        // decoration is added once here, because adding it on every bind would stack offsets.
        int interval = DataTools.dip2px(context, 1.0F);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(interval, 9);
        recyclerview.addItemDecoration(spaceItemDecoration);
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, CommodityMainListChildrenHolder.class, R.layout.item_commodity_main_list_children);
        recyclerview.setAdapter(mBaseAdapter);
    }

    @Override
    public void fillData(final CommodityMainItemData itemData, int position) {
        super.fillData(itemData, position);
        if (itemData == null)
            return;
        GlideImageUtil.Load(HaoQiuApplication.app, ivType, itemData.getItemPic());
        tvTitle.setText(itemData.getModulesName());
        if (itemData.getItemList() != null) {
            // At most four products, which fill two rows of the two-column grid; e.g. six items
            // show only the first four.
            if (itemData.getItemList().size() > 4) {
                mBaseAdapter.refreshData(itemData.getItemList().subList(0, 4));
            } else {
                mBaseAdapter.refreshData(itemData.getItemList());
            }
        }else {
            // A null list clears the grid, so a recycled holder shows no products from an earlier
            // section.
            mBaseAdapter.clearData();
        }

        // The listener captures this bind's item, so tapping "more" uses the category URL of the
        // section now shown.
        tvMoreBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context, itemData.getCategoryJumpUrl());
            }
        });
    }
}
