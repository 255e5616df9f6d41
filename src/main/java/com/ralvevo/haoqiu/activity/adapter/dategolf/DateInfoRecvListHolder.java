/*
 * Binds one received invitation record into a list row, showing the poster's avatar, name, gender,
 * VIP icon, handicap, membership or city line, time, course, distance, content and pay type, plus
 * a bottom action area. fillData hands the record to the base class and then calls
 * setRecvDateInfo, which resets the bottom views before setting any row-specific state. The bottom
 * area is chosen from status and joinType: an enabled join button, a disabled closed button, or a
 * tip with a strip of joined users' avatars that setBottomJoinData builds. Tapping the join button
 * either posts a JoinYaoEvent on the default EventBus or opens a chat, and tapping the row opens
 * the detail screen.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.YaoBallRecvBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 邀球界面 领球我的 tab
 */

public class DateInfoRecvListHolder extends BaseRecyclerViewHolder<YaoBallRecvBean> {
    HeadImageLayout llHeadImageLayout;
    TextView tvName;
    TextView tvRight;
    ImageView ivGender;
    TextView tvChadian;
    TextView tvMember;
    TextView tvCity;
    TextView tvInforOne;
    TextView tvInforTwo, tvInforTwoRight;
    TextView tvInforThree;//邀球内容
    LinearLayout llInforThree;
    TextView tvPayType;
    TextView tvBottomTip;
    TextView tvBottomCenter, tvBottomRight;
    LinearLayout llChildrenJoin;
    LinearLayout llAll;
    View viewLine;
    LinearLayout llBottomJoin;
    ImageView ivNewVip;
    TextView tvL;

    public DateInfoRecvListHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(convertView, context, baseAdapter);

