/*
 * Lists coach results in a RecyclerView within the global search. The holder type is fixed to
 * CoachResultViewHolder, so binding needs no instanceof check or cast. Its rows are filled the
 * same way as in the category adapter, and it also sets the divider.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.CoachResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CoachResultViewHolder;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class CoachResultGlobalAdapter extends BaseGlobalAdapter<CoachResultBean, CoachResultViewHolder> {
    public CoachResultGlobalAdapter(Context context, List<CoachResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public CoachResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, because this list has only coach rows.
        return new CoachResultViewHolder(layoutInflater.inflate(R.layout.item_coach_result, parent, false));
    }

    @Override
    public void onBindViewHolder(CoachResultViewHolder holder, int position) {
        final CoachResultBean coachResultBean = mDataList.get(position);
        // Hides the divider above the first row while keeping its space; every later row shows it.
        holder.coach_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Empty fields are skipped, not cleared, so a recycled holder can still show the earlier
        // coach's data in those views.
        if (!TextUtils.isEmpty(coachResultBean.getHeadImage())) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_person_all_icon)
                    .display(holder.coach_result_avatar, coachResultBean.getHeadImage());
        }
        if (!TextUtils.isEmpty(coachResultBean.getNickName())) {
            holder.coach_result_name.setText(setKeywordsColor(coachResultBean.getNickName()));
        }
        if (!TextUtils.isEmpty(coachResultBean.getAcademyName())) {
            holder.coach_result_location.setText(coachResultBean.getAcademyName());
        }
        holder.coach_result_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoachDetailActivity.class);
                // The coach id is passed as the "coach_id" extra from the bean captured when the
                // row was bound.
                intent.putExtra("coach_id", coachResultBean.getCoachId());
                context.startActivity(intent);
            }
        });
    }
}
