/*
 * Shows a list of topic messages, one inflated row per item, and opens the related topic when a
 * row or its avatar is tapped. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag. It then fills in the avatar, the name with an optional VIP badge, the message text, the
 * time and a topic summary shown as text or as an image. The row and the name view both carry the
 * topic id as their tag, and onClick reads it back from whichever was tapped to start
 * TopicDetailActivity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicMessageAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Every list method reads this list directly, and setData swaps the reference without copying
	 * it.
	 */
	private List<TopicMessage> data;
	private Context context;
	
	public TopicMessageAdapter(Context context){
		this.context = context;
		data = new ArrayList<TopicMessage>();
	}
	
	/**
	 * This does not call notifyDataSetChanged, so a list already on screen keeps its old rows
	 * until the caller triggers a refresh.
	 */
	public void setData(List<TopicMessage> data){
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its children are looked up only once; recycled rows get their
		// holder back from the view's tag.
		if(convertView == null){
			holder= new ViewHolder();
			convertView = View.inflate(context, R.layout.topic_message_item, null);
			holder.rl_topic_message = (RelativeLayout) convertView.findViewById(R.id.rl_topic_message);
			holder.iv_header_image = (RoundImageView) convertView.findViewById(R.id.iv_header_image);
			holder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
			holder.iv_topic_summary = (ImageView) convertView.findViewById(R.id.iv_topic_summary);
			holder.tv_topic_summary = (TextView) convertView.findViewById(R.id.tv_topic_summary);
			holder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
			holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		TopicMessage tm = data.get(position);
		// An empty image URL shows the built-in default avatar instead of starting a load;
		// otherwise the URL is also stored as the view's tag before display.
		if(StringUtils.isEmpty(tm.getHead_image())){
			holder.iv_header_image.setImageResource(R.mipmap.default_yungao);
		}else{
			holder.iv_header_image.setTag(tm.getHead_image());
			MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_header_image, tm.getHead_image());
		}
		
		holder.tv_msg_content.setText(tm.getMsg_content());
		holder.tv_msg_time.setText(tm.getMsg_time());
		holder.tv_display_name.setText(tm.getDisplay_name());
		
		// Ranks 2 and 3 both put the VIP icon to the right of the name. Any other rank clears the
		// drawables, so a recycled row does not keep a badge from its previous item.
		if (tm.getMember_rank() == 2) {
			holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_vip_icon, 0);
		} else if (tm.getMember_rank() == 3) {
			holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_vip_icon, 0);
		}else{
			holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		// Type 1 shows the summary as text, and type 2 treats the summary as an image URL,
		// starting no load when it is empty. Other types leave both summary views as they were.
		if(tm.getTopic_type() == 1){
			holder.tv_topic_summary.setText(tm.getTopic_summary());
			holder.tv_topic_summary.setVisibility(View.VISIBLE);
			holder.iv_topic_summary.setVisibility(View.GONE);
		}else if(tm.getTopic_type() == 2){
			holder.tv_topic_summary.setVisibility(View.GONE);
			holder.iv_topic_summary.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(tm.getTopic_summary())) {
				holder.iv_topic_summary.setTag(tm.getTopic_summary());
				MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
				.display(holder.iv_topic_summary, tm.getTopic_summary());
			}
		}
		
		// The topic id is stored on the row for its own click and on the name view for the avatar
		// click, because the avatar carries no id tag of its own.
		holder.rl_topic_message.setTag(tm.getTopic_id());
		holder.rl_topic_message.setOnClickListener(this);
		holder.tv_display_name.setTag(tm.getTopic_id());
		holder.iv_header_image.setOnClickListener(this);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_image:
			// The avatar's parent is searched for the name view to get the topic id set in
			// getView, and nothing happens if that view is not found. The local member_id
			// therefore holds that topic id.
			ViewGroup parent = (ViewGroup) v.getParent();
			View view_member_name = parent.findViewById(R.id.tv_display_name);
			if(view_member_name != null){
				int member_id= (Integer) view_member_name.getTag();
				//页面跳转
				Intent intent = new Intent(context, TopicDetailActivity.class);
				intent.putExtra("topic_id", member_id);
				context.startActivity(intent);
			}
			break;
		case R.id.rl_topic_message:
			int topic_id = (Integer) v.getTag();
			//页面跳转
			Intent intent = new Intent(context, TopicDetailActivity.class);
			intent.putExtra("topic_id", topic_id);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Caches the child views of one row so getView avoids repeated findViewById calls on recycled
	 * rows.
	 */
	private class ViewHolder{
		private RelativeLayout rl_topic_message;
		private RoundImageView iv_header_image;
		private TextView tv_display_name;
		private TextView tv_msg_content;
		private TextView tv_msg_time;
		private ImageView iv_topic_summary;
		private TextView tv_topic_summary;
	}
}
