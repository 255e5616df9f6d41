/*
 * Backs a list of cached videos with its own copy of LocalYueduBean items, which only refreshData
 * replaces. Each row's view and binding come from a DownloadedItemViewHolder. The holder is
 * created once per recycled row, kept in the row view's tag, and rebound with the bean and
 * position on every getView. Callers set and read the tag object through the accessors.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvevo.haoqiu.data.LocalYueduBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存视频列表（正在缓存 / 已缓存）。每行由 DownloadedItemViewHolder 显示；
 * tag 为 true 时各行显示下载中的状态。context 须是 Activity。
 */
public class DownLoadAdapter extends BaseAdapter {

    private final Context context;
    private final List<LocalYueduBean> list = new ArrayList<>();
    private Object tag;

    public DownLoadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalYueduBean bean = list.get(position);
        DownloadedItemViewHolder holder;
        // The instanceof check also turns away a recycled view whose tag holds something else, so
        // such a view is replaced instead of cast.
        if (convertView == null || !(convertView.getTag() instanceof DownloadedItemViewHolder)) {
            // Because of this cast, a context that is not an Activity fails with
            // ClassCastException as soon as the first row is built.
            holder = new DownloadedItemViewHolder((Activity) context, null, bean, this);
            convertView = holder.mView;
            convertView.setTag(holder);
        } else {
            holder = (DownloadedItemViewHolder) convertView.getTag();
        }
        holder.refreshData(bean, position);
        return convertView;
    }

    /**
     * 换成给定的数据（复制一份）；null 时不变
     */
    public void refreshData(List<LocalYueduBean> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 适配器自己的列表，改动后需 notifyDataSetChanged
     */
    public List<LocalYueduBean> getData() {
        return list;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
