/*
 * Shows the steps of a transaction as a timeline. The visible count stops at the first step whose
 * isIsHasMore is false. Rows before the full list's last index use the top layout, and the last
 * index uses the other layout. Each holder marks a step as reached, with a blue line and selected
 * text and icon, when that step has a transaction time.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.TransactionProcessInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class OrderTimeDetailAdapter extends BaseRecyclerViewHeadFootAdapter {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_BOTTOM = 2;

    public OrderTimeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        if (position < mDataList.size() - 1) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_BOTTOM;
    }


    @Override
    public int getItemCount() {
        if (getData() != null) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i) != null && getData().get(i) instanceof TransactionProcessInfoBean && !((TransactionProcessInfoBean) getData().get(i)).isIsHasMore()) {
                    return i + 1;
                }
            }
        }
        return super.getItemCount();
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_NORMAL) {
            v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_ershou_timeline_top, parent, false);
        } else {
            v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_ershou_timeline, parent, false);
        }
        BaseRecyclerViewHolder holder = new DetailHolder(v);
        return holder;
    }


    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        ((DetailHolder) holder).setData((TransactionProcessInfoBean) getData().get(position));
    }

    class DetailHolder extends BaseRecyclerViewHolder {
        /**
         * Taken from the item view, so colour lookups need no outside context.
         */
        Resources mResources;

        ImageView imgStatus;
        TextView contentView;
        View line;
        TextView timeView;

        public DetailHolder(View itemView) {
            super(itemView);
            mResources = itemView.getResources();
            imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            line = itemView.findViewById(R.id.line);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void setData(TransactionProcessInfoBean bean) {
            // An empty transaction time marks the step as not yet reached.
            boolean selected = !TextUtils.isEmpty(bean.getTransactionTime());
            // findViewById returns null when the inflated layout has no R.id.line, so the colour
            // is set only when the view is present.
            if (null != line) {
                line.setBackgroundColor(mResources.getColor(selected ? R.color.blue_font_color : R.color.color_666666));
            }
            contentView.setSelected(selected);
            imgStatus.setSelected(selected);

            contentView.setText(bean.getProcessInfoStr());
            timeView.setText(bean.getTransactionTime());
        }
    }
}
