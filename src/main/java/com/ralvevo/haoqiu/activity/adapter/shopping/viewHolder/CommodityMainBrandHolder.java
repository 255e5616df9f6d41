/*
 * Holder for one brand tile: fillData loads the brand logo into ivHead and makes the whole tile
 * open CommodityActivity for that brand, after recording two analytics events. The logo URL is
 * kept as the image view's tag, so rebinding the same brand skips the reload.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.domain.commodity.HotBrand;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.baidu.mobstat.StatService;

/**
 * 商品品牌
 */
public class CommodityMainBrandHolder extends BaseRecyclerViewHolder {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.ll_all)
    LinearLayout llAll;


    public CommodityMainBrandHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_commodity_main_brand, null);
        // Fills ivHead and llAll from itemView; both are null until this runs.
        ButterKnife.bind(this, itemView);
    }


    public void fillData(final HotBrand data, int position) {
        super.fillData(data, position);
        if (data != null && data.getBrand_logo()!=null){
            // If a recycled holder already shows this logo, its tag equals the URL and no new load
            // starts; a different brand's URL fails this check and triggers display.
            if (!data.getBrand_logo().equals(ivHead.getTag())){
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app,true, R.mipmap.ic_default_vertical_temp_image).display(ivHead, data.getBrand_logo());
                ivHead.setTag(data.getBrand_logo());
            }
        }

        // The listener is set even when data is null, and a click then does nothing.
        llAll.setOnClickListener(new View.OnClickListener() {
            // The listener captures the brand passed to this fillData call, and each rebind
            // replaces the listener.
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                GolfMobiclickAgent.onEvent("CommodityCategoryBrand");
                StatService.onEvent(context, "CommodityCategoryBrand", "从商城首页的品牌点击");
                // The extras brand_id and brand_name carry the chosen brand to CommodityActivity.
                int brand_id = data.getBrand_id();
                Intent intent = new Intent(context, CommodityActivity.class);
                intent.putExtra("brand_id",brand_id);
                intent.putExtra("brand_name",data.getBrand_name());
                context.startActivity(intent);
            }
        });


    }
}
