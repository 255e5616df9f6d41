/*
 * Binds one CommodityRecommendBean into a recommended-item card: an image with rounded top
 * corners, title, price and an optional discount label. A tap builds the store's commodity detail
 * URL and opens it in WebDataExtraActivity.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityRecommendBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.SmallAngleImageView;

/**
 * 精选推荐holder
 */
public class CommodityRecommendItemHolder extends BaseRecyclerViewHolder<CommodityRecommendBean>{

    SmallAngleImageView ivRecommendCommdityPic;

    TextView tvRecommendCommidityTitle;

    TextView tvRecommendCommdityPrice;

    TextView tvRecommendCommdityOff;

    TextView tvRecommendCommdityPriceYuan;

    RelativeLayout rlContent;

    /**
     * Keeps the row's root view so fillData can attach the click listener to the whole card.
     */
    private View itemView;

    public CommodityRecommendItemHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        ivRecommendCommdityPic = (SmallAngleImageView) view.findViewById(R.id.iv_recommend_commdity_pic);
        tvRecommendCommidityTitle = (TextView) view.findViewById(R.id.tv_recommend_commidity_title);
        tvRecommendCommdityPrice = (TextView) view.findViewById(R.id.tv_recommend_commdity_price);
        tvRecommendCommdityOff = (TextView) view.findViewById(R.id.tv_recommend_commdity_off);
        tvRecommendCommdityPriceYuan = (TextView) view.findViewById(R.id.tv_recommend_commdity_price_yuan);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        this.itemView = view;
    }



    @Override
    public void fillData(final CommodityRecommendBean data, int position) {
        super.fillData(data,position);
        // On null data the views keep whatever they showed from an earlier bind, since nothing is
        // cleared.
        if(data == null){
            return;
        }

        // The corner radius comes from the margin_val_i6_16px dimen, in pixels, and is applied on
        // every bind.
        ivRecommendCommdityPic.setRectTopAdius(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_16px));
        GlideImageUtil.Load(context, ivRecommendCommdityPic, data.getPhotoImage());
        tvRecommendCommidityTitle.setText(data.getCommodityTitle());
        // The selling price is shown divided by 100; with an integer value the division truncates,
        // so 1999 displays as 19.
        tvRecommendCommdityPrice.setText(String.valueOf(data.getSellingPrice() / 100));
        // An empty discount hides the label; the text is still set, so a later bind with a
        // discount only needs to show it.
        tvRecommendCommdityOff.setVisibility(StringUtils.isEmpty(data.getCommodityDiscount()) ? View.GONE : View.VISIBLE);
        tvRecommendCommdityOff.setText(data.getCommodityDiscount());

        // A new listener is set on every bind, replacing the old one, so the click always uses the
        // current row's data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, commodityId 42 gives the store base URL followed by
                // CommodityDetail?commodityId=42.
                String commodityDetailUrl = Constants.getStoreUrl() + "CommodityDetail?commodityId=" + data.getCommodityId();
                WebDataExtraActivity.start(context, commodityDetailUrl);
            }
        });
    }
}
