/*
 * Binds a home-feed cell for a live video: a cover image sized to a 16:9 box, a title, pay and
 * watch text, a status label, and a user header drawn by a nested TopicUserInfroHolder. fillData
 * builds a TopicInfo from the cell's time and user data, hands it to the nested holder, and
 * registers this holder as its follow callback. When a follow changes, onFollowBack refreshes the
 * header. It then copies the new follow status into every topic, activity or live cell in the
 * shared adapter list that belongs to the same member, and notifies the adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.IndexInfoService.LiveVideoInfo;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class CommendLiveViewHodler extends BaseRecyclerViewHolder<IndexCellBean> implements TopicOperaFollowListener {

    TextView mTvLiveTitle;//标题
    ImageView mIvTopicLive;//封面
    TextView mTvStatus;//状态
    TextView mTvLeftBottom;
    TextView mTvRightBottom;//观看信息
    LinearLayout mLlNewAll;

    /**
     * Header holder shared by each bind of this row; fillData refreshes it and setListener routes
     * its follow events back here.
     */
    public TopicUserInfroHolder mTopicUserInfroHolder;
    private int width;
    private int height;

    public CommendLiveViewHodler(View layout, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(layout, context, baseAdapter);

        mTvLiveTitle = (TextView) layout.findViewById(R.id.tv_live_title);
        mIvTopicLive = (ImageView) layout.findViewById(R.id.iv_topic_live);
        mTvStatus = (TextView) layout.findViewById(R.id.tv_status);
        mTvLeftBottom = (TextView) layout.findViewById(R.id.tv_left_bottom);
        mTvRightBottom = (TextView) layout.findViewById(R.id.tv_right_bottom);
        mLlNewAll = (LinearLayout) layout.findViewById(R.id.ll_new_all);

        // The context is cast to Activity here, so constructing this holder with any other context
        // throws ClassCastException.
        mTopicUserInfroHolder = new TopicUserInfroHolder((Activity) context, layout.findViewById(R.id.topic_head_user_layout), 0, null, 0, -2);

        // Width is the screen width minus the margin_val_i6_30px dimension on each side, and
        // height keeps 16:9 by integer division. For example, a 1080px screen with 45px margins
        // gives a width of 990 and a height of 990*9/16 = 556.
        width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        height = width * 9 / 16;

    }

    @Override
    public void fillData(IndexCellBean indexCellBean, int position) {
        super.fillData(indexCellBean, position);
        LiveVideoInfo liveVideoInfo = indexCellBean.getLiveVideoInfo();
        // A cell with no live info returns before sizing, text, header or margin are touched.
        if (liveVideoInfo == null) {
            return;
        }

        // Writes the precomputed cover size on every bind, then requests layout so the size is
        // measured.
        mIvTopicLive.getLayoutParams().width = width;
        mIvTopicLive.getLayoutParams().height = height;
        mIvTopicLive.requestLayout();

        mTvLeftBottom.setText(liveVideoInfo.getPayInfo());
        mTvRightBottom.setText(liveVideoInfo.getWatchInfo());
        mTvLiveTitle.setText(liveVideoInfo.getContentDescription());

        mTvStatus.setVisibility(View.VISIBLE);
        // Living and offLine have their own labels; any other status value, including null, falls
        // to the replay label.
        if (liveVideoInfo.getLiveStatus() == LiveVideoStatus.living) {
            mTvStatus.setText("直播中");
        } else if (liveVideoInfo.getLiveStatus() == LiveVideoStatus.offLine) {
            mTvStatus.setText("直播结束");
        } else {
            mTvStatus.setText("回放");
        }


        if (context instanceof Activity) {
            GlideImageUtil.Load((Activity) context, mIvTopicLive, liveVideoInfo.getPicUrl());
        } else {
            GlideImageUtil.Load(context, mIvTopicLive, liveVideoInfo.getPicUrl());
        }

        // Only the time and a source marker are set here; setHeadData fills in the user fields
        // before the header is refreshed.
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setTopic_time(indexCellBean.getObjTimeStr());
        topicInfo.setComeFrom(2);
        setHeadData(topicInfo);
        setModeData(topicInfo);
        setListener();
        setLayoutBottom();

    }

    /**
     * Copies the cell's user fields into both the header data and the topic info. With no user
     * info, an empty header object is still attached.
     */
    private void setHeadData(TopicInfo topicInfo) {
        UserHeadData userHeadData = new UserHeadData();
        if (data.getUserInfo() != null) {
            topicInfo.setDisplay_name(data.getUserInfo().getNick());
            userHeadData.setMember_id(data.getUserInfo().getMemberId());
            userHeadData.setDisplay_name(data.getUserInfo().getNick());
            userHeadData.setHead_image(data.getUserInfo().getHeadUrl());
            userHeadData.setMember_rank(data.getUserInfo().getMemberRank());
            userHeadData.setMember_vip(data.getUserInfo().isIsVip());
            topicInfo.setMember_id(data.getUserInfo().getMemberId());
            topicInfo.setMember_rank(data.getUserInfo().getMemberRank());
        }
        topicInfo.setUser(userHeadData);
        // A missing follow status is stored as 0.
        int followStatus = data.getFollowStatus() != null ? data.getFollowStatus().getValue() : 0;
        topicInfo.setIs_followed(followStatus);
    }

    /**
     * With n items, position n-1 gets a zero bottom margin and every other position gets the
     * margin_val_i6_18px dimension. The cast requires the row root to carry
     * RecyclerView.LayoutParams.
     */
    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
        } else {
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
        }
        mLlNewAll.requestLayout();
    }

    public void setModeData(TopicInfo topicInfo) {
        // A null topic leaves the header as it was.
        if (topicInfo == null) {
            return;
        }
        mTopicUserInfroHolder.refreshData(topicInfo, 0);
    }

    public void setListener() {
        mTopicUserInfroHolder.setTopicOperaFollowListener(this);
    }

    @Override
    public void onFollowBack(TopicInfo topicInfo, int position) {
        // Example: if cells at positions 0 and 2 are topic or live cells of member 7 and the
        // follow was for member 7, both get FollowStatus.findByValue of the new value and
        // notifyItemChanged. Cells without user info are skipped. notifyDataSetChanged then
        // redraws every row.
        mTopicUserInfroHolder.refreshData(topicInfo, 0);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ((((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.TOPIC || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.ACTIVITY || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.LIVE) && ((IndexCellBean) adapter.getData().get(i)).getUserInfo() != null && ((IndexCellBean) adapter.getData().get(i)).getUserInfo().getMemberId() == topicInfo.getMember_id()) {
                ((IndexCellBean) adapter.getData().get(i)).setFollowStatus(FollowStatus.findByValue(topicInfo.getIs_followed()));
                adapter.notifyItemChanged(i);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
