/*
 * Shows one page of a paged gift grid. Every instance holds the full gift list but exposes only
 * the slice for its page index, ten gifts per page, and maps grid positions onto that slice.
 * getView reuses rows through a ViewHolder stored in the view tag. It shows the price divided by
 * 100 with a currency label, loads the image, and draws a selector background only on the selected
 * gift.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.model.GiftModel;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

public class LiveGiftGridViewAdapter extends BaseAdapter {

    private final List<GiftModel> mDatas;
    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * Zero-based page shown by this adapter; with the fixed page size its slice starts at curIndex
     * * 10, so page 2 starts at gift 20.
     */
    private final int curIndex;// 表示每一页的索引
    private final int pageSize = 10;// 页大小，即每页GridView的Item数量

    public LiveGiftGridViewAdapter(Context mContext, List<GiftModel> mDatas,
                                   int curIndex) {
        super();
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.curIndex = curIndex;
    }

    @Override
    public int getCount() {
        // 判断是否为最后一页并且数据量不能整除
        return mDatas.size() <= pageSize * (curIndex + 1) ? (mDatas.size() - pageSize
                * curIndex)
                : pageSize;
    }

    @Override
    public GiftModel getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);// 这里的position是子页的位置，而数据是整个数据，所以要根据当前页数确定偏移量
    }

    @Override
    public long getItemId(int position) {
        // The cast to long makes the multiplication run in long arithmetic, giving the gift's
        // index in the full list as the id.
        return position + curIndex * (long) pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_gift_gridview, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_live_gift_name);
            holder.money = (TextView) convertView.findViewById(R.id.tv_live_gift_money);
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftModel item = getItem(position);
        holder.money.setText(item.getMoney() / 100 + "云币");
        holder.name.setText(item.getName());//礼物名称
        GlideImageUtil.Load(mContext, holder.iv, item.getImage());
        // The else branch clears the background because a recycled convertView may still carry the
        // selector from a gift that was selected earlier.
        if (item.isSelected()) // 选中效果
            holder.item_layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_gift_selector));
        else
            holder.item_layout.setBackground(null);
        return convertView;
    }

    /**
     * Caches the row's child views on the row's tag, so a recycled convertView skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        public TextView name;
        public TextView money;
        public ImageView iv;
        public RelativeLayout item_layout;
    }
}
