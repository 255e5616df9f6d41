/*
 * Lists text lines, one row each. Each row has a single TextView, stored directly as the view tag
 * instead of inside a holder object.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.util.List;

/**
 * 爆场详情的"温馨提示"列表: 说明文字的每一行是一条。
 */
public class SpreeWarAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public SpreeWarAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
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
        TextView tvWar;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_spree_war, null);
            tvWar = (TextView) convertView.findViewById(R.id.tv_war);
            // The tag is the TextView itself, so a recycled row is re-read with a cast instead of
            // another findViewById.
            convertView.setTag(tvWar);
        } else {
            tvWar = (TextView) convertView.getTag();
        }
        tvWar.setText(list.get(position));
        return convertView;
    }
}
