/*
 * Binds golf course search results for the global search list, where every position is a result
 * row. Each row shows the keyword-coloured course name, and a tap opens the course detail screen
 * for that course's id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.CourseResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CourseResultViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;

import java.util.List;

public class CourseResultGlobalAdapter extends BaseGlobalAdapter<CourseResultBean, CourseResultViewHolder> {

    public CourseResultGlobalAdapter(Context context, List<CourseResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public CourseResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseResultViewHolder(layoutInflater.inflate(R.layout.item_course_result, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseResultViewHolder holder, int position) {
        // The divider is hidden on position 0 so dividers appear only between rows. INVISIBLE
        // keeps its layout space, so the first row matches the others in height.
        holder.course_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        final CourseResultBean courseResultBean = mDataList.get(position);
        // An empty or null course name leaves the text view's existing text in place.
        if (!TextUtils.isEmpty(courseResultBean.getCourseName()))
            holder.course_result_text.setText(setKeywordsColor(courseResultBean.getCourseName()));
        holder.course_result_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroundCourtDetailActivity.startIntentActivity(context, courseResultBean.getCourseId());
            }
        });
    }

}
