/*
 * Backs a two-level expandable list where each group is a province and each child is either a city
 * header row or a club row, and lets the user tick clubs. Selection lives in the UserPlayedCourse
 * objects themselves. onClick flips the flags, and notifyDataSetChanged triggers a redraw.
 * getChildView then derives each city row's tick from whether all its clubs are ticked, and
 * getGroupView shows a count per province. After each click, the external right_btn label is
 * refreshed with the total of ticked clubs across all provinces, so setRight_btn must be called
 * before the first click.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.Position;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AllClubAdapter extends BaseExpandableListAdapter implements
        View.OnClickListener {
    /**
     * Province groups in display order; group positions index straight into this list.
     */
    private List<UserPlayedProvince> data;
    private Context context;
    /**
     * Button owned by the hosting screen; onClick enables it and relabels it with the selected
     * count on every row click, with no null check.
     */
    private TextView right_btn;

    public AllClubAdapter(Context context) {
        this.context = context;
        data = new ArrayList<UserPlayedProvince>();

    }

    public void setRight_btn(TextView right_btn) {
        this.right_btn = right_btn;
    }

    public List<UserPlayedProvince> getData() {
        return data;
    }

    /**
     * Replaces the list reference without notifying, so callers must call notifyDataSetChanged
     * themselves for the view to refresh.
     */
    public void setData(List<UserPlayedProvince> data) {
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the province's own size, so city header rows count as children
        // alongside clubs.
        return data.get(groupPosition).getSize();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the data shifts, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.course_group, null);
            holder.tv_province = (TextView) convertView
                    .findViewById(R.id.tv_province);
            holder.tv_select_num = (TextView) convertView
                    .findViewById(R.id.tv_select_num);

            holder.iv_expand = (ImageView) convertView
                    .findViewById(R.id.iv_expand);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow is grey and pointing down when collapsed, and blue and pointing up when
        // expanded; both branches set it because holders are reused between groups.
        if (!isExpanded) {
            holder.iv_expand
                    .setBackgroundResource(R.mipmap.ic_arrow1_down_gray);
        } else {
            holder.iv_expand.setBackgroundResource(R.mipmap.ic_arrow1_up_blue);
        }
        UserPlayedProvince province = data.get(groupPosition);
        String province_name = province.getProvince_name();

        holder.tv_province.setText(province_name);
        // count selected clubs, city header rows excluded
        int num = 0;
        for (int i = 0; i < province.getSize(); i++) {
            UserPlayedCourse course = province.get(i);
            if (course.isSelected()) {
                if (course.isCity_menu()) {

                } else {
                    num++;
                }
            }

        }
        // With 3 of 5 clubs ticked, the label is formatted from text_has_selected with 3. With
        // none ticked, the label is hidden rather than showing zero.
        if (num > 0) {
            holder.tv_select_num.setText(context.getResources().getString(R.string.text_has_selected, num));
            holder.tv_select_num.setVisibility(View.VISIBLE);
        } else {
            holder.tv_select_num.setVisibility(View.GONE);

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();

            convertView = View.inflate(context, R.layout.course_child, null);
            holder.iv_club_image = (RoundImageView) convertView.findViewById(R.id.iv_ground_head);
            holder.tv_club_name = (TextView) convertView.findViewById(R.id.tv_club_name);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_club_name = (TextView) convertView.findViewById(R.id.tv_club_name);
            holder.ll_select = (LinearLayout) convertView
                    .findViewById(R.id.ll_select);

            holder.ck_club = (CheckBox) convertView.findViewById(R.id.ck_club);
            holder.ck_city = (CheckBox) convertView.findViewById(R.id.ck_city);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        UserPlayedCourse course = data.get(groupPosition).get(childPosition);
        // The row itself comes from get(childPosition), while club_list is what check() scans to
        // derive a city row's tick.
        ArrayList<UserPlayedCourse> club_list = data.get(groupPosition).getClub_list();
        // Position carries both indices to onClick through the view tag, since one listener
        // instance serves every row.
        Position position = new Position();
        position.setGroupPosition(groupPosition);
        position.setChildPosition(childPosition);
        // The checkboxes are display-only; taps land on ll_select so that onClick alone changes
        // selection.
        holder.ck_city.setClickable(false);
        holder.ck_club.setClickable(false);
        if (course.isCity_menu()) {

            holder.tv_city.setVisibility(View.VISIBLE);
            holder.tv_city.setText(course.getCity_name());
            holder.tv_club_name.setVisibility(View.GONE);
            holder.iv_club_image.setVisibility(View.GONE);
            holder.ll_select.setOnClickListener(this);

            holder.ck_city.setVisibility(View.VISIBLE);
            holder.ck_club.setVisibility(View.GONE);
            holder.ll_select.setTag(groupPosition);
            holder.ll_select.setEnabled(false);
            // The city row's stored flag is overwritten here from its clubs, so a flag set on it
            // in onClick only lasts until this rebind. For example, a city whose clubs A and B are
            // both ticked shows ticked; untick B and the next bind clears the city tick.
            if (check(course.getCity_id(), club_list)) {
                course.setSelected(true);
                holder.ck_city.setChecked(true);
            } else {
                course.setSelected(false);
                holder.ck_city.setChecked(false);
            }
            holder.ll_select.setEnabled(true);
            holder.ll_select.setTag(position);
            holder.ll_select.setOnClickListener(this);
        } else {
            holder.ck_city.setVisibility(View.GONE);
            holder.ck_club.setVisibility(View.VISIBLE);
            holder.tv_city.setVisibility(View.GONE);
            holder.tv_club_name.setText(course.getClub_name());
            holder.tv_club_name.setVisibility(View.VISIBLE);
            holder.ll_select.setEnabled(false);

            holder.iv_club_image.setVisibility(View.VISIBLE);
            // The URL is set as the view's tag before the display call. Rows without a URL get the
            // default image directly, so a recycled view does not keep an earlier club's picture.
            if (!StringUtils.isEmpty(course.getClub_image())) {

                holder.iv_club_image.setTag(course.getClub_image());
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao).display(
                        holder.iv_club_image, course.getClub_image());

            } else {
                holder.iv_club_image.setImageResource(R.mipmap.default_yungao);
            }
            if (course.isCity_menu()) {
            } else {

                // Both branches write the checkbox because a recycled holder may still show the
                // previous row's state.
                if (course.isSelected()) {
                    course.setSelected(true);
                    holder.ck_club.setChecked(true);
                } else {
                    course.setSelected(false);
                    holder.ck_club.setChecked(false);
                }
            }

        }


        // Both row kinds finish with the Position tag and this adapter as listener, so the
        // groupPosition tag set earlier on city rows never reaches onClick.
        holder.ck_city.setClickable(false);
        holder.ck_club.setClickable(false);
        holder.ll_select.setEnabled(true);
        holder.ll_select.setTag(position);

        holder.ll_select.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only ll_select is handled; taps on any other view id are ignored.
        switch (v.getId()) {
            case R.id.ll_select:
                Position position = (Position) v.getTag();
                int childPosition = position.getChildPosition();
                int groupPosition = position.getGroupPosition();
                UserPlayedCourse parent_child = data.get(groupPosition).get(
                        childPosition);
                List<UserPlayedCourse> club_list = data.get(groupPosition).getClub_list();
                boolean city_menu = parent_child.isCity_menu();

                if (city_menu) {
                    // toggling a city row toggles every club of that city
                    if (parent_child.isSelected()) {
                        parent_child.setSelected(false);
                        // Only club entries of the same city are flipped. Other cities and header
                        // rows in club_list keep their flags.
                        for (int i = 0; i < club_list.size(); i++) {
                            if (!club_list.get(i).isCity_menu()) {
                                if (club_list.get(i).getCity_id() == parent_child.getCity_id()) {
                                    club_list.get(i).setSelected(false);
                                }
                            }
                        }
                    } else {
                        parent_child.setSelected(true);
                        for (int i = 0; i < club_list.size(); i++) {
                            if (!club_list.get(i).isCity_menu()) {
                                if (club_list.get(i).getCity_id() == parent_child.getCity_id()) {
                                    club_list.get(i).setSelected(true);
                                }
                            }

                        }

                    }
                } else {
                    // A club row toggles only itself; its city row catches up on the redraw
                    // through check().
                    if (parent_child.isSelected()) {
                        parent_child.setSelected(false);

                    } else {

                        parent_child.setSelected(true);

                    }

                }
                // Redraws so that group counts and city ticks are recomputed from the new flags.
                notifyDataSetChanged();
                right_btn.setEnabled(true);
                // getEditNum counts over every province. For example, 2 ticked in one province and
                // 1 in another gives the complete label plus "(3)", while zero gives the plain
                // label.
                if (getEditNum() > 0)
                    right_btn.setText(context.getResources().getString(R.string.text_commplete) + "(" + getEditNum() + ")");
                else
                    right_btn.setText(context.getResources().getString(R.string.text_commplete));
                break;

        }
    }


    /**
     * Cached view lookups for a child row, stored in the row view's tag. One layout serves both
     * city and club rows, with fields hidden according to the row kind.
     */
    private final class ChildHolder {
        private RoundImageView iv_club_image;
        private TextView tv_club_name;
        private TextView tv_city;

        private LinearLayout ll_select;
        private CheckBox ck_city;
        private CheckBox ck_club;

    }

    /**
     * Cached view lookups for a province header, stored in the group view's tag.
     */
    private final class GroupHolder {
        private TextView tv_province;
        private TextView tv_select_num;
        private ImageView iv_expand;

    }

    /**
     * True when the city has at least one club and all its clubs are selected.
     */
    private boolean check(int city_id, List<UserPlayedCourse> club_list) {
        int city_count = 0;
        int city_select_count = 0;
        for (int i = 0; i < club_list.size(); i++) {
            UserPlayedCourse course = club_list.get(i);
            if (!course.isCity_menu()) {
                if (course.getCity_id() == city_id) {
                    city_count++;
                    if (course.isSelected()) {
                        city_select_count++;
                    }
                }
            }
        }
        // For example, a city with 3 of 3 clubs ticked gives 3 == 3 and 3 > 0, so true; 2 of 3
        // gives false; a city with no club entries passes 0 == 0 but fails the > 0 test.
        if (city_select_count == city_count && city_select_count > 0)
            return true;
        else
            return false;
    }

    /**
     * Totals ticked club entries across all provinces, not just the tapped one, and skips city
     * header entries.
     */
    private int getEditNum() {
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getClub_list().size(); j++) {
                if (!data.get(i).getClub_list().get(j).isCity_menu()) {
                    if (data.get(i).getClub_list().get(j).isSelected()) {
                        num++;
                    }
                }
            }
        }

        return num;
    }
}
