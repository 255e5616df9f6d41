/*
 * Binds one entry of the activity list and routes taps. The row opens the activity detail, and the
 * action button opens the activity detail or the group detail depending on the label it currently
 * shows. The holder itself is the single listener for both views and switches on the tapped view's
 * id.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivitySimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

/**
 * 活动列表
 */
public class CircleActivityListHolder extends BaseRecyclerViewHolder<ActivitySimpleBean> implements View.OnClickListener{
    public  TextView mTvActivityType;
    public  RoundAngleImageView mIvIcon;
    public  TextView mTvName;
    public  TextView mTvStatus;
    public  TextView mTvTime ;//活动时间
    public  TextView mTvAddress;//活动地址
    public  TextView mTvNum;//活动人数
    public  TextView mTvEnterGroup;//报名/进入分组
    public  View mViewLine;
    public LinearLayout mLlCircleActivityColumnItem;

    public CircleActivityListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView,context,adapter);
        mTvActivityType=itemView.findViewById(R.id.tv_activity_type);
        mIvIcon=itemView.findViewById(R.id.iv_icon);
        mTvName=itemView.findViewById(R.id.tv_name);
        mTvStatus=itemView.findViewById(R.id.tv_status);
        mTvTime=itemView.findViewById(R.id.tv_time);
        mTvAddress=itemView.findViewById(R.id.tv_address);
        mTvNum=itemView.findViewById(R.id.tv_num);
        mTvEnterGroup=itemView.findViewById(R.id.tv_enter_group);
        mViewLine=itemView.findViewById(R.id.view_line);
        mLlCircleActivityColumnItem=itemView.findViewById(R.id.ll_item);
    }

    @Override
    public void fillData(ActivitySimpleBean data, int position) {
        super.fillData(data, position);
        if(data==null)
            return;

        // Both listeners are set again on every non-null bind. The views are looked up by the same
        // ids the constructor cached, so they are mTvEnterGroup and mLlCircleActivityColumnItem.
        itemView.findViewById(R.id.tv_enter_group).setOnClickListener(this);
        itemView.findViewById(R.id.ll_item).setOnClickListener(this);
        setDataInfo();

    }

    /**
     * Each branch returns early when no data is bound. The button routes on its trimmed label:
     * "报名" opens the activity by activity id, and "进入分组" or "查看分组" opens the group by group id.
     * Any other label, including empty, does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_item:
                if(data==null)
                    return;
                CircleActivityDetailActivity.startIntentActivity(context,data.getActivityId());
                break;
            case R.id.tv_enter_group:
                if(data==null)
                    return;
                String s = mTvEnterGroup.getText().toString().trim();
                if(s.equals("报名")){
                    CircleActivityDetailActivity.startIntentActivity(context,data.getActivityId());
                }else if(s.equals("进入分组")||s.equals("查看分组")){
                    CircleGroupDetailActivity.startIntentActivity(context,data.getGroupId());
                }
                break;
        }
    }

    private void setDataInfo() {
    }
}
