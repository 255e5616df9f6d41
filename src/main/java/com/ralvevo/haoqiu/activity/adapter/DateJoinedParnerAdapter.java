/*
 * Shows the players who have joined a golf date, one row each with avatar, nickname, join time and
 * distance, gender icon, age, handicap, latest chat message and unread count. getView binds a
 * recycled row through a ViewHolder and stores the member id on the avatar and the row position on
 * the row root as tags. onClick reads those tags back to open the user's profile or the chat
 * session, then marks the session read through the host activity's message manager. setData must
 * supply the list before the adapter is used, since getCount reads it directly.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.dategolf.DateGolfHaveJoinActivity;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.domain.dategolf.DateGolfJoinBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DateJoinedParnerAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Typed as the concrete activity because onClick uses its public imMessageManager field.
	 */
	private DateGolfHaveJoinActivity context;
	private List<DateGolfJoinBean> data;
	/**
	 * One loader shared by all rows, created with the default avatar drawable.
	 */
	private BitmapUtils bitmapUtils;

	public DateJoinedParnerAdapter(DateGolfHaveJoinActivity context) {
		this.context = context;
		this.bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header);
	}

	/**
	 * Kept by reference, so the caller must call notifyDataSetChanged after changing the list.
	 */
	public void setData(List<DateGolfJoinBean> data) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dategolf_joined, parent, false);
			// 找到所有的控件
			holder.ll_dategolf_havejoin_root = (LinearLayout) convertView.findViewById(R.id.ll_dategolf_havejoin_root);// 设置点击事件的根布局
			holder.iv_photo = (RoundAngleImageView) convertView.findViewById(R.id.iv_photo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_instance_and_time = (TextView) convertView.findViewById(R.id.tv_instance_and_time);
			holder.iv_gender = (ImageView) convertView.findViewById(R.id.iv_item_dategolf_joined_gender);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age_and_sex);
			holder.tv_almost = (TextView) convertView.findViewById(R.id.tv_almost);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_newmsg_count = (TextView) convertView.findViewById(R.id.privateChatMessageUnread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//赋值
		DateGolfJoinBean dateGolfJoinBean = data.get(position);
		User user = dateGolfJoinBean.getYaoJoinBean().getUser();
		// 设置头像
		bitmapUtils.display(holder.iv_photo, dateGolfJoinBean.getYaoJoinBean().getUser().getHeadUrl());
		holder.iv_photo.setTag(dateGolfJoinBean.getYaoJoinBean().getUser().getMemberId());
		holder.iv_photo.setOnClickListener(this);
		// 设置名字
		holder.tv_name.setText(dateGolfJoinBean.getYaoJoinBean().getUser().getNick());
		// 设置距离和时间
		String last_time = DateUtil.formatRimetShowTime(context, dateGolfJoinBean.getYaoJoinBean().getJointime(), false);
		// DateUtil formats the join time first, and then the distance and formatted time go into
		// one format string.
		holder.tv_instance_and_time.setText(context.getString(R.string.text_join_time_and_distance, dateGolfJoinBean.getYaoJoinBean().getDistance(), last_time));
		int mip = 0;
		// Gender 1 shows the boy icon and 0 the girl icon. Any other value leaves whatever icon
		// the recycled row last showed.
		if (user.getGender() == 1) {
			mip = R.mipmap.icon_boy;
		} else if (user.getGender() == 0) {
			mip = R.mipmap.icon_girl;
		}
		if (mip != 0) {
			holder.iv_gender.setImageResource(mip);
		}
		// 设置年龄
		if (dateGolfJoinBean.getYaoJoinBean().getUser().getAge() > 0) {
			holder.tv_age.setVisibility(View.VISIBLE);
			holder.tv_age.setText(String.valueOf(dateGolfJoinBean.getYaoJoinBean().getUser().getAge()));
		} else {
			holder.tv_age.setVisibility(View.GONE);
		}
		if (dateGolfJoinBean.getYaoJoinBean().getUser().getHandicap() != -100) {
			holder.tv_almost.setVisibility(View.VISIBLE);
			holder.tv_almost.setText(context.getString(R.string.text_detail_handicap_value, dateGolfJoinBean.getYaoJoinBean().getUser().getHandicap()));
		} else {
			holder.tv_almost.setVisibility(View.GONE);
		}
		// Type 1 shows the message text, types 2 to 5 show fixed placeholder text, and type 6
		// clears it. Any other type keeps the text of the recycled row.
		if (dateGolfJoinBean.getLastestMsgType() == 1) {
			holder.tv_content.setText(dateGolfJoinBean.getLastestMsg());
		}else if (dateGolfJoinBean.getLastestMsgType() == 2) {
			holder.tv_content.setText("[图片]");
		}else if (dateGolfJoinBean.getLastestMsgType() == 3) {
			holder.tv_content.setText("[语音]");
		}else if (dateGolfJoinBean.getLastestMsgType() == 4) {
			holder.tv_content.setText("[视频]");
		}else if (dateGolfJoinBean.getLastestMsgType() == 5) {
			holder.tv_content.setText("你收到一条信息");
		}else if (dateGolfJoinBean.getLastestMsgType() == 6) {
			holder.tv_content.setText("");
		}
		// The badge is hidden when there are no unread messages.
		if (dateGolfJoinBean.getNew_count() >0) {
			holder.tv_newmsg_count.setVisibility(View.VISIBLE);
			holder.tv_newmsg_count.setText(String.valueOf(dateGolfJoinBean.getNew_count()));
		}else {
			holder.tv_newmsg_count.setVisibility(View.GONE);
		}
		// The position, not the bean, is stored so that onClick can look the bean up in data.
		holder.ll_dategolf_havejoin_root.setTag(position);
		holder.ll_dategolf_havejoin_root.setOnClickListener(this);
		return convertView;
	}

	private class ViewHolder {
		private RoundAngleImageView iv_photo;
		private TextView tv_name;
		private TextView tv_instance_and_time;
		private TextView tv_age;
		private ImageView iv_gender;
		private TextView tv_almost;
		private TextView tv_content;
		private LinearLayout ll_dategolf_havejoin_root;
		private TextView tv_newmsg_count;
	}

	/**
	 * Both branches unbox an Integer tag and catch any exception, so a missing or wrong tag only
	 * prints a stack trace instead of ending the app.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo:
			try {
				int member_id = (Integer) v.getTag();
				Intent intent = new Intent(context, UserDetailFurtherActivity.class);
				intent.putExtra("member_id", member_id);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.ll_dategolf_havejoin_root:
			try {
				int position = (Integer) v.getTag();
				// The chat opens only when the host's message manager exists. After it opens, the
				// session is marked read for the member id from UserUtil.getMemberId.
				if (context.imMessageManager != null && position >= 0) {
					DateGolfJoinBean dateGolfJoinBean = data.get(position);
					MessageActivity.startMessageActivity(context, dateGolfJoinBean.getSessionId(), dateGolfJoinBean.getYaoJoinBean().getUser().getNick(),
							dateGolfJoinBean.getYaoJoinBean().getUser().getHeadUrl(), null);
					context.imMessageManager.setIsRead(dateGolfJoinBean.getSessionId(), UserUtil.getMemberId(context));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}
}
