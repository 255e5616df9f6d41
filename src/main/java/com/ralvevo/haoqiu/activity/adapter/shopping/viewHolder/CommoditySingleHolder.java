/*
 * Binds one Commodity into a list row: name, photo, selling price and a struck-through original
 * price. Both the whole row and the right-side text open the commodity's detail page in
 * WebDataExtraActivity. fillData calls data's getters directly, so data must not be null.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class CommoditySingleHolder extends BaseRecyclerViewHolder<Commodity> {

    ImageView  mIvHead;
    TextView  mTvHead;
    TextView  mTvPanicPrice;
    TextView  mTvOriginalPrice;
    TextView  mTvRight;
    LinearLayout  mLlAll;

    public CommoditySingleHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        mIvHead = (ImageView) convertView.findViewById(R.id.iv_head);
        mTvHead = (TextView) convertView.findViewById(R.id.tv_head);
        mTvPanicPrice = (TextView) convertView.findViewById(R.id.tv_panic_price);
        mTvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
        mTvRight = (TextView) convertView.findViewById(R.id.tv_right);
        mLlAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
    }

    @Override
    public void fillData(final Commodity data, int position) {
        super.fillData(data, position);
        mTvHead.setText(data.getCommodity_name());
        GlideImageUtil.Load(HaoQiuApplication.app, mIvHead, data.getPhoto_image());
        // Both prices are divided by 100 before display; the selling price is shown without a
        // currency sign.
        mTvPanicPrice.setText(""+data.getSelling_price()/100);
        String originalPrice="\uffe5"+String.valueOf(data.getOriginal_price()/100);
        SpannableString spannableString=new SpannableString(originalPrice);
        // The strikethrough covers the whole string, sign included, from 0 to its length.
        spannableString.setSpan(new StrikethroughSpan(),0,originalPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(spannableString);
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the store base from Constants plus CommodityDetail with the commodity
                // id as a query parameter; mTvRight below opens the same URL.
                String url= Constants.getStoreUrl()+"CommodityDetail?commodityId="+data.getCommodity_id();
                WebDataExtraActivity.start(context,url);
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url= Constants.getStoreUrl()+"CommodityDetail?commodityId="+data.getCommodity_id();
                WebDataExtraActivity.start(context,url);
            }
        });
    }
}
