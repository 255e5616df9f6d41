/*
 * Binds activity members into rows of layout_circle_member_list. The labels depend on the list
 * mode set through setType and on whether audit labels are on, set through setAudited. bindHolder
 * resets the background and divider, passes circleId to the holder and lets fillData run. It then
 * applies the mode rules and writes the nick, avatar and gender icon. In FROM_ALL mode the creator
 * at row 0 gets the 发起人 header and row 1 starts the 成员 section, while FROM_SEARCH shows no
 * member-type labels.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.cctools.ActivityMember;
import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleActivityMemberListHolder;

/**
 * 圈子活动成员列表Adapter
 */
public class CircleActivityMemberAdapter extends
		com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter<CircleActivityMemberListHolder> {
	/**
	 * circleId is handed to every holder on bind. type selects FROM_ALL or FROM_SEARCH, and any
	 * other value skips the mode rules entirely.
	 */
	private int circleId,type;
	public static  final int FROM_ALL = 0;
	public static  final int FROM_SEARCH =1;
	/**
	 * When audited is false the audit label is always hidden.
	 */
	private boolean audited;

	public CircleActivityMemberAdapter(Context context) {
		super(context);
	}

	@Override
	public CircleActivityMemberListHolder genViewHolder(ViewGroup parent,
			int viewType) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_circle_member_list, parent, false);
		return new CircleActivityMemberListHolder(contentView, context, this);
	}

	@Override
	public void bindHolder(final CircleActivityMemberListHolder houlder,
			final int position) {
		try {
			if (mDataList != null) {

				ActivityMember mActivityMember = (ActivityMember) mDataList
						.get(position);
				houlder.setCircleId(circleId);

				// The background and divider are reset on every bind so a recycled row does not
				// keep a previous row's state.
				houlder
						.mLlCommonHead
						.setBackgroundResource(R.color.line_white_color);

				houlder.mViewLine
						.setVisibility(View.VISIBLE);

				houlder.fillData(mActivityMember, position);

				if (mActivityMember != null
						&& mActivityMember.getUser() != null) {
					User user = mActivityMember.getUser();


					switch (type) {
						case FROM_ALL:
							// Row 0 is a header only when it is the creator. A non-creator at row
							// 0 falls to the last branch and is shown like an ordinary member.
							if (position == 0&& mActivityMember.getActivityMemberType()== ActivityMemberType.creator) {
								houlder.mViewLine.setVisibility(View.GONE);
								houlder.setCircleMemberType("发起人");
								houlder.tv_audited.setVisibility(View.GONE);


							} else if (position == 1) {
								houlder.mViewLine.setVisibility(View.GONE);
								houlder.setCircleMemberType("成员");
								// With audit labels on, waitVerify, refuse and hadApply show 待审核,
								// 已拒绝 and 审核通过, and any other status hides the label.
								if(audited){
									if (mActivityMember.getApplyStatus() == ActivityMemberApplyStatus.waitVerify) {
										houlder.tv_audited.setVisibility(View.VISIBLE);
										houlder.tv_audited.setText("待审核");
									} else if(mActivityMember.getApplyStatus() == ActivityMemberApplyStatus.refuse) {
										houlder.tv_audited.setText("已拒绝");
										houlder.tv_audited.setVisibility(View.VISIBLE);
									}
									else if(mActivityMember.getApplyStatus() ==  ActivityMemberApplyStatus.hadApply) {
										houlder.tv_audited.setText("审核通过");
										houlder.tv_audited.setVisibility(View.VISIBLE);
									}
									else{
										houlder.tv_audited.setVisibility(View.GONE);
									}
								}else{
									houlder.tv_audited.setVisibility(View.GONE);
								}

							} else {
								if(audited){
									if (mActivityMember.getApplyStatus() == ActivityMemberApplyStatus.waitVerify) {
										houlder.tv_audited.setVisibility(View.VISIBLE);
										houlder.tv_audited.setText("待审核");
									} else if(mActivityMember.getApplyStatus() == ActivityMemberApplyStatus.refuse) {
										houlder.tv_audited.setText("已拒绝");
										houlder.tv_audited.setVisibility(View.VISIBLE);
									}
									else if(mActivityMember.getApplyStatus() ==  ActivityMemberApplyStatus.hadApply) {
										houlder.tv_audited.setText("审核通过");
										houlder.tv_audited.setVisibility(View.VISIBLE);
									}
									else{
										houlder.tv_audited.setVisibility(View.GONE);
									}
								}else{
									houlder.tv_audited.setVisibility(View.GONE);
								}

								// Rows past the headers hide the member-type label and show the
								// divider.
								houlder.mViewLine.setVisibility(View.VISIBLE);
								houlder.setShowCircleMemberType(false);
							}
							break;
						case FROM_SEARCH:
							// In search results only the first row hides its divider.
							if(position == 0){
								houlder.mViewLine.setVisibility(View.GONE);
							} else {
								houlder.mViewLine.setVisibility(View.VISIBLE);
							}
							houlder.setShowCircleMemberType(false);

							break;
					}

					houlder.mTvName.setText(user.getNick());
					houlder.mLayoutHead.setHeadData(user);

					houlder.mIvFemale
							.setVisibility(View.VISIBLE);
					// 设置性别icon
					int mRes = (user.getGender() == 0 || user.getGender() == 1) ? R.drawable.icon_gender_man
							: R.drawable.icon_gender_female;

					// Together with the line above, gender 1 gives the man icon and every other
					// value, 0 included, gives the female icon.
					if (user.getGender() == 0) {
						mRes = R.drawable.icon_gender_female;
					}

					houlder.mIvFemale
							.setImageResource(mRes);
				}

			}

		} catch (Exception e) {
			// Failures are printed, and the row stays partly bound.
			e.printStackTrace();
		}

	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	/**
	 * Expects FROM_ALL or FROM_SEARCH.
	 */
	public void setType(int type){
		this.type = type;
	}

	public void setAudited(boolean audited){
		this.audited = audited;
	}

	@Override
	public int getItemType(int position) {
		return 0;
	}

}
