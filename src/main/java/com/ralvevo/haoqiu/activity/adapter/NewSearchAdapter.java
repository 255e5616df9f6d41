/*
 * Shows the reading search history, one keyword per row, from its own copy of the words. The
 * screen replaces or empties that copy through addData and clear, and both notify the list
 * themselves.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读搜索页的搜索历史，每行一个关键词
 */
public class NewSearchAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list = new ArrayList<>();

    public NewSearchAdapter(Context context, List<String> list) {
        this.context = context;
        // Copied, so the caller's later changes show only after addData; null starts empty.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * 换成给定的历史（与页面的历史列表保持一致，点击位置按它取词）
     */
    public void addData(List<String> data) {
        // Even with null data the list is cleared and notified, leaving no rows.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news_search_history, null);
        }
        // There is no holder, so tv_history is looked up on every bind.
        TextView tvHistory = (TextView) convertView.findViewById(R.id.tv_history);
        tvHistory.setText(list.get(position));
        return convertView;
    }
}
