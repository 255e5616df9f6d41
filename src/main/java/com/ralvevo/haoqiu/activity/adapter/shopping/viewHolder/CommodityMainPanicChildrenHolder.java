/*
 * Binds one cell of a limited-stock product list. It shows the picture, a progress bar for the
 * remaining share, a text with the remaining count, the selling price and a struck-through
 * original price. A tap opens the item's jump URL. The picture's height is set once, after the
 * first layout pass, from its measured width.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemChildrenData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class CommodityMainPanicChildrenHolder extends BaseRecyclerViewHolder<CommodityMainItemChildrenData> {
    ImageView ivPic;
    ProgressBar progressBar;
    TextView tvLeftPrice;
    TextView tvRightPrice;
    TextView tvProgress;
    LinearLayout llAll;

    public CommodityMainPanicChildrenHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        tvLeftPrice = (TextView) itemView.findViewById(R.id.tv_left_price);
        tvRightPrice = (TextView) itemView.findViewById(R.id.tv_right_price);
        tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        initView();
    }

    /**
     * After the first layout, ivPic keeps its measured width and gets a height of width*148/214.
     * For example, a 428 px wide image gets 296 px height. The listener removes itself before
     * requestLayout, so the resize runs once rather than after every layout.
     */
    private void initView() {
        ViewTreeObserver vto = ivPic.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ivPic.getLayoutParams().width = ivPic.getWidth();
                ivPic.getLayoutParams().height = ivPic.getLayoutParams().width * 148 / 214;
                ivPic.requestLayout();
            }
        });
    }

    @Override
    public void fillData(final CommodityMainItemChildrenData itemData, int position) {
        super.fillData(itemData, position);
        // A null item leaves the cell, including its click listener, as last bound.
        if (itemData == null)
            return;
        GlideImageUtil.Load(HaoQiuApplication.app, ivPic, itemData.getItemPic());
        // The remaining percent is scaled by 100 and cast to int, so 0.5 becomes 50; the cast
        // drops any fractional part.
        progressBar.setProgress((int) (itemData.getRemainingPercent() * 100.0));

        // The quantity is placed inside a fixed Chinese phrase meaning only that many pieces
        // remain.
        tvProgress.setText("仅剩"+itemData.getQuantity()+"件");
        // Both prices are divided by 100 before display. Only the original price carries the ￥
        // sign, with a strikethrough over the whole string.
        tvLeftPrice.setText(String.valueOf(itemData.getSellingPrice() / 100));
        String price = "￥" + String.valueOf(itemData.getOriginalPrice() / 100);
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRightPrice.setText(spannableString);
        // A new listener on each bind replaces the old one, so the tap always opens the URL of the
        // item bound last.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context,itemData.getItemJumpUrl());
            }
        });
    }
}
