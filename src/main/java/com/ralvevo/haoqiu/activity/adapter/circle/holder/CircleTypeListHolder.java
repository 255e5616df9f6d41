/*
 * Shows one circle category in a side list. The selection is kept in a static index on
 * AllCircleActivity, so every holder compares its own position with the same shared value. Tapping
 * a different category moves that index, redraws the whole list so the old and new rows swap their
 * looks, and posts the category id on the default EventBus for whoever loads the circles.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleCategory;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.circle.event.CirCleAllTypeClickEvent;

import de.greenrobot.event.EventBus;

/**
 * 全部圈子页左侧的一个分类；当前选中的分类高亮，点别的分类后切换选中并通知页面按新分类取圈子。
 */
public class CircleTypeListHolder extends BaseRecyclerViewHolder<CircleCategory> implements View.OnClickListener {

    TextView mTvItemCircleType;

    public CircleTypeListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvItemCircleType = (TextView) itemView.findViewById(R.id.tv_item_circle_type);
    }

    @Override
    public void fillData(CircleCategory data, int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }
        mTvItemCircleType.setText(data.getCategoryTitle());
        // The highlight comes only from the shared index, so redrawing after the index changes is
        // enough to move it.
        boolean selected = position == AllCircleActivity.currentPosition;
        mTvItemCircleType.setSelected(selected);
        mTvItemCircleType.setTextColor(selected ? Color.parseColor("#249DF3") : Color.parseColor("#333333"));
        mTvItemCircleType.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F4F4F4"));
        mTvItemCircleType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing and posts no event.
        if (data == null || position == AllCircleActivity.currentPosition) {
            return;
        }
        // The index is set before notifyDataSetChanged so the redraw already sees the new choice.
        AllCircleActivity.currentPosition = position;
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CirCleAllTypeClickEvent(data.getCategoryId()));
    }
}
