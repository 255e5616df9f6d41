/*
 * Adapter that shows a list of HotCourseBean items, one MainBollListHolder per element, built from
 * the item_main_boll_list layout. getItemType reports type 0 for every row and genViewHolder
 * ignores viewType, so each row gets the same holder. bindHolder passes each list element and its
 * position to that holder's fillData.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.HotCourseBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.MainBollListHolder;

import java.util.List;

/**
 * 首页球局列表 Adapter
 */
public class MainBollListAdapter extends BaseRecyclerViewHeadFootAdapter {

    /**
     * The raw cast drops the element type so the typed list can be stored in the inherited
     * mDataList field that bindHolder reads.
     */
    public MainBollListAdapter(Context context, List<HotCourseBean> dataList) {
        super(context);
        this.mDataList = (List) dataList;
    }

    public MainBollListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(final ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_main_boll_list, null);
        return new MainBollListHolder(view,context, this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        try {
            HotCourseBean data = (HotCourseBean) mDataList.get(position);
            ((MainBollListHolder) viewHolder).fillData(data, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
