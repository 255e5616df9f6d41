/*
 * Shows evaluations with a single row layout. Every position reports view type 0 and gets an
 * EvaluayeListHolder. Binding casts the item at that position to EvaluateBean before passing it to
 * fillData, so mDataList may contain only EvaluateBean items.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.EvaluayeListHolder;
import com.ralvevo.haoqiu.domain.commodity.EvaluateBean;

public class EvaluateListAdapter extends BaseRecyclerViewHeadFootAdapter{
    public EvaluateListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout parameters are not taken from
        // the RecyclerView.
        View view= View.inflate(context, R.layout.item_commodity_evaluate,null);
        return new EvaluayeListHolder(view,context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        EvaluateBean bean=(EvaluateBean) mDataList.get(position);
        ((EvaluayeListHolder)holder).fillData(bean,position);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
