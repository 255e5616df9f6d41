/*
 * Binds one discount package to a cell of the panic-buy grid. The cell shows the club photo, the
 * package name, the price for the viewer's member level with its label, and the struck-through
 * original price. Tapping the cell opens the package detail page by its id.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.SpreeDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class CourtMainPanicChildrenHolder extends BaseRecyclerViewHolder<ClubSpreeListData> {

    ImageView mIvPic;
    TextView mTvTitle;
    TextView mTvSellingPrice;
    TextView mTvVip;
    TextView mTvOriginalPrice;
    LinearLayout mLlAll;

    public CourtMainPanicChildrenHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSellingPrice = (TextView) view.findViewById(R.id.tv_selling_price);
        mTvVip = (TextView) view.findViewById(R.id.tv_vip);
        mTvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        mLlAll = (LinearLayout)view.findViewById(R.id.ll_all);
    }

    @Override
    public void fillData(ClubSpreeListData data, int position) {
        super.fillData(data, position);

        final ClubSpreeListData clubSpreeListData = data;

        // Null data returns early, so the recycled cell keeps its previous content.
        if(clubSpreeListData == null){
            return ;
        }
        GlideImageUtil.Load(HaoQiuApplication.app, mIvPic, clubSpreeListData.getClub_photo());
        mTvTitle.setText(clubSpreeListData.getSpree_name());

        int sellingPrice = 0;
        String vip = "";
        // Picks the price to show by member level. Level 0 uses the current price with no label,
        // level 1 the member price labelled 会员价, and level 2 the vip price labelled vip会员价. Any
        // other level keeps the defaults, so the cell shows 0 and the label is hidden. Prices are
        // divided by 100 in integers, so fractions are dropped: level 1 with a member price of
        // 29950 shows 299.
        switch (clubSpreeListData.getYungaoVipLevel()){
            case 0:
                sellingPrice = clubSpreeListData.getCurrent_price()/100;
                vip = "";
                break;
            case 1:
                sellingPrice = clubSpreeListData.getYgVipPrice()/100;
                vip = "会员价";
                break;
            case 2:
                sellingPrice = clubSpreeListData.getVipPrice()/100;
                vip = "vip会员价";
                break;
        }

        mTvSellingPrice.setText(sellingPrice+"");

        mTvVip.setText(vip);
        // The label is hidden whenever no level set a label.
        mTvVip.setVisibility(TextUtils.isEmpty(vip) ? View.GONE : View.VISIBLE);

        // The original price gets a ￥ sign and a strike through all of it, the sign included.
        String oldPrice = "￥" + String.valueOf(clubSpreeListData.getOriginal_price() / 100);
        SpannableString spannableString = new SpannableString(oldPrice);

        StrikethroughSpan span = new StrikethroughSpan();
        spannableString.setSpan(span, 0, oldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(spannableString);


        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the fixed value 1 for every cell in this grid.
                SpreeDetailActivity.start(context, clubSpreeListData.getSpree_id(), 1);
            }
        });
    }
}
