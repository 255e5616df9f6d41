/*
 * Binds circle member profiles into rows of layout_circle_member_list and marks where the admin
 * and member sections start. Before fillData, bindHolder copies isAta, circleId, isShowDelete and
 * myMemberType into the holder. After fillData it picks the section labels by type, then sets the
 * nick, avatar, VIP icon and gender icon. With type 0 the labels depend on the static
 * CircleMemberListActivity.sCircleMemberType and on the previous row's member type, while type 1
 * shows no labels.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.circle.CircleMemberProfile;
import cn.com.valralia.tf.circle.CircleMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleMemberListHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 圈子成员列表Adapter
 */
public class CircleMemberAdapter extends
		com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter {
	private static final Logger log = LoggerFactory
			.getLogger(CircleMemberAdapter.class);

	private int circleId;

	/**
	 * These values are set through the setters and pushed into each holder on every bind, before
	 * fillData runs.
	 */
	private boolean isAta;
	private int myMemberType;
	private boolean isShowDelete;
	/**
	 * 0 gives the sectioned list and 1 gives a list without labels. Any other value skips the
	 * label rules.
	 */
	private int type;
	public CircleMemberAdapter(Context context) {
		super(context);
	}

	public void setAta(boolean isAta) {
		this.isAta = isAta;
	}

	public void setMyMemberType(int myMemberType) {
		this.myMemberType = myMemberType;
	}

	@Override
	public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_circle_member_list, parent, false);
		return new CircleMemberListHolder(contentView, context, this);
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void bindHolder(BaseRecyclerViewHolder houlder, int position) {
		try {
			if (mDataList != null) {

				// Indexes a copy of mDataList, and position - 1 below is read from the same copy.
				ArrayList<Object> list = new ArrayList<Object>(mDataList);
				CircleMemberProfile mCircleMemberProfile = (CircleMemberProfile) list
						.get(position);

				((CircleMemberListHolder) houlder).setAta(isAta);
				((CircleMemberListHolder) houlder).setCircleId(circleId);
				((CircleMemberListHolder) houlder).setShowDelete(isShowDelete);
				((CircleMemberListHolder) houlder).setMyMemberType(myMemberType);

				((CircleMemberListHolder) houlder)
						.mLlCommonHead
						.setBackgroundResource(R.color.line_white_color);

				((CircleMemberListHolder) houlder).mViewLine
						.setVisibility(View.VISIBLE);

				houlder.fillData(mCircleMemberProfile, position);

				if (mCircleMemberProfile != null
						&& mCircleMemberProfile.getUser() != null) {
					User user = mCircleMemberProfile.getUser();

					switch (type){
						case 0:

							// When sCircleMemberType is not outMember, row 0 has no label, and row
							// 1 is 管理员 if it is an admin or creator, else 成员. A later row gets 成员
							// only where an admin or creator row is followed by a member. For
							// [creator, admin, admin, member, member] the labels are empty, 管理员,
							// empty, 成员, empty.
							if (CircleMemberListActivity.sCircleMemberType != CircleMemberType.outMember) {
								if (position == 0) {
									((CircleMemberListHolder) houlder).setCircleMemberType("");
								} else if (position == 1) {
									// This local String hides the int field type only inside this
									// branch.
									String type = mCircleMemberProfile.getMemberType() == CircleMemberType.admin
											|| mCircleMemberProfile
											.getMemberType() == CircleMemberType.creator ? "管理员"
											: "成员";
									((CircleMemberListHolder) houlder).setCircleMemberType(type);
								} else if ((position > 0 && ((CircleMemberProfile) list
										.get(position - 1)).getMemberType() == CircleMemberType.admin
										&& mCircleMemberProfile.getMemberType() == CircleMemberType.member)
										|| (position > 0
										&& ((CircleMemberProfile) list
										.get(position - 1)).getMemberType() == CircleMemberType.creator && mCircleMemberProfile
										.getMemberType() == CircleMemberType.member)) {
									((CircleMemberListHolder) houlder).setCircleMemberType("成员");
								} else {
									((CircleMemberListHolder) houlder).setCircleMemberType("");
								}
							}

							else {
								// For outMember, row 0 is always labelled 管理员, and later rows
								// follow the same admin-or-creator-to-member rule.
								if (position == 0) {
									((CircleMemberListHolder) houlder).setCircleMemberType("管理员");
								} else {
									if ((((CircleMemberProfile) list.get(position - 1))
											.getMemberType() == CircleMemberType.admin && mCircleMemberProfile
											.getMemberType() == CircleMemberType.member)
											|| (((CircleMemberProfile) list
											.get(position - 1))
											.getMemberType() == CircleMemberType.creator && mCircleMemberProfile
											.getMemberType() == CircleMemberType.member)) {

										((CircleMemberListHolder) houlder).setCircleMemberType("成员");
									} else {
										((CircleMemberListHolder) houlder).setCircleMemberType("");
									}
								}
							}
							break;
						case 1:
							((CircleMemberListHolder) houlder).setCircleMemberType("");
							((CircleMemberListHolder) houlder).mViewLine.setVisibility(position==0?View.GONE:View.VISIBLE);
							break;
					}

					((CircleMemberListHolder) houlder).mTvName.setText(user
							.getNick());
					((CircleMemberListHolder) houlder).mLayoutHead
							.setHeadData(user);

					((CircleMemberListHolder) houlder).mIvFemale
							.setVisibility(View.VISIBLE);
					// 设置vip标识
					int vipLevel=0;
					if(mCircleMemberProfile.getUser()!=null){
						// The numeric value of the VIP level picks the icon through
						// VipManager.setIconShow.
						vipLevel = mCircleMemberProfile.getUser().getYungaoVipLevel().getValue();
					}

					VipManager.setIconShow(((CircleMemberListHolder) houlder).ivVip, vipLevel);
					// 设置性别icon
					int mRes = (user.getGender() == 0 || user.getGender() == 1) ? R.drawable.icon_gender_man
							: R.drawable.icon_gender_female;

					// Together with the line above, gender 1 maps to the man icon and all other
					// values, 0 included, map to the female icon.
					if (user.getGender() == 0) {
						mRes = R.drawable.icon_gender_female;
					}

					((CircleMemberListHolder) houlder).mIvFemale
							.setImageResource(mRes);
				}

			}

		} catch (Exception e) {
			// Any failure, such as a wrong element type, is logged, and the row stays partly
			// bound.
			log.error(e.getMessage(), e);
		}
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setShowDelete(boolean isShow) {
		this.isShowDelete = isShow;
	}
	@Override
	public int getItemType(int position) {
		return 0;
	}
}
