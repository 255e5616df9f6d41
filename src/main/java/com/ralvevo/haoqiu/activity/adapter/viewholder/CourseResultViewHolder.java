/*
 * Holds the text, container and divider views of one course search-result row, each found once by
 * id when the holder is built so the adapter can fill them directly.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class CourseResultViewHolder extends RecyclerView.ViewHolder {
    public TextView course_result_text;
    public LinearLayout course_result_linear;
    public View course_result_split;

    public CourseResultViewHolder(View itemView) {
        super(itemView);
        course_result_text = (TextView) itemView.findViewById(R.id.course_result_text);
        course_result_linear = (LinearLayout) itemView.findViewById(R.id.course_result_linear);
        course_result_split = itemView.findViewById(R.id.course_result_split);
    }
}
