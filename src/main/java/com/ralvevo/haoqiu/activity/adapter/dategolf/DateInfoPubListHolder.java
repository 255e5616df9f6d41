/*
 * Binds one published golf-invitation post (YaoBallPubBean) to a recycled list row, in one of two
 * modes read from the adapter's tag on every bind. Mode 0 shows the post's open or closed state,
 * its creation time and the joiner count, and tapping the row opens DateInfoDetailActivity. Mode 1
 * shows the joiner count and expands llChildrenJoin into one child row per joined user.
 * setChildrenJoin reuses those child rows by growing or shrinking the container to match the list.
 * Each child's last-message text arrives through a YunXinMsgUtil callback guarded by a per-bind
 * token.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.YaoBallPubBean;
import cn.com.valralia.tf.YaoJoinBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class DateInfoPubListHolder extends BaseRecyclerViewHolder<YaoBallPubBean> {
    View viewLine;
    TextView tvName;
    TextView tvRight;
    ImageView ivRight;
    ImageView ivGender;
    TextView tvChadian;
    LinearLayout llInforThree;
    TextView tvInforOne;
    TextView tvInforTwo;
    TextView tvInforTwoRight;
    TextView tvInforThree;
    TextView tvPayType;
    TextView tvBottomTip;
    TextView tvBottomCenter;
    TextView tvBottomRight;
    TextView tvBottomTipTime;
    TextView tvBottomTimeCount;
    LinearLayout llBottomTip;
    LinearLayout llChildrenJoin;
    LinearLayout llAll;
    TextView tvCity;
    RelativeLayout llTopHead;
    /**
     * Display mode copied from adapter.getTag() in fillData. 0 is the post-status layout and 1 is
     * the joined-users layout; the click listener reads it when the row is tapped.
     */
    private int type;

    public DateInfoPubListHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        viewLine = convertView.findViewById(R.id.view_line);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvRight = (TextView) convertView.findViewById(R.id.tv_right);
        ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
        ivGender = (ImageView) convertView.findViewById(R.id.iv_gender);
        tvChadian = (TextView) convertView.findViewById(R.id.tv_chadian);
        tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvInforOne = (TextView) convertView.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) convertView.findViewById(R.id.tv_infor_two);
        tvInforTwoRight = (TextView) convertView.findViewById(R.id.tv_infor_two_right);
        tvInforThree = (TextView) convertView.findViewById(R.id.tv_infor_three);
        tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
        tvBottomTip = (TextView) convertView.findViewById(R.id.tv_bottom_tip);
        tvBottomCenter = (TextView) convertView.findViewById(R.id.tv_bottom_center);
        tvBottomRight = (TextView) convertView.findViewById(R.id.tv_bottom_right);
        tvBottomTipTime = (TextView) convertView.findViewById(R.id.tv_bottom_tip_time);
        tvBottomTimeCount = (TextView) convertView.findViewById(R.id.tv_bottom_time_count);
        llBottomTip = (LinearLayout) convertView.findViewById(R.id.ll_bottom_tip);
        llChildrenJoin = (LinearLayout) convertView.findViewById(R.id.ll_children_join);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
        llTopHead=(RelativeLayout)convertView.findViewById(R.id.ll_top_head);
        llInforThree=(LinearLayout) convertView.findViewById(R.id.ll_infor_three);

    }

    @Override
    public void fillData(final YaoBallPubBean data, final int position) {
        super.fillData(data, position);
        // The mode is read before the null check, so it is updated even when there is no data to
        // bind.
        type = (int) adapter.getTag();
        if (data == null) {
            return;
        }
        viewLine.setBackgroundResource(R.color.color_f4f4f4);
        tvBottomCenter.setVisibility(View.VISIBLE);
        tvBottomRight.setVisibility(View.GONE);
        // The top header block is hidden for every mode.
        llTopHead.setVisibility(View.GONE);
        tvInforOne.setText(data.getShowtime());
        tvInforTwo.setText(data.getCourseName());
        tvInforTwoRight.setText(data.getDistance());
        tvInforThree.setText(data.getContent() );
        // The content row is hidden when the post has no content text.
        llInforThree.setVisibility(StringUtils.isEmpty(data.getContent())?View.GONE:View.VISIBLE);

        // Pay-type label: AA posts show the AA label, and every other pay type shows the same
        // single label.
        tvPayType.setText(data.getPayType() == BallYaoPayType.AA ? context.getResources().getString(R.string.text_AA_pay) : context.getResources().getString(R.string.text_mine_pay));

        // Mode 0: status 0 shows the in-progress text in blue, and any other status shows the
        // closed text in grey. The creation time and joiner count are shown, and the joined-user
        // list is hidden.
        if (type == 0) {
            if (data.getStatus() == 0) {//0--进行中
                tvBottomCenter.setText(R.string.text_date_ing);
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
            } else {//已关闭
                tvBottomCenter.setText(R.string.text_closed);
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            llBottomTip.setVisibility(View.VISIBLE);
            tvBottomTipTime.setText(data.getCreatetime());
            // A null or empty joiner list counts as 0.
            int person = data.getJoinUsers() != null && data.getJoinUsers().size() > 0 ? data.getJoinUsers().size() : 0;
            tvBottomTimeCount.setVisibility(View.VISIBLE);
            tvBottomTimeCount.setText(person + context.getResources().getString(R.string.text_join_yao_count));
            llChildrenJoin.setVisibility(View.GONE);
        }
        // Mode 1 puts the joiner count in the centre line in grey and renders the joiners. A mode
        // other than 0 or 1 runs neither block, so the bottom views keep their previous state.
        if (type == 1) {
            final List<YaoJoinBean> joinUsers = data.getJoinUsers();
            int person = data.getJoinUsers() != null && data.getJoinUsers().size() > 0 ? data.getJoinUsers().size() : 0;
            tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvBottomCenter.setText(person + context.getResources().getString(R.string.text_join_yao_count));
            setChildrenJoin(joinUsers);
        }

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 0 navigates. In mode 1 a tap on the row does nothing, and interaction
                // goes through each joiner's own child row.
                if (type == 0) {
                    DateInfoDetailActivity.startIntentActivity(context, data.getYaoid(), position);
                }

            }
        });
    }

    /**
     * 显示已参加的人
     */
    private void setChildrenJoin(final List<YaoJoinBean> joinUsers) {
        // With no joiners the container is hidden and emptied, so a later bind starts again from
        // zero child rows.
        if (joinUsers == null || joinUsers.size() == 0) {
            llChildrenJoin.setVisibility(View.GONE);
            llChildrenJoin.removeAllViews();
            return;
        }
        // Brings the child count to exactly joinUsers.size() so that child i can be bound to user
        // i. Example: 2 children and 5 users inflates 3 more; 5 children and 3 users removes 2.
        if (llChildrenJoin.getChildCount() < joinUsers.size()) {
            setaddView(joinUsers.size() - llChildrenJoin.getChildCount());
        } else if (llChildrenJoin.getChildCount() > joinUsers.size()) {
            reomveChildView(llChildrenJoin.getChildCount(), joinUsers.size());
        }

        for (int i = 0; i < joinUsers.size(); i++) {
            YaoJoinBean yaoJoinBean = joinUsers.get(i);
            // A null entry or an entry without a user is skipped, and its child row keeps whatever
            // it showed before.
            if (yaoJoinBean == null || yaoJoinBean.getUser() == null) {
                continue;
            }
            final UserThriftData userThriftData= new UserThriftData(yaoJoinBean.getUser());
            View join = llChildrenJoin.getChildAt(i);
            // findViewById runs on every bind, because the child rows carry no cached holder.
            final ViewHolder holder = new ViewHolder(join);
            holder.llHeadImageLayout.setHeadData(userThriftData);//头像
            holder.llHeadImageLayout.setOnClickListener(new View.OnClickListener() {//点击头像详情
                @Override
                public void onClick(View v) {
                        UserMainActivity.startUserMainActivity(context, userThriftData.getMemberId());
                }
            });
            holder.tvName.setText(userThriftData.getNick());//name
            holder.ivGender.setImageResource(userThriftData.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);//性別
            holder.ivGender.setVisibility(userThriftData.getGender() == 2 ? View.GONE : View.VISIBLE);

            int vipLevel = userThriftData.getYungaoVipLevel() != null ? userThriftData.getYungaoVipLevel().getValue() : 0;
            VipManager.setIconShow(holder.ivNewVip, vipLevel);
//                通过云信获取消息最近消息内容和时间
            final Object bindToken = new Object();
            // A new token is stored on the child row for each bind. The callback below writes only
            // if the row still holds the same token, so a reply that arrives after the row has
            // been rebound to another user is dropped.
            join.setTag(R.id.tv_message, bindToken);
            YunXinMsgUtil.getYXLastMessage(userThriftData.getImAccount(), new YunXinMsgUtil.onMessageListener() {
                @Override
                public void getMessageContent(String message, String time) {
                    if (join.getTag(R.id.tv_message) != bindToken) return;
                    holder.tvRight.setText(time);
                    holder.tvMessage.setText(message);

                }
            });
            // Tapping a joiner's child row opens a chat with that user's IM account, nickname,
            // member id and avatar URL.
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        MessageChatActivity.startMessageChatActivity(context, userThriftData.getImAccount(), userThriftData.getNick(), userThriftData.getMemberId(), userThriftData.getHeadUrl());

                }
            });
        }
        // Shown only after every child row has been bound.
        llChildrenJoin.setVisibility(View.VISIBLE);
    }

    //    增加参加人头像
    private void setaddView(int count) {
        for (int i = 0; i < count; i++) {
            // Each extra row is inflated from layout_date_golf_join with no parent and then
            // appended at the end of the container.
            final View inflaterAddView = View.inflate(context, R.layout.layout_date_golf_join, null);
            llChildrenJoin.addView(inflaterAddView);
        }
    }

    //删除 多余头像
    private void reomveChildView(int childCount, int size) {
        // Removes childCount minus size rows, always at index 0, so the surplus comes off the
        // front. Example: childCount 5 and size 3 removes the first two rows, and the last three
        // remain.
        for (int i = 0; i < (childCount - size); i++) {
            llChildrenJoin.removeViewAt(0);
        }
    }

    /**
     * Lookups for one joined-user child row. The views come from layout_date_golf_join, and a new
     * instance is built for each child on every bind.
     */
    class ViewHolder {
        HeadImageLayout llHeadImageLayout;
        TextView tvName;
        ImageView ivGender;
        TextView tvRight;
        TextView tvMessage;
        LinearLayout llAll;
        ImageView ivNewVip;

        ViewHolder(View view) {
            llHeadImageLayout = (HeadImageLayout) view.findViewById(R.id.ll_HeadImageLayout);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivGender = (ImageView) view.findViewById(R.id.iv_gender);
            tvRight = (TextView) view.findViewById(R.id.tv_right);
            tvMessage = (TextView) view.findViewById(R.id.tv_message);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            ivNewVip = (ImageView) view.findViewById(R.id.iv_new_vip);
        }
    }

}
