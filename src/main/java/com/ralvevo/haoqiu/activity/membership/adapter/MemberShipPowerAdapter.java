/*
 * Feeds a ListView one text row per string of the given list, and reuses row views through a
 * ViewHolder kept in each row's tag. The list reference is kept as passed, so the caller changes
 * rows by changing that list and notifying the adapter.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.util.List;

/**
 * ListView adapter for the rights that come with a membership card, one text row each. A null list
 * shows as empty.
 */
public class MemberShipPowerAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public MemberShipPowerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so the ListView never calls getItem or getView.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its TextView; a recycled row already holds
        // its ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_membership_power_adapter, parent, false);
            holder = new ViewHolder();
            holder.mTvPower = (TextView) convertView.findViewById(R.id.tv_power);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvPower.setText(mList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView mTvPower;
    }
}
