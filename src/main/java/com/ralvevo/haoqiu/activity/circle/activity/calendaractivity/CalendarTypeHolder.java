/*
 * Renders one day group: a date header, and below it a nested vertical list of that day's
 * activities, each bound by CalendarTypeChildrenHolder with the
 * item_calender_type_children_activity layout. The nested RecyclerView and its adapter are built
 * once in the constructor, and each fillData only gives new beans to that same adapter.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.calendaractivity.CalendarActivityDayBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;

public class CalendarTypeHolder extends BaseRecyclerViewHolder<CalendarActivityDayBean> {

    View viewLine;
    TextView mTvDay;
    RecyclerView mRecyclerView;

    private BaseRecylerViewItemAdapter mAdapter;
    public CalendarTypeHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        viewLine = itemView.findViewById(R.id.view_line1);
        mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Creating the child adapter once per holder lets a recycled day row reuse it, instead of
        // allocating a new adapter on every bind.
        mAdapter = new BaseRecylerViewItemAdapter(context, CalendarTypeChildrenHolder.class, R.layout.item_calender_type_children_activity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fillData(CalendarActivityDayBean data, int position) {
        super.fillData(data, position);
        // The header and the divider are set in opposite ways: a non-empty date shows the header
        // and hides view_line1, while an empty or null date hides the header and shows the line.
        mTvDay.setText(!TextUtils.isEmpty(data.getDateStr()) ? data.getDateStr() : "");
        mTvDay.setVisibility(!TextUtils.isEmpty(data.getDateStr()) ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(!TextUtils.isEmpty(data.getDateStr()) ? View.GONE :View.VISIBLE);
        // Each child list starts again at position 0, so the first card under every day has its
        // own divider hidden.
        mAdapter.refreshData(data.getActivityBeans());
    }
}
