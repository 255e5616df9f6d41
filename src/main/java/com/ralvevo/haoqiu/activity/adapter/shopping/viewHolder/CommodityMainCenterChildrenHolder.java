/*
 * Binds one button in the center grid: a round icon and a label taken from the child item. A tap
 * anywhere on the cell passes the item's jump URL to MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemChildrenData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

public class CommodityMainCenterChildrenHolder extends BaseRecyclerViewHolder<CommodityMainItemChildrenData> {
    CircleImageView ivType;
    TextView tvType;
    LinearLayout llAll;

    public CommodityMainCenterChildrenHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        ivType = (CircleImageView) itemView.findViewById(R.id.iv_type);
        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
    }

    @Override
    public void fillData(final CommodityMainItemChildrenData itemData, int position) {
        super.fillData(itemData, position);
        // A null item leaves the views as they were last bound, including the earlier click
        // listener.
        if (itemData == null)
            return;

        tvType.setText(itemData.getItemName());
        // The image loads through the application context, not the holder's context.
        GlideImageUtil.Load(HaoQiuApplication.app, ivType, itemData.getItemPic());
        // Each bind sets a new listener that replaces the previous one, so a tap always uses the
        // item from the latest non-null bind.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context, itemData.getItemJumpUrl());
            }
        });
    }
}
