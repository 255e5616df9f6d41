/*
 * Binds a coach's students to list rows showing avatar, nickname and three hour counts (remaining,
 * waiting, completed), each capped at 999 for display. Tapping a row opens the student detail
 * screen for a result under request code 8015. It passes the student's member id, the coach id set
 * through setCoach_id, the nickname and the row position. Row widgets are cached in a holder
 * stored as the row's tag.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachMembersDetailActivity;
import com.ralvevo.haoqiu.domain.coach.CoachMember;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachMemberAdapter extends BaseAdapter implements View.OnClickListener {
	private final Activity context;
	private int coach_id;
	private int deal_position; // 判断是否需要刷新课时数据的位置
	private List<CoachMember> member_list;

	public CoachMemberAdapter(Activity context) {
		this.context = context;
		member_list = new ArrayList<CoachMember>();
	}

	public List<CoachMember> getMember_list() {
		return member_list;
	}

	public int getDeal_position() {
		return deal_position;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	/**
	 * Returns the same list as getMember_list, untyped.
	 */
	public List getData() {
		return member_list;
	}

	public void setData(List<CoachMember> member_list) {
		this.member_list = member_list;
	}

	@Override
	public int getCount() {
		// setData must not be given null, because this calls size directly.
		return member_list.size();
	}

	@Override
	public Object getItem(int position) {
		return member_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when no recycled view is offered. Otherwise the recycled view
		// and its cached holder are reused.
		View view = null;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			view = View.inflate(context, R.layout.coach_member_item, null);
			viewHolder.rl_member = (RelativeLayout) view.findViewById(R.id.rl_member);
			viewHolder.iv_head_image = (RoundImageView) view.findViewById(R.id.iv_head_image);
			viewHolder.tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
			viewHolder.ll_remain = (LinearLayout) view.findViewById(R.id.ll_remain);
			viewHolder.tv_remain_hour = (TextView) view.findViewById(R.id.tv_remain_hour);
			viewHolder.ll_wait = (LinearLayout) view.findViewById(R.id.ll_wait);
			viewHolder.tv_wait_hour = (TextView) view.findViewById(R.id.tv_wait_hour);
			viewHolder.ll_commplete = (LinearLayout) view.findViewById(R.id.ll_commplete);
			viewHolder.tv_commplete_hour = (TextView) view
					.findViewById(R.id.tv_commplete_hour);
			viewHolder.iv_line = (ImageView) view.findViewById(R.id.iv_line);
			viewHolder.iv_middle_line = (ImageView) view
					.findViewById(R.id.iv_middle_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		// Declared final so the click lambda below can capture this row's student.
		final CoachMember coachMember = member_list.get(position);

		viewHolder.iv_head_image.setTag(coachMember.getHead_image());
		MyBitmapUtils
				.getBitmapUtils(context, true, R.mipmap.default_personer_header)
				.display(viewHolder.iv_head_image, coachMember.getHead_image());

		viewHolder.tv_nick_name.setText(coachMember.getNick_name());
		// Each count above 999 shows as "999". For example, 1200 displays "999" and 45 displays
		// "45".
		viewHolder.tv_remain_hour.setText(coachMember.getRemain_hour() > 999 ? "999" : (coachMember.getRemain_hour()+""));
		viewHolder.tv_wait_hour.setText(coachMember.getWait_hour() > 999 ? "999" : (coachMember.getWait_hour()+""));
		viewHolder.tv_commplete_hour.setText(coachMember.getComplete_hour() > 999 ? "999" : (coachMember.getComplete_hour()+""));

		viewHolder.rl_member.setTag(position); //点击事件给tag
		// A fresh listener is attached on every bind and captures the current student and
		// position. A recycled row therefore always opens the student it now shows, not the one it
		// was first built for.
		viewHolder.rl_member.setOnClickListener((v) ->{
				Intent intent = new Intent(context, CoachMembersDetailActivity.class);
				intent.putExtra("student_id", coachMember.getMember_id());
				intent.putExtra("coach_id", coach_id);
				intent.putExtra("student_remarks_name", coachMember.getNick_name());
				intent.putExtra("teaching_position", position);
				// The host activity receives the result under request code 8015.
				context.startActivityForResult(intent, 8015);
		});
		return view;
	}
	
	@Override
	public void onClick(View v) {
	}

	static class ViewHolder {
		private RoundImageView iv_head_image;
		private TextView tv_nick_name, tv_remain_hour, tv_wait_hour,
				tv_commplete_hour;
		private LinearLayout ll_remain, ll_wait, ll_commplete;
		private RelativeLayout rl_member; // 内容的点击事件
		private ImageView iv_line, iv_middle_line;
	}


}
