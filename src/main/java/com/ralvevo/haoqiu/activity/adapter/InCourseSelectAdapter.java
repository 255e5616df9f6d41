/*
 * Shows the nine-hole sections of one CourseBean as checkboxes in a RecyclerView, with at most one
 * checked at a time. checkedPosition decides which box is checked on bind. inCourseId follows the
 * nineId of the box that was last bound as checked, or last clicked while a listener is set.
 * Clicks go to a static listener shared by every instance. The adapter does not change
 * checkedPosition on a click, so the caller moves the selection through setCheckedPosition.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CourseBean;

import com.ralvevo.haoqiu.R;

public class InCourseSelectAdapter extends RecyclerView.Adapter<InCourseSelectAdapter.HalfCourseViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    private CourseBean courseBean;

    /**
     * Starts at 1 until setCourseBean sets it from the list size.
     */
    private int checkedPosition = 1;
    public InCourseSelectAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The listener is static, so setting it on one instance replaces it for all instances.
     */
    public static void setOnItemCourseClickListener(OnItemCourseClickListener onItemCourseClickListener) {
        InCourseSelectAdapter.onItemCourseClickListener = onItemCourseClickListener;
    }

    public static OnItemCourseClickListener onItemCourseClickListener;

    public CourseBean getCourseBean() {
        return courseBean;
    }

    /**
     * With exactly one section the first entry is checked, and with two or more the second one
     * (index 1) is. An empty list resets the selection to 0. The nine list must be non-null here
     * because its size is read directly.
     */
    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
        if (courseBean.getNinelist().size()==1){
            checkedPosition =0;
        }else if (courseBean.getNinelist().size()>1){
            checkedPosition =1;
        }else {
            checkedPosition =0;
        }
    }

    /**
     * Holds the nineId of the last row bound as checked or the last clicked row, whichever came
     * later. It is 0 until either happens.
     */
    public int getInCourseId() {
        return inCourseId;
    }

    public void setInCourseId(int inCourseId) {
        this.inCourseId = inCourseId;
    }

    private int inCourseId;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @NonNull
    @Override
    public HalfCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HalfCourseViewHolder(layoutInflater.inflate(R.layout.item_half_course,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HalfCourseViewHolder holder, final int position) {
        // Text and the nineId tag are set only when there is at least one section. getItemCount
        // returns 0 otherwise, so no rows are bound then.
        if (courseBean!=null&&courseBean.getNinelist()!=null&&courseBean.getNinelist().size()>0){
            holder.half_course_button.setText(courseBean.getNinelist().get(position).getNineName());
            holder.half_course_button.setTag(courseBean.getNinelist().get(position).getNineId());
        }
        // The checked state is set on every bind because holders are recycled and would otherwise
        // keep a previous row's state.
        if (position!=checkedPosition){
            holder.half_course_button.setChecked(false);
        }else {
            if (position==checkedPosition){
                holder.half_course_button.setChecked(true);
                if (holder.half_course_button.getTag()!=null){
                    // The tag is the section's nineId, unboxed to int here. A checked row bound
                    // without a tag leaves inCourseId unchanged.
                    inCourseId= (int) holder.half_course_button.getTag();
                }
            }
        }
        holder.half_course_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCourseClickListener!=null){
                    // Position is the index captured at bind time, not looked up again at click
                    // time.
                    onItemCourseClickListener.onItemCourseClick(v,position);
                    // inCourseId follows a click only when a listener is registered.
                    if (v.getTag()!=null){
                        inCourseId = (int)v.getTag();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null bean, a null list or an empty list. Otherwise it returns
        // getNinelistSize.
        if (!isValidCourseBean(courseBean)) {
            return 0;
        }
        if (isValidCourseBean(courseBean)){
            return courseBean.getNinelistSize();
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public boolean isValidCourseBean(CourseBean courseBean) {
        if (courseBean == null) {
            return false;
        }
        if (courseBean != null && courseBean.getNinelist() == null) {
            return false;
        } else if (courseBean != null && courseBean.getNinelist() != null && courseBean.getNinelist().size() == 0) {
            return false;
        } else if (courseBean != null && courseBean.getNinelist() != null && courseBean.getNinelist().size() > 0) {
            return true;
        }
        return false;
    }

    public static class HalfCourseViewHolder extends RecyclerView.ViewHolder {
        private CheckBox half_course_button;

        public HalfCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            half_course_button = itemView.findViewById(R.id.half_course_button);
        }
    }
    public interface OnItemCourseClickListener {
        void onItemCourseClick(View view , int position);
    }
}
