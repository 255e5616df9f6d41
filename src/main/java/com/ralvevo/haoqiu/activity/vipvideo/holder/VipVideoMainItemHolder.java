/*
 * Binds one tile of the two-column VIP video grid, showing a cover image, a title, a fixed "会员免费"
 * label and a struck-through original price. Clicking the tile opens VipVideoInfoActivity for the
 * item's video id. Tile sizes are worked out once in the constructor from the screen width.
 * fillData then sets the top margin for each position and fills the content on every bind.
 */
package com.ralvevo.haoqiu.activity.vipvideo.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.live.index.PlayBackSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoInfoActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class VipVideoMainItemHolder extends BaseRecyclerViewHolder<PlayBackSimpleBean> {

    ImageView mIvCover;
    RelativeLayout mClBg;
    LinearLayout mLlItem;
    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvOriginalPrice;

    public VipVideoMainItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        mClBg = (RelativeLayout) itemView.findViewById(R.id.cl_bg);
        mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        mTvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);

        // Half of the screen width minus one margin; for example, with a 1080 px screen and the
        // dimension resolving to 30 px, width = (1080 - 30) / 2 = 525.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        int width = (ScreenUtils.getScreenWidth(context) - margin) / 2;

        ViewGroup.LayoutParams layoutParams = mClBg.getLayoutParams();
        // Width and height get the same value, so the cover container is square: 525 - 30 = 495 px
        // in the example above.
        layoutParams.width = width - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        layoutParams.height = width - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        mClBg.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = mLlItem.getLayoutParams();
        // The outer item takes the full half-width of 525 px, leaving room around the 495 px
        // cover.
        layoutParams2.width = width;
        mLlItem.setLayoutParams(layoutParams2);

    }

    @Override
    public void fillData(final PlayBackSimpleBean data, int position) {
        super.fillData(data, position);

        // The cast holds only while mLlItem's layout params are RecyclerView.LayoutParams, i.e.
        // while mLlItem is the row view attached to the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLlItem.getLayoutParams();
        // Positions 0 and 1 make up the first row of the two-span grid, so only they get a top
        // margin; every other position resets it to 0 because recycled holders keep their old
        // params.
        if (position == 0 || position == 1) {
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        } else {
            layoutParams.topMargin = 0;
        }
        mLlItem.setLayoutParams(layoutParams);

        if (data != null) {

            String imageUrl = data.getImageUrl();
            // A null URL skips loading, so the cover keeps any image from a previous bind.
            if (imageUrl != null) {
                GlideImageUtil.Load(context, mIvCover, imageUrl);
            }

            mTvTitle.setText(data.getPlayBackTitle());

            int playBackPrice = data.getPlayBackPrice();
            mTvPrice.setText("会员免费");
            // Integer division truncates: a price of 1999 shows "原价 19" followed by the text_yunbi
            // string, and a price of 50 shows "原价 0".
            mTvOriginalPrice.setText("原价 " + (playBackPrice / 100) + context.getResources().getString(R.string.text_yunbi));
            // A price of exactly 0 hides the original-price line entirely.
            mTvOriginalPrice.setVisibility(playBackPrice == 0 ? View.GONE : View.VISIBLE);
            // setFlags replaces the paint's whole flag set with strike-through alone instead of
            // adding it to the existing flags.
            mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            // Re-registered on each bind so the click uses the final data captured for this bind,
            // not an earlier item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipVideoInfoActivity.startIntentActivity(context, data.getVideoId());
                }
            });
        }

    }
}
