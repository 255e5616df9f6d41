/*
 * Binds one activity-group entry into a list row: cover, title, start time, location, applicant
 * count, a status tag and an action button. The tag and the button depend on the entry's activity
 * status and the viewer's member type. fillData runs on every bind of a recycled view, so any
 * branch that sets a view needs a matching branch that resets it, or values from another entry
 * stay visible. Tapping the row opens the activity detail screen; the button opens either that
 * screen or the group detail screen.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityMemberType;
import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 进入分组
 */
public class ActionGroupHolder extends BaseRecyclerViewHolder<GroupInfoDetailBean> {
    TextView mTvName;
    TextView mTvTime;
    TextView mTvAddress;
    TextView mTvNum;
    TextView mTvEnterGroup;
    ImageView mIvIcon;
    TextView mTvStatus;
    LinearLayout mLlItem;
    View mViewLine;

    /**
     * Looks up all row views once, when the holder is created; fillData only writes to these
     * cached references.
     */
    public ActionGroupHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvName=itemView.findViewById(R.id.tv_name);
        mTvTime=itemView.findViewById(R.id.tv_time);
        mTvAddress=itemView.findViewById(R.id.tv_address);
        mTvNum=itemView.findViewById(R.id.tv_num);
        mTvEnterGroup=itemView.findViewById(R.id.tv_enter_group);
        mIvIcon=itemView.findViewById(R.id.iv_icon);
        mTvStatus=itemView.findViewById(R.id.tv_status);
        mLlItem=itemView.findViewById(R.id.ll_item);
        mViewLine=itemView.findViewById(R.id.view_line);
    }

    /**
     * A null entry gets nothing beyond the base bind. A null simple group bean gets only the
     * divider update, so the recycled row keeps the rest of the previous entry's content.
     */
    @Override
    public void fillData(GroupInfoDetailBean data, int position) {
        super.fillData(data, position);
        if(data!=null){
            // Only the first item hides the divider above it, so the list does not start with a
            // line. INVISIBLE keeps the divider's space, so every row has the same height.
            if(position==0){
                mViewLine.setVisibility(View.INVISIBLE);
            }else{
                mViewLine.setVisibility(View.VISIBLE);
            }
            GroupInfoSimpleBean groupInfoSimpleBean = data.getGroupInfoSimpleBean();
            if(groupInfoSimpleBean!=null){
                // Captured by the row and button listeners below. Each bind installs new
                // listeners, so a tap opens the id of the entry bound last.
                int id = groupInfoSimpleBean.getActivityId();
                GlideImageUtil.LoadRound(context,groupInfoSimpleBean.getActivityPicture(),mIvIcon);
                mTvName.setText(groupInfoSimpleBean.getGroupTitle());
                mTvTime.setText("时间: "+groupInfoSimpleBean.getStartTime());
                // With no location the address text is not cleared, so it may still show a
                // previous entry's address.
                if(groupInfoSimpleBean.getLocation()!=null){
                    mTvAddress.setText("地点: "+groupInfoSimpleBean.getLocation().getLocation());
                }
                mTvNum.setText("报名人数： "+data.getApplyMemberCount()+"人");
                mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleActivityDetailActivity.startIntentActivity(context,id);
                    }
                });

                ActivityStatus activityStatus = data.getActivityStatus();
                ActivityMemberType activityMemberType = data.getActivityMemberType();
                // Status tag, margins and the enter-group button are only set when both status and
                // member type are present; otherwise the tag and margins keep their previous values
                // and the enter-group button is cleared.
                if(activityStatus!=null&&activityMemberType!=null){
                    // A new LayoutParams is built on every bind, so any margin not set below is
                    // zero. For a status other than the two handled, the tag keeps its old text
                    // and background but its end margin becomes zero.
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mParams.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));
                    if(activityStatus==ActivityStatus.signUping){
                        mTvStatus.setText("报名中");
                        mTvStatus.setBackgroundResource(R.drawable.bg_radius_61d167);
                        mParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
                    }else if(activityStatus==ActivityStatus.cutOffSignUp){
                        mTvStatus.setText("报名结束");
                        mTvStatus.setBackgroundResource(R.drawable.bg_radius_a6c3ff);
                        mParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_72px));
                    }
                    mTvStatus.setLayoutParams(mParams);
                    // A viewer of type outMember gets a sign-up button that opens the activity
                    // detail. Every other member type gets the enter-group button, which reads the
                    // group id when tapped.
                    if(activityMemberType== ActivityMemberType.outMember){
                        mTvEnterGroup.setText("报名");
                        mTvEnterGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CircleActivityDetailActivity.startIntentActivity(context,id);
                            }
                        });
                    }else{
                        mTvEnterGroup.setText("进入分组");
                        mTvEnterGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CircleGroupDetailActivity.startIntentActivity(context,groupInfoSimpleBean.getGroupId());
                            }
                        });
                    }

                }else{
                    // Clearing both the text and the listener stops a recycled row from offering
                    // the previous entry's action.
                    mTvEnterGroup.setText("");
                    mTvEnterGroup.setOnClickListener(null);
                }
            }
        }
    }

}
