/*
 * Shows one friend (UserDetailBase) with avatar, name, gender icon and age, and reports the choice
 * when the row's head area is tapped. fillData first copies a team id and a position from the
 * adapter's two tags, then binds the user. The click posts an AllFriendEvent carrying the user and
 * those two values on the default EventBus, then closes the hosting CircleGroupMemberActivity.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.event.AllFriendEvent;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

import de.greenrobot.event.EventBus;

/**
 * 我的好友
 */

public class FriendMemberHolder extends BaseRecyclerViewHolder<UserDetailBase> {
    /**
     * Filled from the adapter tags. These keep their last values, or 0 before any, when the tags
     * are unset.
     */
    private int mTeamId;
    private int mPosition;
    TextView mTvName;
    CircleImageView mIvHead;
    ImageView mIvFemale;
    ImageView mIvMale;
    TextView mTvAge;
    LinearLayout mLlCommonHead;

    public FriendMemberHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mIvHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
        mIvFemale = (ImageView) itemView.findViewById(R.id.iv_female);
        mIvMale = (ImageView) itemView.findViewById(R.id.iv_male);
        mTvAge = (TextView) itemView.findViewById(R.id.tv_age);
        mLlCommonHead = (LinearLayout) itemView.findViewById(R.id.ll_common_head);
    }

    @Override
    public void fillData(final UserDetailBase data, int position) {
        super.fillData(data, position);

        // Both tags must be present before either is read. They are unboxed as int, so they must
        // hold Integer values or the cast throws.
        if (adapter.getTag() != null && adapter.getTag2() != null) {
            mTeamId = (int) adapter.getTag();
            mPosition = (int) adapter.getTag2();
        }
        if (data != null) {
            GlideImageUtil.LoadHead(context, mIvHead, data.getHead_image());
            mTvName.setText(data.getDisplay_name());
            // Gender 1 shows the male icon; any other value, including 0, shows the female icon.
            if (data.getGender() == 1) {
                mIvMale.setVisibility(View.VISIBLE);
                mIvFemale.setVisibility(View.GONE);
            } else {
                mIvFemale.setVisibility(View.VISIBLE);
                mIvMale.setVisibility(View.GONE);
            }
            String birthday = data.getBirthday();
            // Age is computed by LUtils.getAge from the birthday string; without a birthday the
            // age view is left untouched.
            if (birthday != null) {
                mTvAge.setText(String.valueOf(LUtils.getAge(birthday)));
            }

            mLlCommonHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is posted before the activity finishes. The context must be a
                    // CircleGroupMemberActivity for the cast to succeed.
                    EventBus.getDefault().post(new AllFriendEvent(data, mTeamId,mPosition));
                    ((CircleGroupMemberActivity) context).finish();

                }
            });
        }
    }
}
