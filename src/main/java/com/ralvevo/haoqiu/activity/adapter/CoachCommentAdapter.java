/*
 * Binds a list of comment entries to list rows, showing each commenter's avatar, name, star
 * rating, time and any coach reply, and handles taps on the avatar and on the row body. Settings
 * made before display shape each row. setCoach marks the viewer as the coach when the coach id
 * matches the stored member id. show_reply separates the detail screen, which can show reply
 * controls, from the list screen, where a row tap opens the full comment screen. hide_head chooses
 * which coach id and count that screen receives. Row widgets are cached in a holder kept as the
 * row's tag, so recycled rows skip the lookups.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.coach.TeachingCoachCommentActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachCommentAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Activity context;
	private List<CommentList> comment_list;
	
	private boolean is_coach = false; //判断自己是否是该教练
	
	private boolean show_reply = true; //判断显示回复按钮还是加载更多按钮
	
	private boolean hide_head = false; //为true则隐藏点评试听课课程名称头部和升级界面
	private Coach coach; //添加教练信息，方便加载更多时调用
	private int coach_count; //添加点评总数，方便加载更多时调用
	/**
	 * Only passed on as the "product_id" extra when a row tap opens the full comment screen.
	 */
	private int product_id;
	
	public CoachCommentAdapter(Activity context) {
		this.context = context;
		comment_list = new ArrayList<CommentList>();
	}
	
	public void setCoach_count(int coach_count){
		this.coach_count = coach_count;
	}
	
	public void setHide_head(boolean hide_head){
		this.hide_head = hide_head;
	}
	
	public void setShow_reply(boolean show_reply){
		this.show_reply = show_reply;
	}
	
	public void setProduct_id(int product_id){
		this.product_id = product_id;
	}
	
	/**
	 * 设置教练信息，判读是否为自己教练的点评信息，自己是否是该教练，方便回复
	 */
	public void setCoach(Coach coach){
		this.coach = coach;
		// The coach-viewer flag is only ever switched on here, so it depends on the member id
		// saved in shared preferences matching this coach's id.
		int member_id = SharedPreferencesManager.getIntByKey(context, "member_id");
		if (coach.getCoach_id() == member_id) {
			is_coach = true;
		}
	}

	public void setData(List<CommentList> comment_list){
		this.comment_list=comment_list;
	}

	@Override
    public int getCount() {
	    // A null list from setData yields zero rows instead of a crash, so getView and getItem are
	    // not reached in that case.
	    return comment_list !=null ? comment_list.size() : 0;
    }

	@Override
    public Object getItem(int position) {
	    return comment_list.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The entry is fetched before the recycle check because both the new-row and reused-row
		// paths bind the same data below.
		CommentList comment = comment_list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.coach_comment_item, null);
			
			viewHolder.rl_coach_comment = (RelativeLayout) convertView.findViewById(R.id.rl_coach_comment);
			viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			viewHolder.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
			viewHolder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
			viewHolder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
			viewHolder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
			viewHolder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
			viewHolder.iv_star4 = (ImageView) convertView.findViewById(R.id.iv_star4);
			viewHolder.iv_star5 = (ImageView) convertView.findViewById(R.id.iv_star5);
			viewHolder.tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
			viewHolder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
			viewHolder.tv_teaching_date = (TextView) convertView.findViewById(R.id.tv_teaching_date);
			viewHolder.bt_reply = (Button) convertView.findViewById(R.id.bt_reply);
			viewHolder.rl_from = (RelativeLayout) convertView.findViewById(R.id.rl_from);
			viewHolder.tv_comment_reply = (TextView) convertView.findViewById(R.id.tv_comment_reply);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tv_display_name.setText(comment.getDisplay_name());
		
		viewHolder.iv_head_image.setTag(comment.getHead_image());
		MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(viewHolder.iv_head_image,comment.getHead_image());
		
		// The member id is parked on the name view so the avatar click handler can reach it
		// through their shared parent, without a listener per row.
		viewHolder.tv_display_name.setTag(comment.getMember_id());
		viewHolder.iv_head_image.setOnClickListener(this);
		
		viewHolder.tv_comment_content.setText(comment.getComment_content());
		viewHolder.tv_date_time.setText(comment.getComment_time());
		
		// The divider under the last row is hidden. For example, with 3 comments, position 2 hides
		// it and positions 0 and 1 show it.
		if (position == comment_list.size()-1) {
			viewHolder.iv_line.setVisibility(View.GONE);
		}else {
			viewHolder.iv_line.setVisibility(View.VISIBLE);
		}
		
		CoachUtils.setStarLevel(context, viewHolder.iv_star1, viewHolder.iv_star2, viewHolder.iv_star3, viewHolder.iv_star4, viewHolder.iv_star5, comment.getStar_level());
		
		viewHolder.rl_coach_comment.setTag(comment); //给整个内容的点击事件添加列表
		viewHolder.rl_coach_comment.setOnClickListener(this);
		//回复内容
		if (StringUtils.isEmpty(comment.getReply_time())) {
			if (show_reply) { //判断是否为详情界面
				viewHolder.tv_comment_reply.setVisibility(View.INVISIBLE);
			}else {
				viewHolder.tv_comment_reply.setVisibility(View.GONE);
			}
		}else {
			viewHolder.tv_comment_reply.setVisibility(View.VISIBLE);
			// The localized coach-reply prefix is joined directly in front of the reply text.
			viewHolder.tv_comment_reply.setText(context.getResources().getString(R.string.text_coach_reply)+comment.getReply_content());
		}
		
		/*
		 * 1 判断是否为教练自己的界面，如果不是，则隐藏View和教学内容
		 * 2 判断是列表界面还是详情界面
		 */
		if (is_coach && show_reply) {
			viewHolder.rl_from.setVisibility(View.VISIBLE);
			// The month and day of the reservation date are joined with the reservation time
			// string to form the teaching date.
			viewHolder.tv_teaching_date.setText(DateUtil.getMonthAndDay(comment.getReservation_date())+comment.getReservation_time());
			if (StringUtils.isEmpty(comment.getReply_time())) { //如果教练没有回复显示“回复”按钮
				viewHolder.bt_reply.setVisibility(View.VISIBLE);
				// The comment is stored on the button as its tag.
				viewHolder.bt_reply.setTag(comment);
				viewHolder.bt_reply.setOnClickListener(this);
			}else {
				viewHolder.bt_reply.setVisibility(View.GONE);
			}
		}else {
			viewHolder.rl_from.setVisibility(View.GONE);
		}
		
	    return convertView;
    }

	@Override
    public void onClick(View v) {
	    // Dispatch is by view id. Ids with no case here are ignored.
	    switch (v.getId()) {
			case R.id.iv_head_image:
				// This works only because the avatar and the name view share one parent in the row
				// layout. The name view's tag holds the member id set in getView.
				ViewGroup viewGroup = (ViewGroup) v.getParent();
				View child = viewGroup.findViewById(R.id.tv_display_name);
				if (child != null) {
					Integer member_id = (Integer)child.getTag();
					IntentUtils.toUserDetail(context, member_id);
				}
				break;
			case R.id.rl_coach_comment:
				// Only the list screen (show_reply false) turns a row tap into navigation. On the
				// detail screen the tap does nothing.
				if (!show_reply) {
						//通过intent到显示整个点评列表界面
					Intent intent = new Intent(context, TeachingCoachCommentActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("hide_head", hide_head); // 是否需要隐藏点评头部
					intent.putExtra("product_id", product_id);
					// coach must have been set through setCoach before this tap, or this
					// dereference fails.
					intent.putExtra("star_level", coach.getStar_level());
					if (hide_head) { //疑问(点评列表为什么传coach_id和comment_count不是从coach里获取)
						// With hide_head on, coach id 0 is sent together with the count given to
						// setCoach_count. Otherwise both values come from the coach object.
						intent.putExtra("coach_id", 0);
						intent.putExtra("comment_count", coach_count);
					}else {
						intent.putExtra("coach_id", coach.getCoach_id());
						intent.putExtra("comment_count", coach.getComment_count());
					}
					context.startActivity(intent);
				}
				break;
		}
    }

	/**
	 * Caches the row's widgets so findViewById runs once per inflated row, not on every bind.
	 */
	private class ViewHolder{
		private RelativeLayout rl_coach_comment; //点评内容
		private RoundImageView iv_head_image; //头像
		private TextView tv_display_name; //昵称
		private ImageView iv_star1,iv_star2,iv_star3,iv_star4,iv_star5; //5个星星布局
		private TextView tv_date_time; //日期时间
		private ImageView iv_line; //下划线
		private TextView tv_teaching_date,tv_comment_reply,tv_comment_content; //教学内容，回复内容和点评内容
		private Button bt_reply; //回复
		private RelativeLayout rl_from; //View下的布局
	}
}
