/*
 * Draws one filter choice and records the chosen filter on the adapter's shared tag as its image
 * resource id. Binding compares the bean's image id with that tag to pick either the selected
 * image with a blue label or the plain image with a grey label. Clicking the image stores this
 * bean's id in the tag and redraws every row, so the clicked entry shows as selected and the
 * previous one reverts.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.entity.LiveFilterBean;

public class LiveFilterHolder extends BaseRecyclerViewHolder<LiveFilterBean> implements View.OnClickListener{
    public ImageView mIvFilerImg;
    public TextView mTvFilerDec;

    public LiveFilterHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mIvFilerImg = (ImageView) itemView.findViewById(R.id.iv_filer_img);

        mTvFilerDec = (TextView) itemView.findViewById(R.id.tv_filer_dec);
    }

    @Override
    public void fillData(LiveFilterBean data, int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }
        // The listener is set on the image only, so taps elsewhere in the row leave the selection
        // unchanged.
        itemView.findViewById(R.id.iv_filer_img).setOnClickListener(this);
        mTvFilerDec.setText(data.getFilterDec());
        // Without an Integer tag, for example before the first click, the image and text colour
        // are left as the layout or a recycled row last set them.
        if (adapter != null && adapter.getTag() != null && adapter.getTag() instanceof Integer) {
            mIvFilerImg.setImageResource(data.getImgId() == ((Integer) adapter.getTag()) ? data.getImgSelectId() : data.getImgId());
            mTvFilerDec.setTextColor(Color.parseColor(data.getImgId() == ((Integer) adapter.getTag()) ? "#FF249DF3" : "#FFC6C6C6"));
        }

    }

    @Override
    public void onClick(View view) {
        // Reads the data field that super.fillData set, so a click acts on the bean bound most
        // recently to this holder.
        adapter.setTag(data.getImgId());
        adapter.notifyDataSetChanged();
    }
}
