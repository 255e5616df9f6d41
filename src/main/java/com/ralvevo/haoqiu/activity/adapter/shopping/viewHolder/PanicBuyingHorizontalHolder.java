/*
 * Shows one flash-sale product as a horizontal tile: its image, sale price and stock left. Tapping
 * the tile opens the panic-buying list. fillData writes the views each time a row is bound, and
 * the holder itself handles the tile's click.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.PanicBuyingListActivity;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

public class PanicBuyingHorizontalHolder extends BaseRecyclerViewHolder<Auction> implements View.OnClickListener {
    ImageView ivHead;
    TextView tvPrice;
    TextView tvPanicStatus;
    LinearLayout llAll;

    public PanicBuyingHorizontalHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter baseRecyclerViewHeadFootAdapter) {
        super(convertView, context, baseRecyclerViewHeadFootAdapter);
        // The convert view passed in already holds the tile's views, and all lookups go through
        // it.
        View.inflate(context, R.layout.item_main_panic_goods, null);
        ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        tvPanicStatus = (TextView) convertView.findViewById(R.id.tv_panic_status);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
    }

    @Override
    public void fillData(Auction auction, int position) {
        super.fillData(auction, position);
        // With no auction or no flash-sale data, the method returns before writing anything. A
        // recycled tile then keeps its previous content and click listener.
        if (auction == null || auction.getFlash_sale() == null) return;
        if (!StringUtils.isEmpty(auction.getPhoto_image())) {
            // The URL kept in the tag skips reloading the same image when the row is rebound. An
            // empty URL clears the old image and tag.
            if (!auction.getPhoto_image().equals(ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(context, true).display(ivHead, auction.getPhoto_image());
                ivHead.setTag(auction.getPhoto_image());
            }
        } else {
            ivHead.setImageDrawable(null);
            ivHead.setTag(null);
        }
        // FIT_XY stretches a real photo to fill the tile. CENTER is used when there is no photo
        // URL.
        ivHead.setScaleType(
                !StringUtils.isEmpty(auction.getPhoto_image())
                        ? ImageView.ScaleType.FIT_XY
                        : ImageView.ScaleType.CENTER);

        // Integer division drops the fraction: a flash price of 1999 shows "￥19".
        tvPrice.setText("￥" + auction.getFlash_sale().getFlash_price() / 100);
        // A quantity of 3 shows "仅剩3件". Zero or less shows "已抢空".
        tvPanicStatus.setText((auction.getFlash_sale().getQuantity() > 0 ? "仅剩" + auction.getFlash_sale().getQuantity() + "件" : "已抢空"));
        llAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == llAll) {
            gotoCommodity();
        }
    }

    /**
     * 去往抢购
     */
    private void gotoCommodity() {
        // Opens the general panic-buying list with from_where 1, not the tapped product. It uses
        // startActivity, so no result comes back.
        Intent intent = new Intent(context, PanicBuyingListActivity.class);
        intent.putExtra("from_where", 1);
        context.startActivity(intent);
    }
}