        //找到视图ID
        llHeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvRight = (TextView) convertView.findViewById(R.id.tv_right);
        ivGender = (ImageView) convertView.findViewById(R.id.iv_gender);
        tvChadian = (TextView) convertView.findViewById(R.id.tv_chadian);
        tvMember = (TextView) convertView.findViewById(R.id.tv_member);
        tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvInforOne = (TextView) convertView.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) convertView.findViewById(R.id.tv_infor_two);
        tvInforTwoRight = (TextView) convertView.findViewById(R.id.tv_infor_two_right);
        tvInforThree = (TextView) convertView.findViewById(R.id.tv_infor_three);
        llInforThree = (LinearLayout) convertView.findViewById(R.id.ll_infor_three);
        tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
        tvBottomTip = (TextView) convertView.findViewById(R.id.tv_bottom_tip);
        tvBottomCenter = (TextView) convertView.findViewById(R.id.tv_bottom_center);
        tvBottomRight = (TextView) convertView.findViewById(R.id.tv_bottom_right);
        llChildrenJoin = (LinearLayout) convertView.findViewById(R.id.ll_children_join);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
        viewLine = convertView.findViewById(R.id.view_line);
        llBottomJoin = (LinearLayout) convertView.findViewById(R.id.ll_bottom_join);
        ivNewVip = (ImageView) convertView.findViewById(R.id.iv_new_vip);
        tvL = (TextView) convertView.findViewById(R.id.tv_l);
        // Space available for joined users' avatars: the screen width minus two dimension offsets.
        // It is computed once per holder. The field initializer further down runs before this
        // constructor body, so this value is the one that stays.
        join_width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px)
                - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_220px);
    }

    /**
     * Handicap value that means "no handicap". A user whose handicap equals it has the handicap
     * label hidden.
     */
    private int chadian = -100;
    private int join_width = 0;

    @Override
    public void fillData(YaoBallRecvBean data, int position) {
        // setRecvDateInfo reads the inherited data and position fields, so it must run after the
        // base fillData call.
        super.fillData(data, position);
        setRecvDateInfo();
    }


    private void setRecvDateInfo() {
        if (data == null)
            return;
        // Resets the bottom area to its default before the branches below change only what
        // differs. Without it, a recycled holder would keep the tip or avatar strip from its
        // previous record.
        llBottomJoin.setVisibility(View.GONE);
        tvBottomCenter.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.VISIBLE);
        tvBottomTip.setVisibility(View.GONE);
        // The divider shows for any non-negative position and is hidden for negative ones.
        viewLine.setVisibility(position >= 0 ? View.VISIBLE : View.GONE);
        viewLine.setBackgroundResource(R.color.color_f4f4f4);
        final UserThriftData user = new UserThriftData(data.getUser());
        llHeadImageLayout.setHeadData(user);
        llHeadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper is built whatever the raw user is, so this check on the raw user
                // decides whether the profile opens.
                if (data.getUser() != null)
                    UserMainActivity.startUserMainActivity(context, user.getMemberId());
            }
        });
        tvName.setText(user.getNick());
        ivGender.setImageResource(user.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
        // Gender 1 shows the male icon and 2 hides the icon; any other value shows the female
        // icon.
        ivGender.setVisibility(user.getGender() == 2 ? View.GONE : View.VISIBLE);
        // A missing VIP level is passed on as level 0.
        int level = user.getYungaoVipLevel() != null ? user.getYungaoVipLevel().getValue() : 0;
        VipManager.setIconShow(ivNewVip, level);
        tvChadian.setVisibility(user.getHandicap() == chadian ? View.GONE : View.VISIBLE);
        // The text is set even when the label is hidden by the check above.
        tvChadian.setText(context.getResources().getString(R.string.text_handicap) + user.getHandicap());

        if (user.isIsVip()) {
            tvMember.setText(context.getString(R.string.text_member_authentication2) + user.getCourseVips());
        } else {
            tvMember.setText(user.getUserDescription());
        }
        // The member line hides when its text is empty, for example for a non-VIP user with an
        // empty description.
        tvMember.setVisibility(StringUtils.isEmpty(tvMember.getText().toString()) ? View.GONE : View.VISIBLE);
        tvCity.setText(user.getCity());
        // The city shows only when the member line is hidden, so at most one of the two appears.
        tvCity.setVisibility(tvMember.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The separator shows only when the handicap is visible and either the city text or the
        // member text is non-empty. It checks the city's text, not its visibility.
        tvL.setVisibility(tvChadian.getVisibility() == View.VISIBLE && (!StringUtils.isEmpty(tvCity.getText().toString()) || !StringUtils.isEmpty(tvMember.getText().toString()))
                ? View.VISIBLE : View.GONE);
        // Layout params are reset to wrap_content on every bind, dropping any params set on these
        // views earlier.
        tvChadian.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCity.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvMember.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvRight.setText(data.getCreatetime());
        tvInforOne.setText(data.getShowtime());
        tvInforTwo.setText(data.getCourseName());
        tvInforTwoRight.setText(data.getDistance());
        tvInforThree.setText(data.getContent());
        llInforThree.setVisibility(StringUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        tvPayType.setText(data.getPayType() == BallYaoPayType.AA ? context.getResources().getString(R.string.text_AA_pay) : context.getResources().getString(R.string.text_other_pay));

        // Four cases follow. Status 0 with joinType 0 gives an enabled join button, and status 0
        // with joinType 1 gives the tip plus avatars. Any other status with joinType 0 gives a
        // disabled closed button, and any other status with any other joinType gives the tip plus
        // avatars.
        if (data.getStatus() == 0) {
            if (data.getJoinType() == 0) {
                tvBottomRight.setText(R.string.add_to);
                tvBottomRight.setBackgroundResource(R.drawable.bg_round_249df3_line_4px);
                tvBottomRight.setTextColor(context.getResources().getColor(R.color.color_249df3));
                // Re-enabling is needed because a recycled holder may have been disabled in the
                // closed branch.
                tvBottomRight.setEnabled(true);
            } else if (data.getJoinType() == 1) {
                //我已领球
                tvBottomCenter.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.GONE);
                tvBottomTip.setVisibility(View.VISIBLE);
                tvBottomTip.setText(R.string.text_i_join_yao);
                setBottomJoinData();
            }
        } else {
            if (data.getJoinType() == 0) {
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText(R.string.text_closed);
                tvBottomRight.setBackgroundResource(R.drawable.bg_round_999999_line);
                tvBottomRight.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvBottomRight.setEnabled(false);
            } else {
                //我已领球
                tvBottomCenter.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.GONE);
                tvBottomTip.setVisibility(View.VISIBLE);
                tvBottomTip.setText(R.string.text_i_join_yao);
                setBottomJoinData();
            }
        }

        // The listener reads data when tapped. joinType 0 tries to join, joinType 1 opens a chat
        // with the poster, and any other value does nothing.
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getJoinType() == 0) {
                    // A record posted by the signed-in member only shows a toast, and no event is
                    // posted.
                    if (data.getMemberid() == UserManager.getMemberId(context)) {
                        ToastUtil.show(context, context.getResources().getString(R.string.text_no_join_myself_yao));
                        return;
                    }
                    // Casts context to Activity. The event carries that activity's class name and
                    // the row position, so a subscriber can tell which screen and row asked to
                    // join.
                    EventBus.getDefault().post(new JoinYaoEvent(data.getYaoid(), data.getMemberid(), data.getHeadimg(), data.getImAccount(), data.getNickname(), ((Activity) context).getClass().getName(), position));
                } else if (data.getJoinType() == 1) {
                    MessageChatActivity.startMessageChatActivity(context, data.getImAccount(), data.getNickname(), data.getMemberid(), data.getHeadimg());
                }
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the invitation id and this row's position.
                DateInfoDetailActivity.startIntentActivity(context, data.getYaoid(), position);
            }
        });
    }

    /**
     * Fills the avatar strip with as many joined users as fit in join_width, then sizes the strip
     * to its children.
     */
    private void setBottomJoinData() {
        // Cleared first so that rebinding does not stack avatars from earlier records.
        llBottomJoin.removeAllViews();
        if (data.getJoinUserList() == null || data.getJoinUserList().size() == 0) {
            llBottomJoin.setVisibility(View.GONE);
            return;
        }
        llBottomJoin.setVisibility(View.VISIBLE);
        int headWidth = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
        //占用的最大个数
        int max_count = join_width / headWidth;
        int count = max_count >= data.getJoinUserList().size() ? data.getJoinUserList().size() : max_count;
        for (int i = 0; i < count; i++) {
            HeadImageLayout headView = new HeadImageLayout(context);
            headView.setHeadData(data.getJoinUserList().get(i));
            // Each avatar gets a fixed square size with equal left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px),
                    context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px));
            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
            headView.setLayoutParams(params);
            llBottomJoin.addView(headView);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llBottomJoin.getLayoutParams();
        // The strip width is the child count times one dimension per avatar. For example, if that
        // dimension resolves to 90 px, three avatars give a 270 px strip.
        lp.width = llBottomJoin.getChildCount() * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_90px);
        llBottomJoin.setLayoutParams(lp);
    }

}
