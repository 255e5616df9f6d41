/*
 * Lists dated play records in a RecyclerView through the head/foot base adapter, each row a
 * PushRodPlayDataHolder filled from its item. bindHolder shows a row's date header only where a
 * new date group begins, by comparing each item with the one before it.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.simulate.DatePlayDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder.PushRodPlayDataHolder;

public class PushRodPlayDataAdapter extends BaseRecyclerViewHeadFootAdapter {
    public PushRodPlayDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_push_rod_playing_data, null, false);
        PushRodPlayDataHolder holder = new PushRodPlayDataHolder(view, context);
        return holder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder mholder, int position) {
        DatePlayDataBean dataBean = (DatePlayDataBean) mDataList.get(position);
        PushRodPlayDataHolder holder = (PushRodPlayDataHolder) mholder;
        holder.fillData(dataBean, position);
        // With dates A, A, B the header shows at 0, hides at 1 because the date matches, and shows
        // again at 2. A null item on either side also shows the header.
        if (position == 0) {
            holder.setShowTitle(true);
        } else if (position > 0) {
            DatePlayDataBean d = (DatePlayDataBean) mDataList.get(position - 1);
            if (d != null && dataBean != null) {
                if (d.getDate().equals(dataBean.getDate())) {
                    holder.setShowTitle(false);
                } else {
                    holder.setShowTitle(true);
                }
            } else {
                holder.setShowTitle(true);
            }
        }
    }

    @Override
    public int getItemType(int position) {
        // All items report view type 0.
        return 0;
    }
}
