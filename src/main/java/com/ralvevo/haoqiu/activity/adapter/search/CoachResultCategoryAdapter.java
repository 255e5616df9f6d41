/*
 * Lists coach search results in a RecyclerView within a category search, with a load-more footer
 * for non-GENERAL view types. Binding fills the avatar, the keyword-coloured nickname and the
 * academy name. It then sets a tap handler that opens CoachDetailActivity for the coach.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CoachResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CoachResultViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

/**
 * 教练分类适配器
 */

public class CoachResultCategoryAdapter extends BaseCategoryAdapter<CoachResultBean, RecyclerView.ViewHolder> {
    public CoachResultCategoryAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than GENERAL gets the load-more footer.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new CoachResultViewHolder(layoutInflater.inflate(R.layout.item_coach_result, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoachResultViewHolder) {
            final CoachResultBean coach = mDataList.get(position);
            // A field that is empty is skipped rather than cleared, so in a recycled holder that
            // view keeps the previous coach's value.
            if (!TextUtils.isEmpty(coach.getHeadImage())) {
                // Loads the avatar with the default person icon as its placeholder.
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_person_all_icon)
                        .display(((CoachResultViewHolder) holder).coach_result_avatar, coach.getHeadImage());
            }
            if (!TextUtils.isEmpty(coach.getNickName())) {
                ((CoachResultViewHolder) holder).coach_result_name.setText(setKeywordsColor(coach.getNickName()));
            }
            if (!TextUtils.isEmpty(coach.getAcademyName())) {
                ((CoachResultViewHolder) holder).coach_result_location.setText(coach.getAcademyName());
            }
            ((CoachResultViewHolder) holder).coach_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coach id travels to the detail screen as the "coach_id" extra, taken
                    // from the bean captured at bind.
                    Intent intent = new Intent(context, CoachDetailActivity.class);
                    intent.putExtra("coach_id", coach.getCoachId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
