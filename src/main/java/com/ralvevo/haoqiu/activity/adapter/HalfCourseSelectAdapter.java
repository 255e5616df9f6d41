/*
 * Feeds a RecyclerView with checkable half-course buttons. There is one button per entry of the
 * course bean's list when that bean passes isValidCourseBean, and four default labels otherwise.
 * The selected row lives in checkedPosition and is applied on each bind. Clicks are only forwarded
 * to a static listener with the view and position, so the caller picks the new selection, calls
 * setCheckedPosition and then refreshes the list. setCourseBean likewise only stores the bean, so
 * row count and labels change after the adapter is notified.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CourseBean;

import com.ralvevo.haoqiu.R;

public class HalfCourseSelectAdapter extends RecyclerView.Adapter<HalfCourseSelectAdapter.HalfCourseViewHolder> {

    /**
     * -1 is below every valid position, so no row is checked until setCheckedPosition is given a
     * row index; for example, 2 checks the third button on the next bind.
     */
    protected int checkedPosition = -1;
    private LayoutInflater layoutInflater;
    private Context context;
    private CourseBean courseBean;

    protected boolean outCourse = false;    //外场

    /**
     * Static, so one listener is shared by every instance of this adapter. Setting it anywhere
     * replaces it for all of them, and rows ignore clicks while it is null.
     */
    public static OnItemCourseClickListener onItemCourseClickListener;

    public interface OnItemCourseClickListener {
        void onItemCourseClick(View view, int position);
    }

    public static void setOnItemCourseClickListener(OnItemCourseClickListener onItemCourseClickListener) {
        HalfCourseSelectAdapter.onItemCourseClickListener = onItemCourseClickListener;
    }

    public HalfCourseSelectAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public boolean isOutCourse() {
        return outCourse;
    }

    public void setOutCourse(boolean outCourse) {
        this.outCourse = outCourse;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @NonNull
    @Override
    public HalfCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_half_course, parent, false);
        HalfCourseViewHolder holder = new HalfCourseViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HalfCourseViewHolder holder, int position) {
        // Labels come from the list only when the course is valid, matching the rows that
        // getItemCount reports; otherwise the four default labels are shown.
        if (isValidCourseBean(courseBean)) {
            holder.half_course_button.setText(courseBean.getNinelist().get(position).getNineName());
        } else {
            //默认ABCD
            if (position == 0) {
                holder.half_course_button.setText(R.string.text_a_course);
            } else if (position == 1) {
                holder.half_course_button.setText(R.string.text_b_course);
            } else if (position == 2) {
                holder.half_course_button.setText(R.string.text_c_course);
            } else if (position == 3) {
                holder.half_course_button.setText(R.string.text_d_course);
            }
        }
        // Both states are set explicitly because a recycled holder's CheckBox keeps whatever state
        // it last had. With checkedPosition 1, row 1 is checked and rows 0, 2 and 3 are cleared.
        if (position != checkedPosition) {
            holder.half_course_button.setChecked(false);
        } else if (position == checkedPosition) {
            holder.half_course_button.setChecked(true);
        }
        // The listener is rebuilt on every bind so the captured position matches the row the
        // holder now shows. It only reports the click and leaves checkedPosition unchanged.
        holder.half_course_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCourseClickListener != null) {
                    onItemCourseClickListener.onItemCourseClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Four rows when the bean is invalid, matching the four default labels in
        // onBindViewHolder; otherwise the count comes from getNinelistSize.
        if (!isValidCourseBean(courseBean)) {
            return 4;
        } else if(isValidCourseBean(courseBean)){

            return courseBean.getNinelistSize();
        }else{
            return 4;
        }
    }

    public static class HalfCourseViewHolder extends RecyclerView.ViewHolder{
        private CheckBox half_course_button;

        public HalfCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            half_course_button = itemView.findViewById(R.id.half_course_button);
        }
    }

    /**
     * Valid means non-null, with a non-empty course name and a non-null, non-empty list. For
     * example, a bean with a name but an empty list returns false, and the adapter falls back to
     * the default rows.
     */
    public boolean isValidCourseBean(CourseBean courseBean) {
        if (courseBean == null) {
            return false;
        }
        if (courseBean != null) {
            if (TextUtils.isEmpty(courseBean.getCourseName())) {
                return false;
            }
            if (courseBean.getNinelist() == null) {
                return false;
            }
            if (courseBean.getNinelist() != null && courseBean.getNinelist().size() == 0) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }
}
