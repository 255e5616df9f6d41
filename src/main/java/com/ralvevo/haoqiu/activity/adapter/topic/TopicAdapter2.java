/*
 * Adapter for a list of topics whose rows are split into sections, each bound by its own
 * sub-holder object that receives this adapter so it can call back into it. getView inflates
 * topic_item2 once per row and builds the sub-holders. On each bind it sets the section headers
 * through visibilityView, then passes the current TopicInfo and position to every sub-holder
 * except the tag section, which gets the shared tag list. Navigation to topic details, user pages,
 * login and profile completion happens here through startActivityForResult. The optional send
 * button submits the comment box text through requestAddComment.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleActivityHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleAlbumShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleNoticeHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCommentHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicContentPhotoHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicDistanceFromHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicReaderHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicScoreHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicSharePraisedHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicTagHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicThreeOperateHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicViewHolder;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicHotActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter2 extends TopicBaseAdapter implements View.OnClickListener {

	/**
	 * These input widgets belong to the hosting screen; they are handed to the operate and comment
	 * sub-holders and read when the send button is tapped.
	 */
	private LinearLayout ll_biaoqin;
	private EditText et_sendmessage;
	private View btnSend;
	/**
	 * This is passed to each newly built tag sub-holder only, so set it before rows are created;
	 * existing rows keep the listener they were given.
	 */
	private TopicTagClickListener mTopicTagClickListener;

	public void setTopicTagClickListener(
			TopicTagClickListener topicTagClickListener) {
		this.mTopicTagClickListener = topicTagClickListener;
	}

	/**
	 * When this is 4, visibilityView switches the hot and recommend header views per item; with
	 * any other value those views are left untouched.
	 */
	private int topic_type = 0;
	/**
	 * Starts at 0 and is not reassigned in this class. It is sent to topic detail as last_id,
	 * given to each distance sub-holder at creation and compared in toUserDetail.
	 */
	private int last_member_id = 0;
	private List<TopicTag> tag_list;

	public TopicAdapter2(Activity context, LinearLayout ll_biaoqin,
			EditText et_sendmessage, View btnSend) {
		super(context);
		mDataList = new ArrayList<TopicInfo>();
		tag_list = new ArrayList<TopicTag>();
		this.ll_biaoqin = ll_biaoqin;
		this.et_sendmessage = et_sendmessage;
		this.btnSend = btnSend;
		// Null is accepted for screens without a send button; no listener is attached then.
		if (btnSend != null) {
			btnSend.setOnClickListener(this);
		}
	}

	public TopicAdapter2(Activity context, LinearLayout ll_biaoqin,
			EditText et_sendmessage, int topic_type, View btnSend) {
		this(context, ll_biaoqin, et_sendmessage, btnSend);
		this.topic_type = topic_type;
	}

	public void setTag_list(List<TopicTag> tag_list) {
		this.tag_list = tag_list;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
	 * next refresh.
	 */
	public void setData(List data) {
		this.mDataList = data;
		notifyDataSetChanged();
	}

	/**
	 * The copy comes first because the caller may pass mDataList itself. Clearing before copying
	 * would then empty the source and leave the list blank.
	 */
	public void refreshData(List data) {
		List copy = new ArrayList(data);
		mDataList.clear();
		mDataList.addAll(copy);
		notifyDataSetChanged();
	}

	/**
	 * Appends after the current items and refreshes the list.
	 */
	public void addData(List data) {
		mDataList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		// Sub-holders are built only when a row is inflated, so the position they receive is the
		// first one the row showed. Each bind passes the current position through refreshData.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.topic_item2, null);
			holder = new TopicViewHolder(convertView);
			holder.mTopicUserInfroHolder = new TopicUserInfroHolder(context,
					convertView.findViewById(R.id.topic_user_info), position,
					this);
			holder.mTopicContentPhotoHolder = new TopicContentPhotoHolder(
					context, convertView.findViewById(R.id.topic_content_layout),
					position, this);
			holder.mTopicReaderHolder = new TopicReaderHolder(context,
					convertView.findViewById(R.id.topic_reader_layout),
					position, this);
			holder.mTopicScoreHolder = new TopicScoreHolder(context,
					convertView.findViewById(R.id.topic_score_card_layout),
					position, this);
			holder.mTopicCircleHolder = new TopicCircleActivityHolder(context,
					convertView.findViewById(R.id.topic_circle_layout),
					position, this);

			holder.mTopicCircleNoticeHolder = new TopicCircleNoticeHolder(
					context,
					convertView.findViewById(R.id.topic_notice_layout),
					position, this);
			holder.mTopicAlbumShareHolder = new TopicCircleAlbumShareHolder(
					context,
					convertView.findViewById(R.id.topic_album_layout),
					position, this);

			holder.mTopicDistanceFromHolder = new TopicDistanceFromHolder(
					context,
					convertView.findViewById(R.id.topic_distance_from_layout),
					position, this, last_member_id);
			holder.mTopicThreeOperateHolder = new TopicThreeOperateHolder(
					context,
					convertView.findViewById(R.id.topic_three_operate_layout),
					position, this, ll_biaoqin, et_sendmessage);
			holder.mTopicSharePraisedHolder = new TopicSharePraisedHolder(
					context,
					convertView.findViewById(R.id.topic_item_praised_share),
					position, this);
			holder.mTopicCommentHolder = new TopicCommentHolder(context,
					convertView.findViewById(R.id.topic_item_comment),
					position, this, ll_biaoqin, et_sendmessage);
			holder.mTopicTagHolder = new TopicTagHolder(context,
					convertView.findViewById(R.id.ll_new), position, this);
			// The tag listener is attached only here, at row creation.
			holder.mTopicTagHolder.setTopicTagClickListener(mTopicTagClickListener);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		// data is final so the row click listener below can capture it. That listener is replaced
		// on every bind, so a recycled row opens its current topic with the comment flag set.
		final TopicInfo data = mDataList.get(position);
		visibilityView(data, holder, position);

		holder.mTopicUserInfroHolder.refreshData(data, position);
		holder.mTopicContentPhotoHolder.refreshData(data, position);
		holder.mTopicReaderHolder.refreshData(data, position);
		holder.mTopicScoreHolder.refreshData(data, position);
		holder.mTopicCircleHolder.refreshData(data, position);
		holder.mTopicCircleNoticeHolder.refreshData(data, position);
		holder.mTopicAlbumShareHolder.refreshData(data, position);
		holder.mTopicDistanceFromHolder.refreshData(data, position);
		holder.mTopicThreeOperateHolder.refreshData(data, position);
		holder.mTopicSharePraisedHolder.refreshData(data, position);
		holder.mTopicCommentHolder.refreshData(data, position);
		// The tag section is refreshed from tag_list, not from this row's topic.
		holder.mTopicTagHolder.refreshData(tag_list, position);
		 
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toTopicDetail(data, true);
			}
		});

		return convertView;
	}

	private void visibilityView(TopicInfo ti, TopicViewHolder holder,
			final int position) {
		// Select type 1 items form a block with a title and a more link, and select type 2 shows
		// the recommend title. Every other item hides the divider and all headers but keeps
		// iv_thrid visible.
		if (this.topic_type == 4) {
			if (ti.getTopic_select_type() == 1) {
				// Hot index 0 starts the block with a divider and a title. The more link appears
				// only when a next item exists and is not select type 1: in [type 1, type 2]
				// position 0 shows it, while in [type 1, type 1] it is left for the next row.
				if (ti.getTopic_hot_index() == 0) {
					holder.v_bold_devider.setVisibility(View.VISIBLE);
					holder.tv_item_topic_recommend_title
							.setVisibility(View.GONE);
					holder.rl_hot_topic_title.setVisibility(View.VISIBLE);
					holder.iv_thrid.setVisibility(View.VISIBLE);
					holder.ll_hot_topic_more.setVisibility(View.GONE);

					if (mDataList.size() > position + 1
							&& mDataList.get(position + 1)
									.getTopic_select_type() != 1) {
						holder.ll_hot_topic_more.setVisibility(View.VISIBLE);
						holder.ll_hot_topic_more.setOnClickListener(this);
					}
				} else if (ti.getTopic_hot_index() == 1) {
					holder.v_bold_devider.setVisibility(View.GONE);
					holder.tv_item_topic_recommend_title
							.setVisibility(View.GONE);
					holder.rl_hot_topic_title.setVisibility(View.GONE);
					holder.ll_hot_topic_more.setVisibility(View.VISIBLE);
					holder.ll_hot_topic_more.setOnClickListener(this);
					holder.iv_thrid.setVisibility(View.GONE);
					if (position > 0
							&& mDataList.get(position - 1)
									.getTopic_select_type() != 1) {
						holder.rl_hot_topic_title.setVisibility(View.VISIBLE);
					}
				}
			} else if (ti.getTopic_select_type() == 2) {
				holder.v_bold_devider.setVisibility(View.VISIBLE);
				holder.tv_item_topic_recommend_title.setVisibility(View.VISIBLE);
				holder.rl_hot_topic_title.setVisibility(View.GONE);
				holder.ll_hot_topic_more.setVisibility(View.GONE);
				holder.iv_thrid.setVisibility(View.VISIBLE);
			} else {
				holder.v_bold_devider.setVisibility(View.GONE);
				holder.tv_item_topic_recommend_title.setVisibility(View.GONE);
				holder.rl_hot_topic_title.setVisibility(View.GONE);
				holder.ll_hot_topic_more.setVisibility(View.GONE);
				holder.iv_thrid.setVisibility(View.VISIBLE);
			}
		}

		// This runs for every topic_type and replaces any adapter listener set above. Tapping more
		// therefore reports event 39 with the current member id and opens TopicHotActivity.
		holder.ll_hot_topic_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AndroidUtils.statistical(context, 39,
						String.valueOf(UserUtil.getMemberId(context)));
				context.startActivity(new Intent(context, TopicHotActivity.class));
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The input panel is closed before the comment text is sent.
		case R.id.btn_send:
			TopicUtils.closeInput(context, ll_biaoqin);
			requestAddComment(et_sendmessage.getText().toString());
			break;

		default:
			break;
		}

	}

	/**
	 * Opens only when TopicUtils.checkAvatarAndNickName passes. The topic travels as a
	 * Serializable extra along with the comment flag and last_member_id, under request code 107.
	 */
	public void toTopicDetail(TopicInfo topInfo, boolean comment) {
		if (TopicUtils.checkAvatarAndNickName(context)) {
			Intent intent = new Intent(context, TopicDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("topic_info", topInfo);
			bundle.putBoolean("comment", comment);
			bundle.putInt("last_id", last_member_id);
			intent.putExtras(bundle);
			context.startActivityForResult(intent, 107);
		}

	}

	/**
	 * Logged-in users without a stored head_image or nick_name get the completion dialog instead.
	 * Logged-out users go to LoginActivity with request code 108.
	 */
	public void toUserDetail(int member_id) {
		if (UserUtil.isLogin(context)) {
			if (StringUtils.isEmpty(AndroidUtils.getStringByKey(context,
					"head_image"))
					|| StringUtils.isEmpty(AndroidUtils.getStringByKey(context,
							"nick_name"))) {

				confirm();
				return;
			}
			// Opening is skipped only when last_member_id is non-zero and equals member_id. With
			// last_member_id at 0, any member id opens UserMainActivity.
			if (last_member_id == 0 || last_member_id != member_id) {
				Intent intent = new Intent(context, UserMainActivity.class);
				intent.putExtra("member_id", member_id);
				context.startActivityForResult(intent, 107);

			}
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivityForResult(intent, 108);
		}
	}

	/**
	 * The positive button dismisses the dialog and opens UserSetInfoActivity for a result with
	 * request code 19; the negative button only dismisses it.
	 */
	public void confirm() {

		new AlertDialog.Builder(context)
				.setMessage(R.string.text_commplete_nike_name)
				.setPositiveButton(R.string.text_commplete_message,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								Intent intent = new Intent(context,
										UserSetInfoActivity.class);
								context.startActivityForResult(intent, 19);
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).show();
	}

}
