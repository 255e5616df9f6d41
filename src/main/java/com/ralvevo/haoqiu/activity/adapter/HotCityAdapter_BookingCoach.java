/*
 * Lists hot cities from a DictCity list the caller owns, held as given, using a row layout with a
 * name and a delete icon. Each row keeps its two views in a ViewHolder stored in the view's tag.
 * Every bind sets only the city name and hides the icon, so recycled rows never show it.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.DictCity;

import java.util.List;

/**
 * 订场首页的热门城市格子。Only shows the names; the grid's item click (set by the screen) opens
 * the city's course list.
 */
public class HotCityAdapter_BookingCoach extends BaseAdapter {
    private final Context context;
    private final List<DictCity> list;

    public HotCityAdapter_BookingCoach(Context context, List<DictCity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid; getItem still indexes the list directly.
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid supplies the row's layout params.
            convertView = View.inflate(context, R.layout.city_viewed_item, null);
            holder = new ViewHolder();
            holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // hot cities cannot be removed
        holder.iv_delete.setVisibility(View.GONE);
        holder.tv_province.setText(list.get(position).getCity_name());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it is filled once for each inflated row.
     */
    private static class ViewHolder {
        TextView tv_province;
        ImageView iv_delete;
    }
}
