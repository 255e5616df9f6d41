/*
 * Binds one MemberSeatBean seat into one of three views: an occupied member row, an empty-seat
 * slot or an add slot. Each bind first reads the manage flag, activity id and activity status from
 * the adapter's three tags, then chooses the view from whether the bean has a member name. The
 * click handlers close over the bound bean and these fields. Tapping a member row opens that
 * member's page. Delete clears the bean in place. The empty-seat slot posts a
 * GroupChangeSeatEvent. The add slot checks capacity on the host activity and then starts a picker
 * activity.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.MemberSeatBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.event.GroupChangeSeatEvent;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class GroupDetailItemHolder extends BaseRecyclerViewHolder<MemberSeatBean> {

    CircleImageView mIvIcon;
    TextView mTvName;
    ImageView mIvSex;
    TextView mTvAge;
    LinearLayout mLlEmptySeat;
    LinearLayout mLlEmptyAdd;
    LinearLayout mRlItem;
    ImageView mIvDelete;

    boolean isManage = false;
    private int mActivityId;
    private cn.com.valralia.tf.cctools.ActivityStatus mActivityStatus;

    public GroupDetailItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_name);
        mIvSex = itemView.findViewById(R.id.iv_sex);
        mTvAge = itemView.findViewById(R.id.tv_age);

        mLlEmptySeat = itemView.findViewById(R.id.ll_empty_seat);
        mLlEmptyAdd = itemView.findViewById(R.id.ll_empty_add);
        mRlItem = itemView.findViewById(R.id.rl_item);

        mIvDelete = itemView.findViewById(R.id.iv_delete);
    }

    @Override
    public void fillData(MemberSeatBean data, int Position) {
        super.fillData(data, Position);


        // When a tag is null the field keeps its earlier value, so a reused holder carries the
        // last non-null manage flag, id and status into this bind.
        if (adapter.getTag() != null) {
            isManage = (boolean) adapter.getTag();
        }

        if (adapter.getTag2() != null) {
            mActivityId = (int) adapter.getTag2();
        }

        if (adapter.getTag3() != null) {
            mActivityStatus = (cn.com.valralia.tf.cctools.ActivityStatus) adapter.getTag3();
        }

        if (data != null) {
            // A bean with no member name is an open seat. The member row is hidden, and manage
            // mode shows the add slot while other modes show the empty-seat slot.
            if (data.getMemberName() == null) {
                mRlItem.setVisibility(View.GONE);
                mLlEmptySeat.setVisibility(isManage ? View.GONE : View.VISIBLE);
                mLlEmptyAdd.setVisibility(isManage ? View.VISIBLE : View.GONE);
            } else {
                mRlItem.setVisibility(View.VISIBLE);
                mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A profile opens only in the signUping or cutOffSignUp status and outside
                        // manage mode. A member id of 0 shows a toast instead of navigating.
                        if ((mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.signUping || mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.cutOffSignUp) && !isManage) {
                            if (data.getMemberId() != 0) {
                                UserMainActivity.startUserMainActivity(context, data.getMemberId());
                            } else {
                                ToastUtil.show(context, "该用户非云高用户");
                            }
                        }
                    }
                });
                mLlEmptySeat.setVisibility(View.GONE);
                mLlEmptyAdd.setVisibility(View.GONE);
                // The delete icon follows manage mode. The next check hides it again when the seat
                // holds the member id stored under member_id in SharedPreferences, so that
                // member's own seat never shows it.
                mIvDelete.setVisibility(isManage ? View.VISIBLE : View.GONE);
                if (data.getMemberId() == SharedPreferencesManager.getIntByKey(context, "member_id")) {
                    mIvDelete.setVisibility(View.GONE);
                }

                mTvName.setText(data.getMemberName());
                if (data.getUser() != null) {
                    GlideImageUtil.LoadHead(context, mIvIcon, data.getUser().getHeadUrl());
                    // Gender 1 shows the male icon. Any other gender shows the female icon, unless
                    // the member id is 0, in which case the icon is hidden with INVISIBLE so it
                    // keeps its space.
                    if (data.getUser().getGender() == 1) {
                        mIvSex.setVisibility(View.VISIBLE);
                        mIvSex.setImageResource(R.drawable.icon_gender_man);
                    } else {
                        if (data.getMemberId() == 0) {
                            mIvSex.setVisibility(View.INVISIBLE);
                        } else {
                            mIvSex.setVisibility(View.VISIBLE);
                            mIvSex.setImageResource(R.drawable.icon_gender_female);
                        }
                    }

                    // An age of 0 is hidden rather than shown as the digit 0. INVISIBLE keeps the
                    // name row from shifting.
                    if (data.getUser().getAge() == 0) {
                        mTvAge.setVisibility(View.INVISIBLE);
                    } else {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(String.valueOf(data.getUser().getAge()));
                    }

                } else {
                    mIvIcon.setImageResource(R.mipmap.ic_default_person_all_icon);
                    mIvSex.setVisibility(View.INVISIBLE);
                    mTvAge.setVisibility(View.INVISIBLE);
                }
            }

        }

        // Only the bound bean and this row's views change. Seat id and member id become 0 and user
        // and name become null, so a later bind of the same bean treats it as an open seat.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlItem.setVisibility(View.GONE);
                mLlEmptyAdd.setVisibility(View.VISIBLE);
                data.setSeatId(0);
                data.setMemberId(0);
                data.setUser(null);
                data.setMemberName(null);
            }
        });

        // In the signUping or cutOffSignUp status this posts the seat's team id and position. In
        // any other status the tap does nothing.
        mLlEmptySeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.signUping || mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.cutOffSignUp) {
                    EventBus.getDefault().post(new GroupChangeSeatEvent(data.getTeamId(), data.getPosition()));
                }
            }
        });

        mLlEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a CircleGroupDetailActivity because this reads its current
                // and total counts. When the counts are equal, a toast says the activity is full
                // and nothing opens.
                if (((CircleGroupDetailActivity) context).getNowNumberCount() == ((CircleGroupDetailActivity) context).getTotalCount()) {
                    ToastUtil.show(context, "活动名额已满，无法加入");
                } else {
                    if (mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.signUping || mActivityStatus == cn.com.valralia.tf.cctools.ActivityStatus.cutOffSignUp) {
                        // An activity id of 0 opens the address list picker. Otherwise the member
                        // picker also gets the activity id. Both get the team id, the position and
                        // 1881.
                        if (mActivityId == 0) {
                            CircleGroupAddressListActivity.startIntentActivity(context, data.getTeamId(), data.getPosition(), 1881);
                        } else {
                            CircleGroupMemberActivity.startIntentActivity(context, data.getTeamId(), data.getPosition(), mActivityId, 1881);
                        }
                    }
                }
            }
        });

    }
}
