/*
 * Binds one travel package entry to a list row: it loads the logo, shows the name and price, hides
 * the bottom divider on the final entry, and opens the travel detail screen on tap. The
 * constructor looks up the views once. fillData then rebinds them for each entry the adapter hands
 * it, and it reads the adapter's list to decide about the divider.
 */
package com.ralvevo.haoqiu.activity.teetime.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class GroundCourtTravelPackageHolder extends BaseRecyclerViewHolder<Pack> {

    /**
     * 套餐名称
     */
    TextView tvGoodsTitle;
    /**
     * 金额
     */
    TextView tvGoodsPrice;
    /**
     * 底部分割线
     */
    View viewLine;
    /**
     * 套餐图标
     */
    ImageView ivCourtPackageIcon;
    /**
     * Kept so that fillData can attach the row-wide click listener on each bind.
     */
    private View itemView;

    public GroundCourtTravelPackageHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.itemView = itemView;
        tvGoodsTitle = itemView.findViewById(R.id.tv_goods_title);
        tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        viewLine = itemView.findViewById(R.id.view_line);
        ivCourtPackageIcon = itemView.findViewById(R.id.iv_court_package_icon);
    }

    @Override
    public void fillData(Pack data, int position) {
        super.fillData(data, position);
        ivCourtPackageIcon.setVisibility(View.VISIBLE);
        // The last row is found by reference identity against the adapter's final element, so if
        // the same Pack instance also sits earlier in the list, that earlier row loses its divider
        // too.
        if (adapter.getData().get(adapter.getData().size() - 1) == data) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        GlideImageUtil.Load(context, ivCourtPackageIcon, data.getPackage_logo());
        tvGoodsTitle.setText(data.getPackage_name());
        // The stored price is divided by 100 before it goes into the price template, so a stored
        // value of 12800 is shown as 128.
        tvGoodsPrice.setText(context.getString(R.string.text_travel_package_price, data.getCurrent_price() / 100 + ""));
        // Set anew on every bind so that a recycled row opens the package it now shows, not one it
        // showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelDetailActivity.class);
                intent.putExtra("package_id", data.getPackage_id());
                context.startActivity(intent);
            }
        });
    }
}
