/*
 * Binds a list of travel package beans into card rows and opens the detail screen when a card is
 * tapped. setData replaces the backing list. getView inflates or reuses a row, fills it through
 * setHolderData, and hides the divider on the last row. Each card root stores its package id as a
 * tag and uses this adapter as its click listener, so onClick reads the id back from whichever
 * card was tapped.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setData. setData stores the given list reference
     * and does not notify the view, so the host has to redraw after changing it.
     */
    private List<TravelPackageBean> data;

    public CardAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setData(List<TravelPackageBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order, not package identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once, cached in a holder kept as the view's tag, and AutoUtils scales the fresh layout
        // once.
        if (convertView == null) {
            holder = new CardViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_cate_card, parent, false);
            holder.ll_cate_card_root = convertView.findViewById(R.id.ll_cate_card_root);
            holder.ivPic = convertView.findViewById(R.id.iv_travel_card_pic);
            holder.tvName = convertView.findViewById(R.id.tv_travel_card_name);
            holder.tvDesc = convertView.findViewById(R.id.tv_travel_card_desc);
            holder.tvPrice = convertView.findViewById(R.id.tv_travel_card_price);
            holder.tvFullDiscount = convertView.findViewById(R.id.tv_full_discount);
            holder.lineView = convertView.findViewById(R.id.travel_line);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        setHolderData(holder, data.get(position));
        // Only the final row hides its divider. With 3 items, position 2 gives 3 - 1 == 2 and is
        // GONE, while positions 0 and 1 stay VISIBLE. This is set on every bind because recycled
        // rows keep their previous visibility.
        holder.lineView.setVisibility(data.size() - 1 == position ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private void setHolderData(CardViewHolder holder, TravelPackageBean bean) {
        if (holder == null || bean == null) {
            return;
        }
        // The first picture is loaded only when it differs from the value stored in the image
        // view's tag, which skips reloading the same image into a reused row. The tag is then
        // updated. A bean with no pictures leaves the image view showing whatever it last held.
        if (bean.getPicturesSize() > 0 && bean.getPictures() != null && bean.getPictures().size() > 0 &&
                !bean.getPictures().get(0).equals(holder.ivPic.getTag())) {
            GlideImageUtil.loadRoundImg(context, holder.ivPic, bean.getPictures().get(0), 4);
            holder.ivPic.setTag(bean.getPictures().get(0));
        }
        holder.tvName.setText(bean.getPackageName());
        holder.tvDesc.setText(bean.getPackageDesc());
        holder.tvPrice.setText(bean.getPrice() / 100 + "");
        // onClick reads this package id tag back. One listener instance, this adapter, serves
        // every card.
        holder.ll_cate_card_root.setTag(bean.getPackageId());
        holder.ll_cate_card_root.setOnClickListener(this);
        holder.tvFullDiscount.setText(bean.getPackageLabel());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_cate_card_root) {
            Intent intent = new Intent(context, TravelDetailActivity.class);
            // The tag is unboxed with an int cast, so this relies on setHolderData having stored
            // the package id on this view.
            intent.putExtra("package_id", (int) v.getTag());
            context.startActivity(intent);
        }
    }

    /**
     * Caches the child views of one inflated card so recycled rows skip the findViewById lookups.
     */
    private class CardViewHolder {
        LinearLayout ll_cate_card_root;
        ImageView ivPic;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvFullDiscount;
        View lineView;
    }
}
