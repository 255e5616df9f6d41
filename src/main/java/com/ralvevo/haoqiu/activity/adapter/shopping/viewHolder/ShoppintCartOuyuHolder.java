/*
 * Binds one commodity to a product row in the shopping cart. The row shows the image, title,
 * current price, struck-through original price and a cash-back label, and a tap opens the
 * commodity's store detail page. The constructor looks up the row views and computes image layout
 * params once per holder from the real screen width. fillData reuses those params on every bind
 * and skips reloading an image the view already shows. It also replaces the click listener, so the
 * listener refers to the item just bound.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

public class ShoppintCartOuyuHolder extends BaseRecyclerViewHolder<CommodityThemeCommodity> {

    ImageView ivHead;
    TextView tvSellingPrice;
    TextView tvOriginalPrice;
    TextView ivCashBack;
    LinearLayout llAll;
    TextView mTvTitle;
    /**
     * Image size used on every bind of this holder: the width is half the real screen width minus
     * the margin, and the height is 0.7 of that value.
     */
    private final LinearLayout.LayoutParams params;


    public ShoppintCartOuyuHolder(View view, Context context) {
        super(view, context);

        ivHead = view.findViewById(R.id.iv_head);
        tvSellingPrice = view.findViewById(R.id.tv_selling_price);
        tvOriginalPrice = view.findViewById(R.id.tv_original_price);
        ivCashBack = view.findViewById(R.id.iv_cash_back);
        llAll = view.findViewById(R.id.ll_all);
        mTvTitle = view.findViewById(R.id.tv_title);

        //获取屏幕宽度
        View goodsView = View.inflate(context, R.layout.item_commodity_cart_ouyu, null);
        // getRealSize includes the system bars. The cast needs the holder to be built with a
        // BaseActivity context; any other Context throws ClassCastException here.
        Point point = new Point();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        //屏幕宽度
        int screenWidth = point.x;

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_4px);

        // Example: a 1080px screen with a 4px margin gives a height of (540 − 4) × 0.7 = 375.2,
        // cut to 375, and a width of 1080 / 2 − 4 = 536. The width halves with integer division,
        // the height with float division.
        int imgHeight = (int) ((screenWidth / 2.0f - margin) * 0.7);
        params = new LinearLayout.LayoutParams(screenWidth / 2 - margin, imgHeight);

    }

    @Override
    public void fillData(CommodityThemeCommodity data, int position) {
        super.fillData(data, position);
        ivHead.setLayoutParams(params);
        // The tag holds the last loaded URL so a recycled row showing the same image skips
        // reloading it; a null photo URL is always passed on to the loader.
        if (data.getPhoto_image() == null || !data.getPhoto_image().equals(ivHead.getTag())) {
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(ivHead, data.getPhoto_image());
            ivHead.setTag(data.getPhoto_image());
        }
        mTvTitle.setText(data.getCommodity_name());
        // Shows the selling price divided by 100 as plain text with no currency sign, unlike the
        // original price below.
        tvSellingPrice.setText(String.valueOf(data.getSelling_price() / 100));
        // The cash-back label shows only when getGiveCoupon is above zero. A value of zero or less
        // hides it with GONE, so it takes no space.
        ivCashBack.setVisibility(data.getGiveCoupon() > 0 ? View.VISIBLE : View.GONE);
        String oldPrice = "￥" + data.getOriginal_price() / 100;
        //中划线
        SpannableString oldString = new SpannableString(oldPrice);
        StrikethroughSpan span = new StrikethroughSpan();//用来加中划线
        // The strike runs over the whole string, the currency sign included.
        oldString.setSpan(span, 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOriginalPrice.setText(oldString);
        llAll.setOnClickListener(v -> {
            // Records a tracking point first. Then it builds the detail URL from the store base
            // URL and the bound commodity id.
            BuriedPointApi.setPoint(64);
            String url = Constants.getStoreUrl() + "CommodityDetail?commodityId=" + data.getCommodity_id();
            WebDataExtraActivity.start(context, url);
        });
    }
}
