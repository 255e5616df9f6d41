/*
 * Lists group members in two sections, "未分组" (not in a group) and "已分组" (in a group), each led by
 * a title row; the first section is dropped when that list is empty. Picking a member not in a
 * group posts an UnSignUpEvent carrying that user plus the team id and seat position given at
 * construction, then closes the host CircleGroupMemberActivity. Picking a grouped member shows a
 * toast and also closes the host. getItemViewType, getItemCount and onBindViewHolder must share
 * the same position layout: with 2 ungrouped and 3 grouped members, position 0 is a title, 1–2 are
 * ungrouped, 3 is a title and 4–6 are grouped, for 7 rows.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.cctools.ActivityGroupMemberProfile;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.event.UnSignUpEvent;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SignUpMemberAdapter extends RecyclerView.Adapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Owned by the adapter. refreshData copies into these lists, so later changes to the caller's
     * lists do not show until the next refresh.
     */
    List<ActivityGroupMemberProfile> mSignUpList = new ArrayList<>();
    List<ActivityGroupMemberProfile> mUnSignUpList = new ArrayList<>();
    private Context mContext;
    /**
     * Team id and seat position are only forwarded in the UnSignUpEvent, so the receiver knows
     * which seat the chosen user fills.
     */
    private int mTeamId;
    private int mPosition;

    public SignUpMemberAdapter(Context context, int teamId, int position) {
        mContext = context;
        mTeamId = teamId;
        mPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // With no ungrouped members only position 0 is a title. Otherwise the titles sit at 0 and
        // at ungrouped size + 1, e.g. 0 and 3 for two ungrouped members.
        if (mUnSignUpList.size() == 0) {
            if (position == 0) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (position == 0 || position == mUnSignUpList.size() + 1) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One title row is always counted, so two empty lists still yield 1 row. The second title
        // is counted only when ungrouped members exist.
        if (mUnSignUpList.size() == 0) {
            return mSignUpList.size() + 1;
        } else {
            return mSignUpList.size() + mUnSignUpList.size() + 2;
        }
    }

    public void refreshData(List<ActivityGroupMemberProfile> signUpList, List<ActivityGroupMemberProfile> unSignUpList) {
        // Both arguments must be non-null, because addAll throws on null. A full
        // notifyDataSetChanged is used because the section layout may change.
        mSignUpList.clear();
        mUnSignUpList.clear();
        mSignUpList.addAll(signUpList);
        mUnSignUpList.addAll(unSignUpList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both layouts use the same holder class, so rows of both types are recycled only within
        // their own type by RecyclerView.
        if (viewType == TYPE_TITLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_up_member_title, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_action_common_head, parent, false);
        }
        return new SignUpMemberHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SignUpMemberHolder mHolder = (SignUpMemberHolder) holder;
        // Views are looked up on each bind because the holder keeps no fields. Title rows use only
        // tv, and member rows use only the other five.
        TextView tv = mHolder.itemView.findViewById(R.id.tv);
        TextView tvName = mHolder.itemView.findViewById(R.id.tv_name);
        CircleImageView ivHead = mHolder.itemView.findViewById(R.id.iv_head);
        ImageView ivMale = mHolder.itemView.findViewById(R.id.iv_male);
        ImageView ivFemale = mHolder.itemView.findViewById(R.id.iv_female);
        TextView tvAge = mHolder.itemView.findViewById(R.id.tv_age);
        // These branches must stay in step with getItemViewType, or a title layout would be bound
        // as a member row or the reverse.
        if (mUnSignUpList.size() == 0) {
            if (position == 0) {
                tv.setText("已分组");
            } else {
                // Position minus 1 skips the single title. A member whose user is null gets no
                // data or click listener in this bind.
                if (mSignUpList.get(position - 1).getUser() != null) {
                    GlideImageUtil.LoadHead(mContext, ivHead,
                            mSignUpList.get(position - 1).getUser().getHeadUrl());
                    tvName.setText(mSignUpList.get(position - 1).getUser().getNick());
                    // Gender 1 shows the male icon, and any other value, including unknown, shows
                    // the female icon.
                    if (mSignUpList.get(position - 1).getUser().getGender() == 1) {
                        ivMale.setVisibility(View.VISIBLE);
                        ivFemale.setVisibility(View.GONE);
                    } else {
                        ivMale.setVisibility(View.GONE);
                        ivFemale.setVisibility(View.VISIBLE);
                    }
                    tvAge.setText(String.valueOf(mSignUpList.get(position - 1).getUser().getAge()));
                    // Grouped members cannot be picked again. The click only warns and closes the
                    // host, which must be a CircleGroupMemberActivity for the cast to work.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "该用户已在分组中，不能重复添加");
                            ((CircleGroupMemberActivity) mContext).finish();
                        }
                    });
                }
            }
        } else {
            if (position == 0) {
                tv.setText("未分组");
            } else if (position < mUnSignUpList.size() + 1) {
                if (mUnSignUpList.get(position - 1).getUser() != null) {
                    GlideImageUtil.LoadHead(mContext, ivHead,
                            mUnSignUpList.get(position - 1).getUser().getHeadUrl());
                    tvName.setText(mUnSignUpList.get(position - 1).getUser().getNick());
                    if (mUnSignUpList.get(position - 1).getUser().getGender() == 1) {
                        ivMale.setVisibility(View.VISIBLE);
                        ivFemale.setVisibility(View.GONE);
                    } else {
                        ivMale.setVisibility(View.GONE);
                        ivFemale.setVisibility(View.VISIBLE);
                    }
                    tvAge.setText(String.valueOf(mUnSignUpList.get(position - 1).getUser().getAge()));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read again at click time using the bound position, so
                            // the user posted is whoever sits at that index in the current list.
                            EventBus.getDefault().post(new UnSignUpEvent(mUnSignUpList.get(position - 1).getUser(), mTeamId, mPosition));
                            ((CircleGroupMemberActivity) mContext).finish();
                        }
                    });
                }
            } else if (position == mUnSignUpList.size() + 1) {
                tv.setText("已分组");
            } else {
                // Subtracting 2 skips both titles, and subtracting the ungrouped size skips those
                // rows. With 2 ungrouped members, position 4 maps to grouped index 0.
                if (mSignUpList.get(position - 2 - mUnSignUpList.size()).getUser() != null) {
                    GlideImageUtil.LoadHead(mContext, ivHead,
                            mSignUpList.get(position - 2 - mUnSignUpList.size()).getUser().getHeadUrl());
                    tvName.setText(mSignUpList.get(position - 2 - mUnSignUpList.size()).getUser().getNick());
                    if (mSignUpList.get(position - 2 - mUnSignUpList.size()).getUser().getGender() == 1) {
                        ivMale.setVisibility(View.VISIBLE);
                        ivFemale.setVisibility(View.GONE);
                    } else {
                        ivMale.setVisibility(View.GONE);
                        ivFemale.setVisibility(View.VISIBLE);
                    }
                    tvAge.setText(String.valueOf(mSignUpList.get(position - 2 - mUnSignUpList.size()).getUser().getAge()));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "该用户已在分组中，不能重复添加");
                            ((CircleGroupMemberActivity) mContext).finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds only itemView. Child views are found in onBindViewHolder instead.
     */
    class SignUpMemberHolder extends RecyclerView.ViewHolder {

        public SignUpMemberHolder(View itemView) {
            super(itemView);
        }

    }
}
