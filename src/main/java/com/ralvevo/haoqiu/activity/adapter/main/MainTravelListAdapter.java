/*
 * Adapter that lists TravelPackageBean items in MainTravelListHolder rows, using the same
 * item_main_boll_list layout as the course list. Every row is type 0, and bindHolder hands each
 * element and its position to fillData.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.MainTravelListHolder;

import java.util.List;

/**
 * 首页旅游套餐列表 Adapter
 */
public class MainTravelListAdapter extends BaseRecyclerViewHeadFootAdapter {

    public MainTravelListAdapter(Context context, List<TravelPackageBean> dataList) {
        super(context);
        // The raw cast lets the typed list be stored in the inherited mDataList field, which
        // getItemCount and bindHolder both read.
        this.mDataList = (List) dataList;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(final ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_main_boll_list, null);
        return new MainTravelListHolder(view,context,this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        try {
            TravelPackageBean data = (TravelPackageBean) mDataList.get(position);
            ((MainTravelListHolder) viewHolder).fillData(data, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
