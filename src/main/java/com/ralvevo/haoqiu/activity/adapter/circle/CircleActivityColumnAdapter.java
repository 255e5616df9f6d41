/*
 * Binds circle activity summaries into list rows and picks a section header, a status badge and a
 * button text for each row. bindHolder reads each ActivitySimpleBean from a copy of mDataList and
 * lets the holder fill its own data. It then sets the header and divider from this row and the row
 * before it, and calls showActivityState for the badge and button. Last it sets the picture,
 * title, time, place and member count. showActivityState writes its two texts through instance
 * fields that all rows share.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ActivityStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleActivityListHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 圈子详情活动Adapter
 */
public class CircleActivityColumnAdapter extends
		com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter {
	private static final Logger log = LoggerFactory
			.getLogger(CircleActivityColumnAdapter.class);

	/**
	 * Written by showActivityState and read at its end. When no branch matches, such as signUping
	 * with an apply status none of the branches list, the texts left by the previous call are
	 * shown.
	 */
	private String activityStatusContent, activityBtnContent;

	public CircleActivityColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
		View contentView = View.inflate(context,
				R.layout.layout_circle_activity_list, null);
		return new CircleActivityListHolder(contentView, context, this);
	}

	@Override
	public void bindHolder(BaseRecyclerViewHolder houlder, int position) {
		try {
			if (mDataList == null) {
				return;
			}

			// Indexes a copy of mDataList, and both position and position - 1 are read from that
			// copy. A position outside it throws, and the catch below logs it.
			ArrayList<Object> list = new ArrayList<Object>(mDataList);

			ActivitySimpleBean mActivitySimpleBean = (ActivitySimpleBean) list
					.get(position);
			houlder.fillData(mActivitySimpleBean, position);


			// A row whose status or apply status is null gets only the holder's fillData. The
			// header, divider, badge and texts below are not touched for it.
			if (mActivitySimpleBean != null
					&& mActivitySimpleBean.getActivityStatus() != null
					&& mActivitySimpleBean.getActivityMemberApplyStatus() != null) {
				ActivityStatus activityStatus = mActivitySimpleBean
						.getActivityStatus();
				ActivityMemberApplyStatus mActivityMemberApplyStatus = mActivitySimpleBean
						.getActivityMemberApplyStatus();


				// The first row always shows a header with its divider hidden: 当前活动 when its
				// status is signUping or cutOffSignUp, otherwise 历史活动. A later row gets a 历史活动
				// header only where the previous row is signUping or cutOffSignUp and this one is
				// activityEnd or close. For statuses [signUping, cutOffSignUp, activityEnd,
				// close], headers appear at rows 0 (当前活动) and 2 (历史活动), and rows 1 and 3 show the
				// divider instead.
				if (position == 0) {
					((CircleActivityListHolder) houlder).mViewLine.setVisibility(View.INVISIBLE);
					((CircleActivityListHolder) houlder).mTvActivityType.setVisibility(View.VISIBLE);
					((CircleActivityListHolder) houlder).mTvActivityType.setText(activityStatus.getValue() == ActivityStatus.signUping
							.getValue()
							|| activityStatus.getValue() == ActivityStatus.cutOffSignUp
							.getValue() ? "当前活动" : "历史活动");

				} else {

					// 从进行中的活动过渡到已结束的活动时显示"历史活动"标题
					if ((((ActivitySimpleBean) list.get(position - 1))
							.getActivityStatus() == ActivityStatus.signUping || ((ActivitySimpleBean) list
							.get(position - 1)).getActivityStatus() == ActivityStatus.cutOffSignUp)
							&& (((ActivitySimpleBean) list.get(position))
									.getActivityStatus() == ActivityStatus.activityEnd
									|| ((ActivitySimpleBean) list
											.get(position))
											.getActivityStatus() == ActivityStatus.close)) {
						((CircleActivityListHolder) houlder).mTvActivityType.setVisibility(View.VISIBLE);
						((CircleActivityListHolder) houlder).mTvActivityType.setText("历史活动");
						((CircleActivityListHolder) houlder).mViewLine.setVisibility(View.INVISIBLE);
					}

					else {
						((CircleActivityListHolder) houlder).mTvActivityType.setVisibility(View.GONE);
						((CircleActivityListHolder) houlder).mViewLine.setVisibility(View.VISIBLE);

					}
				}


				showActivityState(activityStatus, mActivityMemberApplyStatus,
						((CircleActivityListHolder) houlder).mTvStatus,
						((CircleActivityListHolder) houlder).mTvEnterGroup);

				// The time text appends getStartTime() as it is, and the place is empty when
				// getLocation() is null.
				GlideImageUtil.Load(context, ((CircleActivityListHolder) houlder).mIvIcon, mActivitySimpleBean
						.getActivityPicture());
				((CircleActivityListHolder) houlder).mTvName.setText(mActivitySimpleBean.getActivityTitle());
				((CircleActivityListHolder) houlder).mTvTime.setText("时间: " + mActivitySimpleBean.getStartTime());
				((CircleActivityListHolder) houlder).mTvAddress
						.setText("地点: "
								+ (mActivitySimpleBean.getLocation() != null ? mActivitySimpleBean
										.getLocation().getLocation() : ""));
				((CircleActivityListHolder) houlder).mTvNum
						.setText("报名人数: "
								+ mActivitySimpleBean.getMemberCount() + "人");
			}

		} catch (Exception e) {
			// Any exception, including a cast of an element that is not an ActivitySimpleBean, is
			// logged and leaves the row partly bound.
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * 显示活动的按钮和活动状态
	 * 
	 * @param activityStatus
	 * @param activityMemberApplyStatus
	 * @param mTvStatus
	 * @param mTvEnterGroup
	 */
	private void showActivityState(ActivityStatus activityStatus,
			ActivityMemberApplyStatus activityMemberApplyStatus,
			TextView mTvStatus, TextView mTvEnterGroup) {
		// This is the badge background used when no status branch below matches.
		int resBg = R.drawable.bg_radius_999999;


		// Each call builds fresh params with the start margin. Only the activityEnd, close and
		// signUping branches add the larger end margin, so a cutOffSignUp badge has none.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));

		// activityEnd and close differ only in their badge text, and both show 查看分组.
		if (activityStatus == ActivityStatus.activityEnd) {

			activityStatusContent = "已结束";
			activityBtnContent = "查看分组";
			resBg = R.drawable.bg_radius_999999;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.close) {

			activityStatusContent = "已关闭";
			activityBtnContent = "查看分组";
			resBg = R.drawable.bg_radius_999999;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.signUping
				&& activityMemberApplyStatus == ActivityMemberApplyStatus.cancelApply ||
				activityStatus == ActivityStatus.signUping
						&& activityMemberApplyStatus == ActivityMemberApplyStatus.refunding||
				activityStatus == ActivityStatus.signUping
						&& activityMemberApplyStatus == ActivityMemberApplyStatus.refunded
				){

			// signUping with apply status cancelApply, refunding or refunded shows the 报名 button.
			// hadApply, waitVerify and refuse below all show 进入分组 with the same badge and margins.
			activityStatusContent = "报名中";
			activityBtnContent = "报名";
			resBg = R.drawable.bg_radius_61d167;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.signUping
				&& activityMemberApplyStatus == ActivityMemberApplyStatus.hadApply) {

			activityStatusContent = "报名中";
			activityBtnContent = "进入分组";
			resBg = R.drawable.bg_radius_61d167;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.signUping
				&& activityMemberApplyStatus == ActivityMemberApplyStatus.waitVerify) {

			activityStatusContent = "报名中";
			activityBtnContent = "进入分组";
			resBg = R.drawable.bg_radius_61d167;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.signUping
				&& activityMemberApplyStatus == ActivityMemberApplyStatus.refuse) {

			activityStatusContent = "报名中";
			activityBtnContent = "进入分组";
			resBg = R.drawable.bg_radius_61d167;
			layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
		} else if (activityStatus == ActivityStatus.cutOffSignUp) {

			// cutOffSignUp ignores the apply status.
			activityStatusContent = "报名截止";
			activityBtnContent = "报名截止";
			resBg = R.drawable.bg_radius_a6c3ff;
		}

		// The button is hidden only for cutOffSignUp and is made visible again for every other
		// status, so a recycled row does not stay hidden.
		if (activityStatus == ActivityStatus.cutOffSignUp) {
			activityStatusContent = "报名截止";
			mTvEnterGroup.setVisibility(View.GONE);
		} else {
			mTvEnterGroup.setVisibility(View.VISIBLE);
		}


		mTvStatus.setLayoutParams(layoutParams);
		mTvStatus.setText(activityStatusContent);
		mTvStatus.setBackgroundResource(resBg);
		mTvEnterGroup.setText(activityBtnContent);
	}

	@Override
	public int getItemType(int position) {
		// There is a single view type for every row.
		return 0;
	}

}
