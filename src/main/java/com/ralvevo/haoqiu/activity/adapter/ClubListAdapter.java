/*
 * Adapts a list of Club objects to rows of club_list_item with a name and an optional address.
 * getView recycles rows through ClubViewHolder kept in the view tag. The holder's string overload
 * lets other adapters, such as DateSearchClubAdapter, show non-Club entries in the same layout.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Club;

import java.util.List;

/**
 * 搜球场时按关键字找到的球场列表(名称和地址)。The list is the screen's own, refilled in place;
 * the screen's item click opens the course.
 */
public class ClubListAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, not copied, so changes made by the screen show after
     * notifyDataSetChanged.
     */
    private final List<Club> list;
    private final Context context;

    public ClubListAdapter(List<Club> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ClubViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the row is then laid out by the ListView.
            convertView = View.inflate(context, R.layout.club_list_item, null);
            holder = new ClubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubViewHolder) convertView.getTag();
        }
        holder.bind(list.get(position));
        return convertView;
    }

    /** One club row of R.layout.club_list_item: name, and the address when there is one. */
    static class ClubViewHolder {
        /**
         * Fields are final because a holder is bound to one row view for its whole life and only
         * rebound to new data.
         */
        final TextView tvClubName;
        final TextView tvClubAddress;

        ClubViewHolder(View view) {
            tvClubName = (TextView) view.findViewById(R.id.tv_club_name);
            tvClubAddress = (TextView) view.findViewById(R.id.tv_club_address);
        }

        /**
         * Used directly for map places and through bind(Club) for clubs; an address that is null
         * or only whitespace hides the address line.
         */
        void bind(String name, String address) {
            tvClubName.setText(name);
            if (address == null || address.trim().isEmpty()) {
                tvClubAddress.setVisibility(View.GONE);
            } else {
                // Visibility is reset because a recycled row may have had its address hidden by an
                // earlier item.
                tvClubAddress.setVisibility(View.VISIBLE);
                tvClubAddress.setText(address);
            }
        }

        void bind(Club club) {
            bind(club.getClub_name(), club.getAddress());
        }
    }
}
