/*
 * Binds one seat of a group to a row: an occupied seat shows the member's name, avatar, gender and
 * age, and an empty seat shows either an "add" view in manage mode or a "change seat" view
 * otherwise. At each bind the manage flag, activity id and activity status are read from the
 * adapter's three tags, and these steer both the visibility and the click handlers. Deleting a
 * member clears the bean's seat fields in place and swaps the row to the add view. The empty-seat
 * view posts a GroupChangeSeatEvent on EventBus. The add view first checks the host
 * CircleGroupDetailActivity's counts, then opens a member or address-list picker.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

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

    /**
     * Taken from adapter tag2 at each bind. Zero picks the address-list picker over the member
     * picker when adding.
     */
    private int mActivityId;
    /**
     * Taken from adapter tag3. Only ActivityStatus.signUping lets the profile, change-seat and add
     * clicks do anything.
     */
    private ActivityStatus mActivityStatus;

    CircleImageView mIvIcon;
    TextView mTvName;

    ImageView mIvSex;

    TextView mTvAge;

    LinearLayout mLlEmptySeat;

    LinearLayout mLlEmptyAdd;

    LinearLayout mRlItem;
    ImageView mIvDelete;
    /**
     * Taken from adapter tag. Because the holder is recycled, a null tag keeps whatever value an
     * earlier bind left here.
     */
    boolean isManage = false;


    /**
     * Child views are looked up once here and reused on every later fillData call.
     */
    public GroupDetailItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvIcon = (CircleImageView) itemView.findViewById(R.id.iv_icon);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mIvSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        mTvAge = (TextView) itemView.findViewById(R.id.tv_age);
        mLlEmptySeat = (LinearLayout) itemView.findViewById(R.id.ll_empty_seat);
        mLlEmptyAdd = (LinearLayout) itemView.findViewById(R.id.ll_empty_add);
        mRlItem = (LinearLayout) itemView.findViewById(R.id.rl_item);
        mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    @Override
    public void fillData(final MemberSeatBean data, int position) {
        super.fillData(data, position);

        // Tags are re-read on every bind, so a change to the adapter's tags reaches recycled rows
        // after the next notify. A null tag leaves this holder's previous value in place.
        if (adapter.getTag() != null) {
            isManage = (boolean) adapter.getTag();
        }
        if (adapter.getTag2() != null) {
            mActivityId = (int) adapter.getTag2();
        }
        if (adapter.getTag3() != null) {
            mActivityStatus = (ActivityStatus) adapter.getTag3();
        }

        // With null data no visibility is changed, so the views keep the state of the previous
        // bind.
        if (data != null) {
            // A null member name marks an empty seat. Manage mode shows only the add view, and
            // otherwise only the empty-seat view.
            if (data.getMemberName() == null) {
                mRlItem.setVisibility(View.GONE);
                mLlEmptySeat.setVisibility(isManage ? View.GONE : View.VISIBLE);
                mLlEmptyAdd.setVisibility(!isManage ? View.GONE : View.VISIBLE);

            } else {
                mRlItem.setVisibility(View.VISIBLE);
                // The profile opens only while signing up and outside manage mode. A member id of
                // 0 gets a toast instead of a profile page.
                mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivityStatus == ActivityStatus.signUping && !isManage) {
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
                // The delete icon shows only in manage mode, and never on the row whose member id
                // equals the "member_id" stored in SharedPreferences.
                mIvDelete.setVisibility(isManage ? View.VISIBLE : View.GONE);
                if (data.getMemberId() == SharedPreferencesManager.getIntByKey(context, "member_id")) {
                    mIvDelete.setVisibility(View.GONE);
                }
                mTvName.setText(data.getMemberName());
                if (data.getUser() != null) {
                    GlideImageUtil.LoadHead(context, mIvIcon, data.getUser().getHeadUrl());
                    // Gender is hidden for member id 0 or gender -1. Gender 1 shows the man icon,
                    // and any other value shows the female icon.
                    if (data.getMemberId() == 0 || data.getUser().getGender() == -1) {
                        mIvSex.setVisibility(View.INVISIBLE);
                    } else {
                        mIvSex.setVisibility(View.VISIBLE);
                        if (data.getUser().getGender() == 1) {
                            mIvSex.setImageResource(R.drawable.icon_gender_man);
                        } else {
                            mIvSex.setImageResource(R.drawable.icon_gender_female);
                        }
                    }
                    // An age of 0 hides the age text rather than showing "0".
                    if (data.getUser().getAge() == 0) {
                        mTvAge.setVisibility(View.INVISIBLE);
                    } else {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(String.valueOf(data.getUser().getAge()));
                    }
                } else {
                    // With no user object the default avatar is shown and both gender and age are
                    // hidden.
                    mIvIcon.setImageResource(R.mipmap.ic_default_person_all_icon);
                    mIvSex.setVisibility(View.INVISIBLE);
                    mTvAge.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Clearing seatId, memberId, user and memberName on the shared bean makes the next bind
        // treat this seat as empty, since memberName becomes null. Only this row's views are
        // switched here; the adapter is not notified.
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

        // Posts the seat's team id and position so a listener on the default EventBus can handle
        // moving to this seat. This happens only while signing up.
        mLlEmptySeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivityStatus == ActivityStatus.signUping) {
                    EventBus.getDefault().post(new GroupChangeSeatEvent(data.getTeamId(), data.getPosition()));
                }
            }
        });

        mLlEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to CircleGroupDetailActivity. When the current count equals
                // the total, the toast and return come before any status check.
                if (((CircleGroupDetailActivity) context).getNowNumberCount() == ((CircleGroupDetailActivity) context).getTotalCount()) {
                    ToastUtil.show(context, "活动名额已满，无法加入");
                    return;
                }
                if (mActivityStatus == ActivityStatus.signUping) {
                    // Both pickers get the seat's team id and position and the same final
                    // argument. Only the member picker also gets the activity id.
                    if (mActivityId == 0) {
                        CircleGroupAddressListActivity.startIntentActivity(context, data.getTeamId(), data.getPosition(), 1881);
                    } else {
                        CircleGroupMemberActivity.startIntentActivity(context, data.getTeamId(), data.getPosition(), mActivityId, 1881);
                    }
                }
            }
        });
    }


}
