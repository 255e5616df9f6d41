/*
 * Shared base for chat message bubbles inflated from XML. onFinishInflate binds the timestamp,
 * avatar, status icon and sending progress bar. render fills in the avatar and time and wires the
 * avatar tap, and the msg methods switch the status indicators as a send progresses. Subclasses
 * set isMine and parentView before render and call super.render before drawing their own content;
 * messageActivity, when set, changes how the user page is opened.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public abstract class BaseMessageRenderView extends LinearLayout {
	protected TextView timestamp;
	protected RoundAngleImageView ivUserhead;
	protected ImageView msgStatus;
	protected boolean isMine;
	protected MessageActivity messageActivity;
	protected ProgressBar pbSending;

	public void setMessageActivity(MessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	protected ViewGroup parentView;
	protected MessageEntity messageEntity;

	protected BaseMessageRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		timestamp = (TextView) findViewById(R.id.timestamp);
		ivUserhead = (RoundAngleImageView) findViewById(R.id.iv_userhead);
		msgStatus = (ImageView) findViewById(R.id.msg_status);
		pbSending = (ProgressBar) findViewById(R.id.pb_sending);
	}

	/**
	 * RenderView
	 * 
	 * @param entity
	 * @param userEntity
	 * @param ctx
	 * @param earMessage
	 *            前一条消息
	 */
	public void render(MessageEntity entity, UserInfoEntity userEntity, final Context ctx, MessageEntity earMessage) {
		messageEntity = entity;
		// A missing user is replaced by a placeholder whose nickname and remark name are 未知, so
		// the avatar lookup below works on an object.
		if (null == userEntity) {
			userEntity = new UserInfoEntity();
			userEntity.setNiceName("未知");
			userEntity.setRemarkName("未知");
		}
		entity.getTimNode();
		String icon = "";
		// Own messages take the avatar URL saved under the key head_image; other messages use the
		// sender's avatar.
		if (isMine) {
			icon = AndroidUtils.getStringByKey(HaoQiuApplication.getContext(), "head_image");
		} else {
			if (userEntity != null) {
				icon = userEntity.getAvatar();
			}
		}
		ImageLoaderUtil.getImageLoaderInstance().displayImage(icon, ivUserhead,
				ImageLoaderUtil.getAvatarOptions(0, -1));

		// 与前一条消息间隔不超过5分钟时不显示时间
		if (entity.getCreatDate() - earMessage.getCreatDate() <= 5 * 60 * 1000) {
			// Reached when this message is at most 5*60*1000 = 300000 ms after earMessage, which
			// must be non-null. A gap of 240000 ms, or a negative gap, hides the time, while
			// 360000 ms goes to the else branch and shows it.
			timestamp.setVisibility(View.GONE);
		} else {
			timestamp.setVisibility(View.VISIBLE);
			// 消息时间显示过滤
			timestamp.setText(DateUtil.formatRimetShowTime(ctx, entity.getCreatDate(), true));
		}
		final int clickUserId;
		// The tap target is the logged-in member's id for own messages and the sender's fromId
		// otherwise; it is captured here because the listener runs later.
		if (isMine) {
			clickUserId = UserUtil.getMemberId(getContext());
		} else {
			clickUserId = entity.getFromId();
		}
		ivUserhead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 去用户中心
				if (null != messageActivity) {
					// With a MessageActivity attached, the user page is started for a result with
					// request code 21; otherwise ctx starts it directly.
					UserMainActivity.startUserMainActivityForResult(messageActivity, clickUserId, 21);
				} else {
					UserMainActivity.startUserMainActivity(ctx, clickUserId);
				}
			}
		});
	}

	/**
	 * 消息发送中
	 * 
	 * @param msg
	 */
	public void msgSendinging(MessageEntity msg) {
		msgStatus.setVisibility(View.GONE);
		pbSending.setVisibility(View.VISIBLE);

	}

	/**
	 * 消息发送失败
	 * 
	 * @param msg
	 */
	public void msgFailure(MessageEntity msg) {
		// Failure shows the status icon and hides the progress bar, while success and a status
		// error both hide both.
		msgStatus.setVisibility(View.VISIBLE);
		pbSending.setVisibility(View.GONE);

	}

	/**
	 * 消息发送成功
	 * 
	 * @param msg
	 */
	public void msgSuccess(MessageEntity msg) {
		msgStatus.setVisibility(View.GONE);
		pbSending.setVisibility(View.GONE);

	}

	/**
	 * 消息状态异常
	 * 
	 * @param msg
	 */
	public void msgStatusError(MessageEntity msg) {
		msgStatus.setVisibility(View.GONE);
		pbSending.setVisibility(View.GONE);
	}

}
