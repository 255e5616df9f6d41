/*
 * Shows the entries of a CourseBean's nine list as checkboxes in a RecyclerView, with the row at
 * checkedPosition checked. setCourseBean must be called before any rows appear, since it computes
 * the flag that getItemCount reads. The checked row's tag, which is the entry's nine id, becomes
 * outCourseId when that row binds, or when a row is tapped while a listener is set. Taps are
 * reported through a static listener shared by all instances.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CourseBean;

import com.ralvevo.haoqiu.R;

public class OutCourseSelectAdapter extends RecyclerView.Adapter<OutCourseSelectAdapter.HalfCourseViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private CourseBean courseBean;
    //默认被选中的position
    private int checkedPosition = 0;
    /**
     * Computed only in setCourseBean, so later changes to the list do not change getItemCount
     * until setCourseBean is called again.
     */
    private boolean validCourseBean = false;
    private int outCourseId;

    public OutCourseSelectAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Static, so the last listener set applies to every instance of this adapter.
     */
    public static OnItemCourseClickListener onItemCourseClickListener;

    public static void setOnItemCourseClickListener(OnItemCourseClickListener onItemCourseClickListener) {
        OutCourseSelectAdapter.onItemCourseClickListener = onItemCourseClickListener;
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
        validCourseBean = isValidCourseBean(courseBean);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        // Only stores the position; rows show the new check state once they are bound again.
        this.checkedPosition = checkedPosition;
    }

    public int getOutCourseId() {
        return outCourseId;
    }

    public void setOutCourseId(int outCourseId) {
        this.outCourseId = outCourseId;
    }

    @Override
    public HalfCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HalfCourseViewHolder(layoutInflater.inflate(R.layout.item_half_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final HalfCourseViewHolder holder, final int position) {
        //设置数据 设置tag
        if (courseBean !=null && courseBean.getNinelist() != null && courseBean.getNinelist().size()>0) {
            holder.half_course_button.setText(courseBean.getNinelist().get(position).getNineName());
            // The tag holds the nine id, and the (int) casts below need it to be an Integer or
            // they throw ClassCastException.
            holder.half_course_button.setTag(courseBean.getNinelist().get(position).getNineId());
        }

        if (position != checkedPosition) {
            holder.half_course_button.setChecked(false);
        } else if (position == checkedPosition) {
            holder.half_course_button.setChecked(true);
            if (holder.half_course_button.getTag() != null){
                outCourseId =  (int)holder.half_course_button.getTag();
            }
        }
        holder.half_course_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped id is kept only when a listener is set; checkedPosition is not
                // changed here.
                if (onItemCourseClickListener != null) {
                    onItemCourseClickListener.onItemCourseClick(v, position);
                    if (v.getTag() != null){
                        outCourseId =  (int)v.getTag();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (!validCourseBean){
            return 0;
        }else if (validCourseBean){
            return courseBean.getNinelist().size();
        }
        return 0;
    }

    public interface OnItemCourseClickListener {
        void onItemCourseClick(View view, int position);
    }

    public static class HalfCourseViewHolder extends RecyclerView.ViewHolder {
        private CheckBox half_course_button;

        public HalfCourseViewHolder(View itemView) {
            super(itemView);
            half_course_button = (CheckBox) itemView.findViewById(R.id.half_course_button);
        }
    }

    public boolean isValidCourseBean(CourseBean courseBean) {
        if (courseBean == null){
            return false;
        }else if (courseBean != null){
            if (courseBean.getNinelist() == null){
                return false;
            }else if (courseBean.getNinelist() != null && courseBean.getNinelist().size() == 0){
                return false;
            }else if (courseBean.getNinelist() != null && courseBean.getNinelist().size()>0){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
}
