/*
 * Fills the recommend list. Every row uses the same view type and an IndexCommendViewHodler, which
 * fills itself from the matching RecommendInfoBean in the base class's data list.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.IndexInfoService.RecommendInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.IndexCommendViewHodler;

/**
 * 首页-推荐
 */
public class IndexRecommendAdapter extends BaseRecyclerViewHeadFootAdapter {

    public IndexRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // A constant type means one holder class serves every data row.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_* attributes on the item's root view are not
        // applied.
        return new IndexCommendViewHodler(View.inflate(context, R.layout.item_commend_list, null), context, this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, final int position) {
        IndexCommendViewHodler holder1 = (IndexCommendViewHodler) holder;
        // Each data element must be a RecommendInfoBean, or this cast throws a ClassCastException.
        holder1.fillData((RecommendInfoBean) mDataList.get(position), position);

    }
}
