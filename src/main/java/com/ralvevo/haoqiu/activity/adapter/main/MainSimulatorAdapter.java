/*
 * Shows PlayDataBean entries from the base adapter's mDataList, inflating one layout per row and
 * letting MainSimulatorHolder.fillData render each entry. The row count comes from the base class,
 * since getItemCount is not overridden here.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.simulate.PlayDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.MainSimulatorHolder;

public class MainSimulatorAdapter extends BaseRecyclerViewHeadFootAdapter {

	public MainSimulatorAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_main_simulator_list, null, false);
		return new MainSimulatorHolder(contentView, context, this);
	}

	@Override
	public void bindHolder(BaseRecyclerViewHolder holder, int position) {
		// No catch surrounds these casts, so an item of another type or a bad position throws to
		// the caller.
		PlayDataBean data = (PlayDataBean)mDataList.get(position);
		MainSimulatorHolder mHolder = (MainSimulatorHolder)holder;
		mHolder.fillData(data, position);
	}

	@Override
	public int getItemType(int position) {
		return 0;
	}
}
