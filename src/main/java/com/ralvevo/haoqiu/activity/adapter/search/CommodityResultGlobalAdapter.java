/*
 * Binds commodity search results for the global search list, where every position is a result row
 * and no load-more row exists. Each row shows the keyword-coloured name and the photo or a default
 * image. A tap opens the commodity detail page at the store URL for that commodity.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.CommodityResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CommodityResultViewHolder;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class CommodityResultGlobalAdapter extends BaseGlobalAdapter<CommodityResultBean, CommodityResultViewHolder> {

    public CommodityResultGlobalAdapter(Context context, List<CommodityResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public CommodityResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityResultViewHolder(layoutInflater.inflate(R.layout.item_commodity_result, parent, false));
    }

    @Override
    public void onBindViewHolder(CommodityResultViewHolder holder, int position) {
        final CommodityResultBean commodityResultBean = mDataList.get(position);
        // The divider is hidden only on the first row, so it appears between results and not above
        // the list. INVISIBLE keeps its space, so the first row has the same height as the others.
        holder.commodity_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(commodityResultBean.getCommodityName())) {
            holder.commodity_result_name.setText(setKeywordsColor(commodityResultBean.getCommodityName()));
        }
        // Without a photo URL, no load is started and the default image is set directly. The same
        // default is passed to the bitmap helper for loads that are started.
        if (!TextUtils.isEmpty(commodityResultBean.getPhotoImage()))
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.commodity_result_image, commodityResultBean.getPhotoImage());
        else
            holder.commodity_result_image.setImageResource(R.mipmap.ic_default_temp_image);
        holder.commodity_result_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For commodityId 7, the URL is the store URL followed by
                // CommodityDetail?commodityId=7.
                String url = Constants.getStoreUrl() + "CommodityDetail?commodityId=" + commodityResultBean.getCommodityId();
                WebDataExtraActivity.start(context, url);
            }
        });
    }

}
