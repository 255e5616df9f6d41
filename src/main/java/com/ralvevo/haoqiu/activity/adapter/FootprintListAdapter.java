/*
 * Feeds an ExpandableListView with footprints grouped by year: each Foots in data is one group,
 * and each of its FootCourseBean entries is one child row. The activity must call setData before
 * the list asks for counts. It may also set isSelf and membeId, which are read only when a child
 * row is clicked. getChildView stores the row's {group, child} pair on the row root and registers
 * the adapter itself as the click listener. onClick reads that pair back to find the course and
 * opens FootprintDetailModifyActivity for a result.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.FootCourseBean;
import cn.com.valralia.tf.Foots;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailModifyActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintListActivity;

import java.util.List;

/**
 * Keeps the activity as its concrete FootprintListActivity type, so onClick can start the detail
 * screen for a result that returns to that same activity.
 */
public class FootprintListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Null until setData is called, and every count and lookup below reads it without a check, so
     * setData must come before the adapter is attached or notified.
     */
    private List<Foots> data;
    private FootprintListActivity context;
    private boolean isSelf;     //是否是自己的足迹
    private int membeId;        //成员id

    public FootprintListAdapter(FootprintListActivity context) {
        this.context = context;
    }

    public int getMembeId() {
        return membeId;
    }

    public void setMembeId(int membeId) {
        this.membeId = membeId;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setData(List<Foots> data) {
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children of a group are that year's courses, looked up fresh from data on every call, so
        // a replaced list takes effect on the next layout pass.
        return data.get(groupPosition).getFootCourses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getFootCourses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is reused through its tag holder, so findViewById runs only once per
        // inflated group row.
        ParentViewHolder parentViewHolder;
        if (convertView == null) {
            parentViewHolder = new ParentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprintlist_group, parent, false);
            parentViewHolder.tvYear = (TextView) convertView.findViewById(R.id.tv_item_footprintlist_group_year);
            parentViewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_item_footprintlist_group_count);
            parentViewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_item_footprintlist_group_arrow);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        Foots bean = data.get(groupPosition);
        parentViewHolder.tvYear.setText(bean.getYear());
        // The count line comes from a format string resource, with the year's total count filled
        // in as its argument.
        parentViewHolder.tvCount.setText(context.getResources().getString(R.string.text_played_ground_count, bean.getTotalcount()));
        // The arrow is set on every bind from isExpanded, because a recycled row may still show
        // the other state.
        if (isExpanded) {
            parentViewHolder.ivArrow.setImageResource(R.mipmap.ic_arrow1_up_blue);
        } else {
            parentViewHolder.ivArrow.setImageResource(R.mipmap.ic_arrow1_down_gray);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the child row root registers this listener, so this check selects exactly those
        // clicks.
        if (view.getId() == R.id.rl_item_footprintlist_child_root) {
            // The tag is the {groupPosition, childPosition} pair written in getChildView on each
            // bind, so it points at the row's current data.
            int[] position = (int[]) view.getTag();
            Intent toFootprintDetail = new Intent(context, FootprintDetailModifyActivity.class);
            FootCourseBean courseBean = data.get(position[0]).getFootCourses().get(position[1]);
            Bundle bundle = new Bundle();
            bundle.putString("comeFrom", FootprintListAdapter.class.getName());
            bundle.putSerializable("footCourseBean", courseBean);
            bundle.putBoolean("myself", isSelf);
            bundle.putInt("toMemberId", membeId);
            toFootprintDetail.putExtras(bundle);
            // Request code 10 identifies this launch when the result comes back to
            // FootprintListActivity.
            context.startActivityForResult(toFootprintDetail, 10);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprintlist_child, parent, false);

            holder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_item_footprintlist_child_root);
            holder.tvPole = (TextView) convertView.findViewById(R.id.tv_item_footprintlist_pole);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_footprintlist_time);
            holder.tvGroundName = (TextView) convertView.findViewById(R.id.tv_item_footprintlist_groundname);
            holder.vLine = convertView.findViewById(R.id.v_item_footprintlist_child);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position tag and listener are rewritten on every bind, because recycled rows move to
        // other positions.
        holder.rlRoot.setTag(new int[]{groupPosition, childPosition});
        holder.rlRoot.setOnClickListener(this);

        FootCourseBean bean = data.get(groupPosition).getFootCourses().get(childPosition);

        // Hides the separator under a group's last child. With 3 courses, childPosition 2 gives 3
        // == 2 + 1, so the line is GONE. Every other row sets it VISIBLE again to undo recycling.
        if (data.get(groupPosition).getFootCourses().size() == childPosition + 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // Shows the pole count followed by the text_gross string, joined by plain string
        // concatenation.
        holder.tvPole.setText(bean.getPoleCount() + context.getResources().getString(R.string.text_gross));
        holder.tvTime.setText(toFormat(bean.getDay()));
        holder.tvGroundName.setText(bean.getCourseName());
        return convertView;
    }

    // 从 yyyy-MM-dd 转换为  MM月dd日
    private String toFormat(String str) {
        // Expects at least three dash-separated parts, as yyyy-MM-dd gives. The parts are joined
        // as text and not parsed, so zero padding in month and day is kept. Fewer parts make
        // split[2] throw ArrayIndexOutOfBoundsException.
        String[] split = str.split("-");
        String format = split[1] + "月" + split[2] + "日";
        return format;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached views of one group row, stored as the row's tag.
     */
    class ParentViewHolder {
        TextView tvYear;
        TextView tvCount;
        ImageView ivArrow;
    }

    /**
     * Cached views of one child row. rlRoot carries the position tag and the click listener.
     */
    class ViewHolder {
        RelativeLayout rlRoot;
        TextView tvPole;
        TextView tvTime;
        TextView tvGroundName;
        View vLine;
    }
}
