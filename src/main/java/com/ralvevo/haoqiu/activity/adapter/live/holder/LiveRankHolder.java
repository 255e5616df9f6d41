/*
 * Binds one row of a live-stream ranking list: nickname, grade badge, rank marker, avatar, live
 * indicator, gift count and follow buttons. fillData reads the ranking type and sort order from
 * the adapter's two tags, then styles the row by its zero-based position. The first three rows get
 * crown images and a bordered avatar, and later rows get a numbered label. Both follow buttons
 * hand the same kind of parameter map to the adapter's connection task with code 1, and a tap on
 * the row opens the user's main page.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.LiveRankBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.live.index.RankList;
import cn.com.valralia.tf.live.index.RankListOrderBy;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

public class LiveRankHolder extends BaseRecyclerViewHolder<LiveRankBean> {
    HeadImageLayout mCivHead;
    TextView mTvRank;
    TextView mTvCount;
    TextView mTvName;
    ImageView mIvStatus;
    TextView mTvFollow;
    TextView mTvHasFollow;
    TextView mTvGrade;
    ImageView mIvCrown;
    ImageView mIvRank;
    LinearLayout mLlGrade;

    /**
     * Looks up each child view once so fillData only has to set values; every id must exist in the
     * item layout with the view type it is cast to.
     */
    public LiveRankHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.mCivHead = (HeadImageLayout) itemView.findViewById(R.id.civ_head);
        this.mTvRank = (TextView) itemView.findViewById(R.id.tv_rank);
        this.mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        this.mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        this.mTvFollow = (TextView) itemView.findViewById(R.id.tv_follow);
        this.mTvHasFollow = (TextView) itemView.findViewById(R.id.tv_has_follow);
        this.mTvGrade = (TextView) itemView.findViewById(R.id.tv_grade);
        this.mIvCrown = (ImageView) itemView.findViewById(R.id.iv_crown);
        this.mIvRank = (ImageView) itemView.findViewById(R.id.iv_rank);
        this.mLlGrade = (LinearLayout) itemView.findViewById(R.id.ll_grade);
    }

    public void fillData(final LiveRankBean data, final int position) {
        super.fillData(data, position);
        // Both tags are read at bind time and captured by the follow listeners, so changing the
        // adapter's tags later only affects rows bound afterwards.
        final RankList rankList = (RankList) this.adapter.getTag();
        final RankListOrderBy rankListOrderBy = (RankListOrderBy) this.adapter.getTag2();
        if (null != data) {
            final User user = data.getUser();
            if (null != user) {
                this.mTvName.setText(user.getNick());
                int grade = user.getGrade();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserMainActivity.startUserMainActivity(context, user.getMemberId());
                    }
                });
                this.mTvGrade.setText(String.valueOf(grade));
                // The grade badge background is chosen by LiveBackgroundManager from the same
                // grade shown in the text.
                LiveBackgroundManager.initBackground(mLlGrade, grade);
                // Positions are zero-based: position 3 is the fourth row and its label is
                // formatted with 4, while positions 0 to 2 are the three crowned rows.
                if (position > 2) {
                    this.mTvRank.setVisibility(View.VISIBLE);
                    this.mIvCrown.setVisibility(View.GONE);
                    this.mIvRank.setVisibility(View.GONE);
                    this.mTvRank.setText(context.getString(R.string.live_rank_pre, position + 1));
                    // Width 0 and a white color undo the border that a crowned binding may have
                    // left on a recycled view.
                    mCivHead.setBorderWidth(0);
                    mCivHead.setBorderColor(Color.WHITE);
                } else {
                    this.mTvRank.setVisibility(View.GONE);
                    this.mIvCrown.setVisibility(View.VISIBLE);
                    this.mIvRank.setVisibility(View.VISIBLE);
                    // Crowned rows share one border width taken from a dimension resource; only
                    // the color and the two images differ by position.
                    mCivHead.setBorderWidth(context.getResources().getDimensionPixelSize(R.dimen.margin_val_3px));
                    if (position == 0) {
                        mCivHead.setBorderColor(Color.parseColor("#ff5551"));
                        mIvCrown.setImageResource(R.mipmap.icon_live_crown_1_2);
                        mIvRank.setImageResource(R.mipmap.icon_live_crown_1_1);
                    } else if (position == 1) {
                        mCivHead.setBorderColor(Color.parseColor("#E9EBFE"));
                        mIvCrown.setImageResource(R.mipmap.icon_live_crown_2_2);
                        mIvRank.setImageResource(R.mipmap.icon_live_crown_2_1);
                    } else {
                        mCivHead.setBorderColor(Color.parseColor("#FEDCC1"));
                        mIvCrown.setImageResource(R.mipmap.icon_live_crown_3_2);
                        mIvRank.setImageResource(R.mipmap.icon_live_crown_3_1);
                    }
                }
                // For the top three rows the VIP flag is cleared on the user bean itself before
                // setHeadData, so the avatar is drawn without it and the change stays on the data.
                if (position == 0 || position == 1 || position == 2) {
                    //有身份要去经
                    user.setIsVip(false);
                }
                this.mCivHead.setHeadData(user);
                // Compared with the member id stored under "member_id"; the signed-in user's own
                // row shows neither follow button.
                if (user.getMemberId() == SharedPreferencesManager.getIntByKey(context, "member_id")) {
                    mTvHasFollow.setVisibility(View.GONE);
                    mTvFollow.setVisibility(View.GONE);
                } else {
                    // Followed and friend both count as followed, so exactly one of the two follow
                    // buttons is visible for other users.
                    mTvHasFollow.setVisibility(data.getIsFollow() == FollowStatus.FOLLOW_STATUS_FOLLOWED || data.getIsFollow() == FollowStatus.FOLLOW_STATUS_FRIEND ? View.VISIBLE : View.GONE);
                    mTvFollow.setVisibility(data.getIsFollow() == FollowStatus.FOLLOW_STATUS_FOLLOWED || data.getIsFollow() == FollowStatus.FOLLOW_STATUS_FRIEND ? View.GONE : View.VISIBLE);
                }
            }
            // Counts are shown divided by 100 with integer division, e.g. 250 shows as 2. The text
            // is set only when exactly one of the two counts is positive; otherwise mTvCount keeps
            // its previous text.
            int gaoQiunum = data.getGaoQiuCount();
            int yunBiNum = data.getYunBiCount();
            if (gaoQiunum > 0 && yunBiNum == 0) {
                this.mTvCount.setText(gaoQiunum / 100 + context.getString(R.string.live_gaoqiu_num));
            } else if (gaoQiunum == 0 && yunBiNum > 0) {
                this.mTvCount.setText(yunBiNum / 100 + context.getString(R.string.text_yunbi));
            }
            // The live indicator shows only while the ranked user's stream state is living.
            this.mIvStatus.setVisibility(data.getLiveSate() == LiveVideoStatus.living ? View.VISIBLE : View.GONE);
            // A user who is not logged in is sent to the login screen. Otherwise the shared
            // mapParams is cleared and filled with position, the current follow value, the ranking
            // type and the order, then passed to the adapter's task 1.
            this.mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.isLogin(context)) {
                        mapParams.clear();
                        mapParams.put("position", position);
                        mapParams.put("isFollow", data.getIsFollow().getValue());
                        mapParams.put("rankList", rankList);
                        mapParams.put("rankListOrderBy", rankListOrderBy);
                        adapter.connectionTaskRun(mapParams, 1);
                    } else {
                        LoginActivity.startIntentActivity(context);
                    }
                }
            });
            // Sends the same map as the follow button; only the isFollow value carried in it
            // differs between the two states.
            this.mTvHasFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.isLogin(context)) {
                        mapParams.clear();
                        mapParams.put("position", position);
                        mapParams.put("isFollow", data.getIsFollow().getValue());
                        mapParams.put("rankList", rankList);
                        mapParams.put("rankListOrderBy", rankListOrderBy);
                        adapter.connectionTaskRun(mapParams, 1);
                    } else {
                        LoginActivity.startIntentActivity(context);
                    }
                }
            });
        }
    }
}
