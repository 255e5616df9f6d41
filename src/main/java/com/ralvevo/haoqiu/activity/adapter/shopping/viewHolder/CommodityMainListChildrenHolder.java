/*
 * Binds one product cell: picture, name, selling price and a struck-through original price. A tap
 * opens the item's jump URL. The picture's height is fixed once, after the first layout pass, from
 * its measured width.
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
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemChildrenData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class CommodityMainListChildrenHolder extends BaseRecyclerViewHolder<CommodityMainItemChildrenData> {
    ImageView ivPic;
    TextView tvContent;
    TextView tvLeftPrice;
    TextView tvRightPrice;
    LinearLayout llAll;

    public CommodityMainListChildrenHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvLeftPrice = (TextView) itemView.findViewById(R.id.tv_left_price);
        tvRightPrice = (TextView) itemView.findViewById(R.id.tv_right_price);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        initView();
    }

    /**
     * Waits for the first global layout so ivPic has a real width, then gives it a 3:2
     * width-to-height size. For example, a 300 px wide image gets 300*200/300 = 200 px height. The
     * listener removes itself first; otherwise the requestLayout below would fire it again after
     * every layout.
     */
    private void initView() {
        ViewTreeObserver vto = ivPic.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ivPic.getLayoutParams().width = ivPic.getWidth();
                ivPic.getLayoutParams().height = ivPic.getLayoutParams().width * 200 / 300;
                ivPic.requestLayout();
            }
        });
    }

    @Override
    public void fillData(final CommodityMainItemChildrenData itemData, int position) {
        super.fillData(itemData, position);
        // A null item leaves the cell showing its previous content.
        if (itemData == null)
            return;
        GlideImageUtil.Load(HaoQiuApplication.app,ivPic,itemData.getItemPic());
        tvContent.setText(itemData.getItemName());
        // Both prices are divided by 100 before display. The selling price is shown without a
        // currency sign, the original price with one.
        tvLeftPrice.setText(String.valueOf(itemData.getSellingPrice()/100));
        String price = "￥" + String.valueOf(itemData.getOriginalPrice()/100);
        SpannableString spannableString = new SpannableString(price);
        // The strikethrough covers the whole string, currency sign included.
        spannableString.setSpan(new StrikethroughSpan(), 0,price.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRightPrice.setText(spannableString);
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context, itemData.getItemJumpUrl());
            }
        });
    }
}
