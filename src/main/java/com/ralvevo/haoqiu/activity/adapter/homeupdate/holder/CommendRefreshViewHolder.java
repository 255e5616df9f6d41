/*
 * Leaves all binding of an index cell to the base holder: the constructor only forwards its
 * arguments, and fillData only calls the base method, so the row shows its layout unchanged.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.view.View;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;

import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class CommendRefreshViewHolder extends BaseRecyclerViewHolder<IndexCellBean> {
    public CommendRefreshViewHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
    }

    @Override
    public void fillData(IndexCellBean data, int position) {
        super.fillData(data, position);
    }
}
