/*
 * Binds an activity cell: activity text fields, plus a user header handled by a
 * TopicUserInfroHolder built once in the constructor. Each bind builds a new TopicInfo from the
 * cell's time and user info. It then pushes that TopicInfo into the header holder and registers
 * this holder for follow callbacks. When a follow changes, onFollowBack copies the new follow
 * status to every topic, activity or live cell in the adapter list that belongs to the same
 * member, then refreshes the list.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;

/**
 * 推荐的活动
 */

public class CommentActivityViewHodler extends BaseRecyclerViewHolder<IndexCellBean> implements TopicOperaFollowListener {
    TextView tv_content;
    TextView tv_detial;
    TextView tv_time;
    TextView tv_address;
    TextView tv_price;
    LinearLayout mLlNewAll;
    TextView mTvBottom;


    public CommentActivityViewHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_detial = itemView.findViewById(R.id.tv_detial);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_address = itemView.findViewById(R.id.tv_address);
        tv_price = itemView.findViewById(R.id.tv_price);
        mLlNewAll = itemView.findViewById(R.id.ll_new_all);
        mTvBottom = itemView.findViewById(R.id.tv_bottom);
        // The context is cast to Activity without a check, so building this holder with a
        // non-Activity context throws ClassCastException.
        mTopicUserInfroHolder = new TopicUserInfroHolder((Activity) context, itemView.findViewById(R.id.topic_head_user_layout),0,null,0, -2);



    }

    @Override
    public void fillData(IndexCellBean data, final int position) {
        super.fillData(data, position);
        // Returning without activity info skips the header, the listener and the margin steps for
        // this bind.
        if (data.getActivityInfoBean() == null)
            return;
        tv_content.setText(data.getActivityInfoBean().getContentSr());
        tv_detial.setText(data.getActivityInfoBean().getActivityTitle());
        tv_time.setText(data.getActivityInfoBean().getActivityTime());
        // The address line shows the private course name, or an empty string when there is no
        // course.
        tv_address.setText(data.getActivityInfoBean().getPrivateCourseBean() != null ? data.getActivityInfoBean().getPrivateCourseBean().getCourseName() : "");
        tv_price.setText(data.getActivityInfoBean().getCostDescription());
        mTvBottom.setText(data.getActivityInfoBean().getLinkContent());
        // A new TopicInfo is built on each bind. The steps must run in order: setHeadData fills
        // it, setModeData hands it to the header holder, and setListener registers the follow
        // callback.
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setTopic_time(data.getObjTimeStr());
        topicInfo.setComeFrom(3);
        setHeadData(topicInfo);
        setModeData(topicInfo);
        setListener();
        setLayoutBottom();

    }


    /**
     * Reads the holder's `data` field that the base fillData set, not a parameter. Without user
     * info, an empty UserHeadData is still attached, and a null follow status becomes 0.
     */
    private void setHeadData(TopicInfo topicInfo) {
        UserHeadData uData = new UserHeadData();

        if (data.getUserInfo() != null) {
            topicInfo.setDisplay_name(data.getUserInfo().getNick());
            uData.setMember_id(data.getUserInfo().getMemberId());
            uData.setDisplay_name(data.getUserInfo().getNick());
            uData.setHead_image(data.getUserInfo().getHeadUrl());
            uData.setMember_rank(data.getUserInfo().getMemberRank());
            uData.setMember_vip(data.getUserInfo().isIsVip());
            topicInfo.setMember_id(data.getUserInfo().getMemberId());
            topicInfo.setMember_rank(data.getUserInfo().getMemberRank());
        }
        topicInfo.setUser(uData);
        topicInfo.setIs_followed(data.getFollowStatus() != null ? data.getFollowStatus().getValue() : 0);
    }

    /**
     * A null TopicInfo is ignored, and the header keeps its previous content.
     */
    public void setModeData(TopicInfo topicInfo) {
        if (topicInfo == null)
            return;
        mTopicUserInfroHolder.refreshData(topicInfo, 0);
    }

    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
        }
        mLlNewAll.requestLayout();
    }

    public void setListener() {
        mTopicUserInfroHolder.setTopicOperaFollowListener(this);
    }

    public TopicUserInfroHolder mTopicUserInfroHolder;

    @Override
    public void onFollowBack(TopicInfo topicInfo, int itemPostion) {
        mTopicUserInfroHolder.refreshData(topicInfo, 0);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.TOPIC || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.ACTIVITY || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.LIVE) {
                if (((IndexCellBean) adapter.getData().get(i)).getUserInfo() != null && ((IndexCellBean) adapter.getData().get(i)).getUserInfo().getMemberId() == topicInfo.getMember_id()) {
                    ((IndexCellBean) adapter.getData().get(i)).setFollowStatus(FollowStatus.findByValue(topicInfo.getIs_followed()));
                    adapter.notifyItemChanged(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
