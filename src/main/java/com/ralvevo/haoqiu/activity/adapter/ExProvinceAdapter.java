/*
 * Backs an expandable province-to-city list for CityChooserActivity, where each group is a
 * Province and each child is one of its City entries. A province with no cities makes its own
 * group row clickable by tagging it with a City flagged as a province. City rows carry their City
 * in the text view's tag. Either click saves the choice through CityUtil and moves or inserts it
 * at the front of the viewed list, which is read from CityUtil and written back with FileUtil. It
 * then reports the ids and name to the activity's dealClickItem.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.domain.teetime.City;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class ExProvinceAdapter extends BaseExpandableListAdapter implements
        View.OnClickListener {
    /**
     * Starts as an empty list, so every count is 0 until setData supplies provinces.
     */
    private List<Province> data;
    private CityChooserActivity context;

    /**
     * Replaces the list without notifying the view, so callers refresh the adapter themselves
     * afterwards.
     */
    public void setData(List<Province> data) {
        this.data = data;
    }

    public ExProvinceAdapter(CityChooserActivity context, boolean b) {
        this.context = context;
        this.data = new ArrayList<Province>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        final City city;
        // Recycled rows keep their ChildHolder in the view tag, so the view lookup runs once per
        // inflated view.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.city_child, null);
            childHolder.tv_city = (TextView) convertView
                    .findViewById(R.id.tv_city);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        city = data.get(groupPosition).get(childPosition);
        childHolder.tv_city.setText(city.getCityName());
        // onClick reads this City back when the name is tapped.
        childHolder.tv_city.setTag(city);
        childHolder.tv_city.setOnClickListener(this);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from Province.getSize, while getChild and getChildView index into the
        // same province with get.
        return data.get(groupPosition).getSize();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.city_group, null);
            groupHolder.tv_province = (TextView) convertView
                    .findViewById(R.id.tv_province);
            groupHolder.iv_expand = (ImageView) convertView
                    .findViewById(R.id.iv_expand);
            groupHolder.llParent = convertView.findViewById(R.id.ll_parent);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // A province without cities has nothing to expand, so its arrow is hidden and the whole
        // row becomes the click target. The row is tagged with a City built from the province's
        // name and id, with the province flag set.
        if (data.get(groupPosition).getCityList().size() == 0) {
            groupHolder.iv_expand.setBackgroundResource(R.mipmap.down_gray);
            groupHolder.iv_expand.setVisibility(View.INVISIBLE);
            groupHolder.llParent.setOnClickListener(this);
            City city = new City();
            Province province = data.get(groupPosition);
            city.setCityName(province.getProvinceName());
            city.setCityId(province.getProvinceId());
            city.setProvince(true);
            groupHolder.llParent.setTag(city);
        } else {
            // A recycled row may still hold another province's listener and tag. An earlier
            // setOnClickListener(this) made the row clickable, and clearing the listener does not
            // undo that, so clickable is also reset.
            groupHolder.iv_expand.setTag(null);
            groupHolder.llParent.setOnClickListener(null);
            groupHolder.llParent.setClickable(false);
            groupHolder.llParent.setTag(null);
            groupHolder.iv_expand.setVisibility(View.VISIBLE);
            // The arrow shows down when the group is collapsed and up when it is expanded.
            if (!isExpanded) {
                groupHolder.iv_expand.setBackgroundResource(R.mipmap.down_gray);
            } else {
                groupHolder.iv_expand.setBackgroundResource(R.mipmap.up_blue);
            }
        }

        groupHolder.tv_province.setText(data.get(groupPosition)
                .getProvinceName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_parent:
            case R.id.tv_city:
                City city = (City) v.getTag();
                Bundle bundle = new Bundle();

                // A province keeps its id in the City's cityId field, so here that value becomes
                // the province id and the city id is 0.
                if (city.isProvince()) {
                    Province province = new Province();
                    province.setProvinceName(city.getCityName());
                    province.setCityId(0);
                    province.setProvinceId(city.getCityId());
                    // A province is saved in the province slot with -1 as the city. Cities, in the
                    // else branch, use the reverse.
                    CityUtil.save(context, city.getCityName(), city
                            .getCityId(), -1);
                    // After saving, the viewed history is reordered so this province comes first.
                    CityUtil.updateWatched(context, province);
                    ArrayList<Province> arr = CityUtil.getViewed(context);
                    boolean found = false;
                    int j = 0;
                    int size = arr.size();
                    // Entries with a positive province id are compared by province id, and the
                    // others by city id. A match is removed and the new entry is put at index 0.
                    // The loop breaks right after that, so the cached size is never used on the
                    // changed list. Example: [city 5, province 3] with a click on province 3 gives
                    // [province 3, city 5].
                    while (j < size) {
                        if (arr.get(j).getProvinceId() > 0) {
                            if (arr.get(j).getProvinceId() == province
                                    .getProvinceId()) {
                                found = true;
                                arr.remove(j);
                                arr.add(0, province);
                                break;
                            }
                        } else {
                            if (arr.get(j).getCityId() == province.getCityId()) {
                                found = true;
                                arr.remove(j);
                                arr.add(0, province);
                                break;
                            }
                        }
                        j++;
                    }
                    // With no match the entry is prepended, so the history grows by one.
                    if (!found) {
                        arr.add(0, province);
                    }
                    FileUtil.write(context, arr);

                    bundle.putString("provinceId", "" + city.getCityId());
                    bundle.putString("province_id", "" + city.getCityId());
                    // Passes city id 0, the province id and the province name.
                    context.dealClickItem(province.getCityId(),province.getProvinceId(),province.getProvinceName());
                } else {
                    // A city is stored with province id -1, so in the loop below only entries
                    // without a positive province id can match it, by city id.
                    Province province = new Province();
                    province.setProvinceName(city.getCityName());
                    province.setCityId(city.getCityId());
                    province.setProvinceId(-1);
                    CityUtil.save(context, city.getCityName(), -1, city
                            .getCityId());
                    CityUtil.updateWatched(context, province);
                    ArrayList<Province> arr = CityUtil.getViewed(context);
                    boolean found = false;
                    int j = 0;
                    int size = arr.size();
                    while (j < size) {
                        if (arr.get(j).getProvinceId() > 0) {
                            if (arr.get(j).getProvinceId() == province
                                    .getProvinceId()) {
                                found = true;
                                arr.remove(j);
                                arr.add(0, province);
                                break;
                            }
                        } else {
                            if (arr.get(j).getCityId() == province.getCityId()) {
                                found = true;
                                arr.remove(j);
                                arr.add(0, province);
                                break;
                            }
                        }
                        j++;
                    }
                    if (!found) {
                        arr.add(0, province);
                    }
                    // Writes the reordered history back, as the province branch does.
                    FileUtil.write(context, arr);

                    bundle.putString("cityId", "" + city.getCityId());
                    bundle.putString("city_id", "" + city.getCityId());

                    GLog.e("ExProvinceAdapter","onClick: "+city);
                    // Reports the city id, -1 for the province and the city name.
                    context.dealClickItem(city.getCityId(),-1,city.getCityName());
                }

                break;

            default:
                break;
        }

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself. Taps reach onClick through the
        // listener set on tv_city.
        return false;
    }

    /**
     * Holds the cached views of a group row and is stored in that row's tag.
     */
    public final class GroupHolder {
        private ImageView iv_expand;
        public TextView tv_province;
        public View llParent;
    }

    public final class ChildHolder {
        public TextView tv_city;
    }

}
