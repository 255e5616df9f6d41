/*
 * Fills a grid of city names from CityBean items using the view-holder pattern. Each cell is
 * inflated from city_item_px and scaled once by AutoUtils. Each cell shows only getCityName() of
 * its bean.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.CityBean;

import com.ralvevo.haoqiu.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Grid of recommended travel cities. It shows the caller's list itself, so the caller refreshes
 * it with notifyDataSetChanged; clicks are left to the grid's item click listener.
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, held by reference. A null list shows an empty grid.
     */
    private List<CityBean> data;

    public CityAdapter(Context context, List<CityBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation, view lookup and AutoUtils scaling happen only for new cells. A recycled cell
        // reuses its holder from the tag, so it is not scaled twice.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false keeps the layout's own size parameters
            // without adding the view to the grid yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item_px, parent, false);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_hot_city);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Always rebinds the text, because a recycled cell still shows the previous city.
        holder.tvCity.setText(data.get(position).getCityName());
        return convertView;
    }

    /**
     * Caches the looked-up TextView so findViewById runs once per cell.
     */
    private static class ViewHolder {
        TextView tvCity;
    }
}
