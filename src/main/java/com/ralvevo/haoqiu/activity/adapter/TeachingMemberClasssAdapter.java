/*
 * Lists a member's lesson reservations, each row showing a date, a time span and a status label
 * chosen from the reservation_status code. Codes 1, 2 and 6 show their text in tv_teaching_state
 * and codes 3, 4 and 5 in tv_state, with the other label hidden. The remark control is hidden for
 * every one of these codes. Tapping a row opens ArchivesDetailClassHourActivity for result,
 * passing the period id and the student-or-coach flag given at construction. The click handler
 * also has a branch for the remark control that opens CoachAddRemarkActivity for result.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.CoachAddRemarkActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;

import java.util.ArrayList;
import java.util.List;

public class TeachingMemberClasssAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity context;
    private List<TeachingMemberReservationData> reservation_list;
    /**
     * Passed to the detail screen as student_or_coach; it stays 0 when the one-argument
     * constructor is used.
     */
    private int mStudentOrCoach;

    public TeachingMemberClasssAdapter(Activity context) {
        this.context = context;
        reservation_list = new ArrayList<>();
    }

    public TeachingMemberClasssAdapter(Activity context, int studentOrCoach) {
        this.context = context;
        reservation_list = new ArrayList<>();
        this.mStudentOrCoach=studentOrCoach;
    }

    /**
     * Replaces the list without notifyDataSetChanged, so the caller must notify for a visible list
     * to redraw.
     */
    public void setData(List<TeachingMemberReservationData> reservation_list) {
        this.reservation_list = reservation_list;
    }

    @Override
    public int getCount() {
        return reservation_list.size();
    }

    @Override
    public Object getItem(int position) {
        return reservation_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids follow positions and change when setData supplies a
        // different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.teaching_member_class_reservation_item, null);
            holder.rl_class = (RelativeLayout) view.findViewById(R.id.rl_class);//教学课程item
            holder.tv_reservation_date = (TextView) view.findViewById(R.id.tv_reservation_date);//日期 年月日
            holder.tv_reservation_time = (TextView) view.findViewById(R.id.tv_reservation_time);//时间 时间段
            holder.bt_remark = (TextView) view.findViewById(R.id.bt_remark);//添加备注
            holder.tv_state = (TextView) view.findViewById(R.id.tv_state);//会员预定状态
            holder.tv_teaching_state = (TextView) view.findViewById(R.id.tv_teaching_state);//教学预定状态
            holder.iv_line = (ImageView) view.findViewById(R.id.iv_line);//底部分割线
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        TeachingMemberReservationData teaching_member_class = reservation_list.get(position);
        // The row tag carries the reservation so onClick can read its ids. It is set on every bind
        // because rows are recycled.
        holder.rl_class.setTag(teaching_member_class);
        holder.rl_class.setOnClickListener(this);
        holder.tv_reservation_date.setText(teaching_member_class.getReservation_date());
        holder.tv_reservation_time.setText(teaching_member_class.getReservation_time());
        // Each handled status sets all three visibilities, because a recycled row keeps the
        // previous reservation's state. A status outside 1 to 6 changes nothing, so that row shows
        // whatever the recycled view last showed, or the layout defaults for a fresh one.
        if (teaching_member_class.getReservation_status() == 2) {//已完成
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.GONE);
            //教学状态：  1：待上课 2：已完成
            holder.tv_teaching_state.setText(context.getResources().getString(R.string.text_book_status_finish));
        } else if (teaching_member_class.getReservation_status() == 1) {//待上课
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.GONE);
            holder.tv_teaching_state.setText(context.getResources().getString(R.string.text_wait_to_class));
        } else if (teaching_member_class.getReservation_status() == 3) {//到场未到
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(context.getResources().getString(R.string.text_book_status_un_come));
        } else if (teaching_member_class.getReservation_status() == 4) {//已取消
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
        } else if (teaching_member_class.getReservation_status() == 5) {//待确认
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(context.getResources().getString(R.string.text_wait_confirm));
        } else if (teaching_member_class.getReservation_status() == 6) {//已完成
            holder.bt_remark.setVisibility(View.GONE);
            holder.tv_teaching_state.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.GONE);
            holder.tv_teaching_state.setText(context.getResources().getString(R.string.text_book_status_finish));
        }
        // The divider is hidden only under the last row. Example: with 3 reservations, positions 0
        // and 1 show it and position 2 does not.
        if (position != reservation_list.size() - 1) {
            holder.iv_line.setVisibility(View.VISIBLE);//分割线
        } else {
            holder.iv_line.setVisibility(View.GONE);//分割线
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_class://教学课程item
                TeachingMemberReservationData mTeachingMemberReservationData = (TeachingMemberReservationData) v.getTag();
                // Request code 1 lets the host's onActivityResult tell this detail screen's result
                // from the remark screen's code 2.
                Intent intent = new Intent(context, ArchivesDetailClassHourActivity.class);
                intent.putExtra("teaching_class_hour_id", mTeachingMemberReservationData.getPeriod_id());
                intent.putExtra("student_or_coach",mStudentOrCoach);
                context.startActivityForResult(intent, 1);
                break;
            case R.id.bt_remark://添加备注
                // Expects the clicked view's tag to hold a TeachingMemberReservationData, like the
                // row tag set in getView; it sends that reservation's id and class id.
                TeachingMemberReservationData mTeachingMemberReservationData1 = (TeachingMemberReservationData) v.getTag();
                Intent intent1 = new Intent(context, CoachAddRemarkActivity.class);
                intent1.putExtra("reservation_id", mTeachingMemberReservationData1.getReservation_id());
                intent1.putExtra("teaching_class_id", mTeachingMemberReservationData1.getClass_id());
                context.startActivityForResult(intent1, 2);
                break;
        }
    }

    private class ViewHolder {
        private RelativeLayout rl_class;//教学课程item
        private TextView tv_reservation_date;//日期 年月日
        private TextView tv_reservation_time;//时间 时间段
        private TextView bt_remark;//添加备注
        private TextView tv_state;//会员预定状态
        private TextView tv_teaching_state;//教学预定状态
        private ImageView iv_line;//底部分割线
    }
}
