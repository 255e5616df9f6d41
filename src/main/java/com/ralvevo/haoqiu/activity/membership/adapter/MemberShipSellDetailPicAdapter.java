/*
 * Binds a list of image URLs into equally sized square thumbnails, and tapping one opens an image
 * viewer at that index over a copy of the whole list. The square size is computed once in the
 * constructor from the screen width. Every holder shares that size through a single LayoutParams
 * instance, so onCreateViewHolder relies on the constructor having set params.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberShipSellDetailPicAdapter extends RecyclerView.Adapter<MemberShipSellDetailPicAdapter.ViewHolder> {

    private List<String> list;
    private Context mContext;
    private int width;

    public MemberShipSellDetailPicAdapter(Context context, List<String> list) {
        this.list = list;
        this.mContext = context;

        // Available width is the screen width minus twice the 30px margin dimension and twice the
        // 12px one. For example, a 1080-pixel screen with those dimensions resolving to 30 and 12
        // pixels gives 1080 - (60 + 24) = 996.
        width = ScreenUtils.getScreenWidth(mContext) - (mContext.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) *2+ mContext.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_12px) *2);

        // Each thumbnail is a quarter of that width on both sides, 249 by 249 in the example, with
        // a 15-pixel right margin between neighbours.
        params = new RelativeLayout.LayoutParams(width / 4, width / 4);
        params.setMargins(0,0,15,0);

    }

    /**
     * Replaces the list reference and redraws every item, but the thumbnail size is not
     * recomputed.
     */
    public void update(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sell_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mIvChart.setLayoutParams(params);
        return holder;
    }

    RelativeLayout.LayoutParams params;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideImageUtil.Load(mContext, holder.mIvChart, list.get(position));
        holder.mIvChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a new ArrayList holding the current URLs, with position as
                // the index of the tapped image. mContext must be an Activity for the cast to
                // succeed.
                ArrayList<String> list1 = new ArrayList<>();
                list1.addAll(list);
                IntentUtils.toImageView((Activity) mContext,0,false,position,list1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvChart;

        public ViewHolder(View view) {
            super(view);
            mIvChart = (ImageView) view.findViewById(R.id.iv_explain_chart);
        }
    }
}
