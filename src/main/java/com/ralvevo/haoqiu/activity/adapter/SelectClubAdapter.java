/*
 * Feeds clubs to a list view, one recycled row per club, with each row's views found and filled by
 * ClubListAdapter.ClubViewHolder. The backing list is swapped by setData and read by getCount and
 * getView.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Club;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择球场列表(名称和地址)。The screen's item click takes the chosen club.
 */
public class SelectClubAdapter extends BaseAdapter {
    private final Context context;
    private List<Club> data = new ArrayList<>();

    public SelectClubAdapter(Context context) {
        this.context = context;
    }

    /** Held as given; the caller calls notifyDataSetChanged. */
    public void setData(List<Club> data) {
        // A null list becomes an empty one, so getCount and getView never see null.
        this.data = data == null ? new ArrayList<Club>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubListAdapter.ClubViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; its holder rides on the view
            // tag, so a recycled row skips the view lookups.
            convertView = View.inflate(context, R.layout.club_list_item, null);
            holder = new ClubListAdapter.ClubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubListAdapter.ClubViewHolder) convertView.getTag();
        }
        holder.bind(data.get(position));
        return convertView;
    }
}
