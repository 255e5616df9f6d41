/*
 * Shows up to four ThemeCommodityBean items through the shared head-and-foot base adapter, handing
 * each row's content to MainGoodsListHolder.fillData.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.ThemeCommodityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.MainGoodsListHolder;

import java.util.List;

/**
 * 商品列表适配器
 */
public class MainGoodsListAdapter extends BaseRecyclerViewHeadFootAdapter {

	public MainGoodsListAdapter(Context context, List<ThemeCommodityBean> list ) {
		super(context);
		// The typed list is stored through a raw cast into the base class's mDataList, and
		// bindHolder casts it back item by item.
		mDataList = (List)list;
	}

	public MainGoodsListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
		View itemView = View.inflate(context, R.layout.item_main_goods, null);
		// The holder receives this adapter as well as the context.
		return  new MainGoodsListHolder(itemView, context, this);
	}
	
	@Override
	public void bindHolder(BaseRecyclerViewHolder holder, int position) {
		try {
			ThemeCommodityBean bean = (ThemeCommodityBean) mDataList.get(position);
			MainGoodsListHolder mainHolder = (MainGoodsListHolder) holder;
			mainHolder.fillData(bean, position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// Caps the count at four: 6 items give 4, and 2 items give 2.
		return mDataList.size() < 4 ? mDataList.size() : 4;
	}

	@Override
	public int getItemType(int position) {
		// There is a single item type, so every row uses the same layout.
		return 0;
	}
}
