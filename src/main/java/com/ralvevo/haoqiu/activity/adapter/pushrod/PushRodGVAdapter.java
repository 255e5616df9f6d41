/*
 * Shows statistic items in a grid, either starting empty or holding one page of a larger list.
 * getView inflates a row once, binds a PushRodGVHolder to it through ViewInjector, keeps the
 * holder in the view's tag and refreshes it with the item at each position.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.valralia.tf.simulate.StatDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder.PushRodGVHolder;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:中心数据
 */

public class PushRodGVAdapter extends BaseAdapter{
    private Context context;
    private List<StatDataBean> dataList;

    public PushRodGVAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    // Takes the items of one page (APP_PAGE_SIZE per page) from the full list
    public PushRodGVAdapter(Context context, List<StatDataBean> datas, int pager_index){
        this.context = context;
        dataList = new ArrayList<>();
        // Page p covers indices p*8 to (p+1)*8-1. With 20 items and pager_index 1 this copies
        // items 8 to 15; with 10 items it copies only 8 and 9; an index past the end copies
        // nothing. APP_PAGE_SIZE is already 8 here because field initializers run before the
        // constructor body.
        for(int i = pager_index*APP_PAGE_SIZE; i<datas.size(); i++){
            if(i<(pager_index+1)*APP_PAGE_SIZE){
                dataList.add(datas.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushRodGVHolder holder;
        View view;
        StatDataBean data = dataList.get(position);
        if(convertView == null){
            view = View.inflate(context, R.layout.item_push_rod_center_data, null);
            // The cast requires the context to be an Activity.
            holder = new PushRodGVHolder((Activity) context, view, data);
            ViewInjector.initInjectedView(holder, view);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (PushRodGVHolder) view.getTag();
        }
        // Runs for new and recycled views alike, so a reused row shows the current item.
        holder.refreshData(data);
        return view;
    }

    public void refresh(List<StatDataBean> datas){
        // The given list itself is kept, not copied.
        dataList = datas;
        notifyDataSetChanged();
    }

    private int APP_PAGE_SIZE = 8;
}
