/*
 * Binds one tag bean to a selectable chip: an optional icon, the tag name, and a look that follows
 * the bean's selected flag. Every bind sets icon visibility, text, weight, colour and background
 * again, so a recycled holder keeps nothing from its previous row. A tap passes the bound position
 * to the adapter through connectionTaskRun with code 100.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.calendaractivity.CalendarActivityTagBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class CalendarTypeCheckHolder extends BaseRecyclerViewHolder<CalendarActivityTagBean> {
    ImageView mIvImage;
    TextView mTvContent;
    LinearLayout mLlAll;

    public CalendarTypeCheckHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mLlAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
    }

    @Override
    public void fillData(final CalendarActivityTagBean data, final int position) {
        super.fillData(data, position);
        // The icon is hidden when the tag has no icon URL, so a recycled view never shows an
        // earlier row's image; it is loaded only when a URL exists.
        mIvImage.setVisibility(TextUtils.isEmpty(data.getTagIcon()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getTagIcon())) {
            GlideImageUtil.Load(context, mIvImage, data.getTagIcon());
        }
        mTvContent.setText(data.getTagName());
        // Selection drives fake bold on the paint and, below, a bold typeface, so a selected chip
        // stays bold if either one is changed.
        mTvContent.getPaint().setFakeBoldText(data.isIsSelected());
        mLlAll.setBackgroundResource(data.isIsSelected() ? R.drawable.bg_round_ebf8ff_8px : R.drawable.bg_round_f7f7fb_8px);
        mTvContent.setTextColor(data.isIsSelected() ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_666666));
        mTvContent.setTypeface(Typeface.defaultFromStyle(data.isIsSelected() ? Typeface.BOLD : Typeface.NORMAL));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position recorded here is the one captured at bind time, not read again when
                // the tap happens.
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 100);
            }
        });
    }
}
