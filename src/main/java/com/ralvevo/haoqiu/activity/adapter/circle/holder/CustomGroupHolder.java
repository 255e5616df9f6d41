/*
 * Renders one GroupInfoDetailBean as a group card showing title, time, place, current member count
 * and optional remarks, and wires two navigation actions. fillData sets the views only when both
 * the item and its GroupInfoSimpleBean are present. Tapping the card opens the custom action
 * detail screen, and the enter button opens the group detail screen. Each action passes the group
 * id and the row position captured at bind time.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleActionGroupActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleCustomActionDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;

public class CustomGroupHolder extends BaseRecyclerViewHolder<GroupInfoDetailBean> {

    TextView mTvName;
    TextView mTvTime;
    TextView mTvAddress;
    TextView mTvNum;
    TextView mTvComment;
    TextView mTvEnterGroup;
    View mViewLine;

    public CustomGroupHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
        mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        mTvEnterGroup = (TextView) itemView.findViewById(R.id.tv_enter_group);
        mViewLine = itemView.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(GroupInfoDetailBean data, final int position) {
        super.fillData(data, position);
        if (data != null) {
            // The top row hides its separator with INVISIBLE, which keeps the separator's space so
            // every row has the same height; later rows show it.
            if (position == 0) {
                mViewLine.setVisibility(View.INVISIBLE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
            }
            final GroupInfoSimpleBean groupInfoSimpleBean = data.getGroupInfoSimpleBean();
            // Without the simple bean, no text is set and no click listener is registered.
            if (groupInfoSimpleBean != null) {
                mTvName.setText(groupInfoSimpleBean.getGroupTitle());
                mTvTime.setText("时间: " + groupInfoSimpleBean.getStartTime());
                // When location is null, the address view is not written.
                if (groupInfoSimpleBean.getLocation() != null) {
                    mTvAddress.setText("地点: " + groupInfoSimpleBean.getLocation().getLocation());
                }
                // For example, 5 current members gives "参与人数: 5人".
                int nowMemberCount = data.getNowMemberCount();
                mTvNum.setText("参与人数: " + nowMemberCount + "人");
                // Remarks appear only when non-null and non-empty; otherwise GONE removes the line
                // from the layout.
                if (groupInfoSimpleBean.getRemarks() != null && !groupInfoSimpleBean.getRemarks().isEmpty()) {
                    mTvComment.setVisibility(View.VISIBLE);
                    mTvComment.setText("备注: " + groupInfoSimpleBean.getRemarks());
                } else {
                    mTvComment.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context is cast to CircleActionGroupActivity, so this holder can
                        // only be used inside that activity. 1873 is passed through unchanged with
                        // the group id and position.
                        CircleCustomActionDetailActivity.startIntentActivity(((CircleActionGroupActivity) context), groupInfoSimpleBean.getGroupId(), 1873, position);
                    }
                });
                mTvEnterGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the card click, this passes the plain context, so it needs no
                        // particular host activity.
                        CircleGroupDetailActivity.startIntentActivity(context, groupInfoSimpleBean.getGroupId(), position);
                    }
                });
            }

        }

    }
}
