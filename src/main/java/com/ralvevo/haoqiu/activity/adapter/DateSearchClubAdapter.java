/*
 * Lists server clubs followed by map POI results in one ListView. getCount, getItem and getView
 * all split positions at clubList.size(). Both kinds share ClubListAdapter's row layout and
 * holder, bound from a Club or from the POI's name and address.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Club;

import java.util.List;

/**
 * 约球选地点: the server's clubs first, then the places the map search found. Position p below
 * clubList.size() is a club, the rest index mapList from 0, as the screen's item click expects.
 */
public class DateSearchClubAdapter extends BaseAdapter {
    private final Context context;
    private final List<Club> clubList;
    private final List<PoiInfo> mapList;

    public DateSearchClubAdapter(Context context, List<Club> clubList, List<PoiInfo> mapList) {
        this.context = context;
        this.clubList = clubList;
        this.mapList = mapList;
    }

    @Override
    public int getCount() {
        // Both lists must be non-null; the total is clubs plus places.
        return clubList.size() + mapList.size();
    }

    @Override
    public Object getItem(int position) {
        // With 3 clubs, position 2 is clubList.get(2) and position 4 is mapList.get(1); callers
        // must cast by the same split.
        return position < clubList.size() ? clubList.get(position) : mapList.get(position - clubList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing ClubListAdapter's holder lets any recycled row show either a club or a place.
        ClubListAdapter.ClubViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.club_list_item, null);
            holder = new ClubListAdapter.ClubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubListAdapter.ClubViewHolder) convertView.getTag();
        }
        if (position < clubList.size()) {
            holder.bind(clubList.get(position));
        } else {
            PoiInfo poi = mapList.get(position - clubList.size());
            // POI name and address go through the string bind, so a blank POI address hides the
            // line just as for clubs.
            holder.bind(poi.name, poi.address);
        }
        return convertView;
    }
}
