/*
 * Shows search-history keywords, one per row, from a list the screen hands over. The row's
 * TextView is stored as the view's tag, so a recycled row skips findViewById and only has its text
 * replaced.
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
 * 搜索历史关键字列表(教练、学院、公开课、商品、文章搜索页共用)。
 * The list's footer row ("clear history") is the screen's, so position == getCount() is the footer.
 */
public class KeywordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null: it starts empty and setData swaps null for a new empty list, so getCount needs
     * no check.
     */
    private List<String> data = new ArrayList<>();

    public KeywordAdapter(Context context) {
        this.context = context;
    }

    /** Held as given; the caller calls notifyDataSetChanged. A null list shows no rows. */
    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; the footer row at getCount must not be passed
        // here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvKeyword;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.keyword_item, null);
            tvKeyword = (TextView) convertView.findViewById(R.id.tv_keyword);
            convertView.setTag(tvKeyword);
        } else {
            tvKeyword = (TextView) convertView.getTag();
        }
        tvKeyword.setText(data.get(position));
        return convertView;
    }
}
