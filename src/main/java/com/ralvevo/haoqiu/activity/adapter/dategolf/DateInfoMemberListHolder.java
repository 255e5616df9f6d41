/*
 * Binds one golf-invitation booking (an InviteBookDetail) to a recycled list row: the other
 * player's profile, tee time, course, player count, pay type and a status line. fillData is the
 * only entry point and rewrites every view it touches on each call, because the holder is reused
 * for other bookings. Whether the logged-in user owns the booking (isSelf) picks the wording of
 * both the player-count line and the status text. Tapping the row opens MemberDateGolfActivity for
 * the booking's id.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.InviteBookDetail;
import cn.com.valralia.tf.invite.PayType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 约球邀请我的列表显示
 */

public class DateInfoMemberListHolder extends BaseRecyclerViewHolder<InviteBookDetail> {
    View viewLine;
    HeadImageLayout llHeadImageLayout;
    TextView tvName;
    ImageView ivGender;
    TextView tvRight;
    ImageView ivRight;
    TextView tvChadian;
    TextView tvInforOne;
    TextView tvInforTwo;
    TextView tvInforTwoRight;
    TextView tvInforThree;
    LinearLayout llInforThree;
    TextView tvInforFour;
    TextView tvPayType;
    TextView tvBottomTip;
    TextView tvBottomCenter;
    TextView tvBottomRight;
    TextView tvBottomTipTime;
    TextView tvBottomTimeCount;
    LinearLayout llBottomTip;
    LinearLayout llChildrenJoin;
    LinearLayout llAll;
    TextView tvMember;
    LinearLayout llInforFour;
    TextView tvL;
    TextView tvCity;
    ImageView ivNewVip;
    /**
     * Handicap value that hides tvChadian: when the user's handicap equals -100 the handicap label
     * is not shown.
     */
    private int chadian = -100;

    public DateInfoMemberListHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        viewLine = convertView.findViewById(R.id.view_line);
        llHeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ivGender = (ImageView) convertView.findViewById(R.id.iv_gender);
        tvRight = (TextView) convertView.findViewById(R.id.tv_right);
        ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
        tvChadian = (TextView) convertView.findViewById(R.id.tv_chadian);
        tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvInforOne = (TextView) convertView.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) convertView.findViewById(R.id.tv_infor_two);
        tvInforTwoRight = (TextView) convertView.findViewById(R.id.tv_infor_two_right);
        tvInforThree = (TextView) convertView.findViewById(R.id.tv_infor_three);
        llInforThree = (LinearLayout) convertView.findViewById(R.id.ll_infor_three);
          tvInforFour = (TextView) convertView.findViewById(R.id.tv_infor_four);
        tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
        tvBottomTip = (TextView) convertView.findViewById(R.id.tv_bottom_tip);
        tvBottomCenter = (TextView) convertView.findViewById(R.id.tv_bottom_center);
        tvBottomRight = (TextView) convertView.findViewById(R.id.tv_bottom_right);
        tvBottomTipTime = (TextView) convertView.findViewById(R.id.tv_bottom_tip_time);
        tvBottomTimeCount = (TextView) convertView.findViewById(R.id.tv_bottom_time_count);
        llBottomTip = (LinearLayout) convertView.findViewById(R.id.ll_bottom_tip);
        llChildrenJoin = (LinearLayout) convertView.findViewById(R.id.ll_children_join);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
        tvMember=(TextView)convertView.findViewById(R.id.tv_member);
        llInforFour=(LinearLayout)convertView.findViewById(R.id.ll_infor_four);
        tvL=(TextView)convertView.findViewById(R.id.tv_l);
        ivNewVip = (ImageView) convertView. findViewById(R.id.iv_new_vip);

    }

    @Override
    public void fillData(final InviteBookDetail data, final int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }
        // True when the booking's memberId equals the logged-in member's id; it picks the wording
        // of the person-count line and of the status text in the switch below.
        boolean isSelf = data.getMemberId() == UserManager.getMemberId(context);

        // The bottom-line visibility set here is overridden further down, where tvBottomCenter is
        // made visible and tvBottomRight gone before the status switch.
        tvBottomCenter.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.VISIBLE);
        // A negative position hides the divider; any position of zero or more shows it.
        viewLine.setVisibility(position < 0 ? View.GONE : View.VISIBLE);
        viewLine.setBackgroundResource(R.color.color_f4f4f4);

        llHeadImageLayout.setHeadData(data.getTargetUser());
        final UserThriftData userThriftData=new UserThriftData(data.getTargetUser());
        tvName.setText(userThriftData.getNick());
        ivGender.setImageResource(userThriftData.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
        ivGender.setVisibility(userThriftData.getGender() == 2 ? View.GONE : View.VISIBLE);
        // A missing VIP level is passed on as 0.
        int vipLevel = userThriftData.getYungaoVipLevel() != null ? userThriftData.getYungaoVipLevel().getValue():0;
        VipManager.setIconShow(ivNewVip, vipLevel);
        tvChadian.setVisibility(userThriftData.getHandicap() == chadian ? View.GONE : View.VISIBLE);
        tvChadian.setText(context.getResources().getString(R.string.text_handicap)+userThriftData.getHandicap());
        // A VIP target user gets the authentication prefix followed by their course VIP text;
        // otherwise the line shows the user's own description.
        if(data.getTargetUser().isIsVip()){
            tvMember.setText(context.getString(R.string.text_member_authentication2)+userThriftData.getCourseVips());
        }else {
            tvMember.setText(data.getTargetUser().getUserDescription());//签名
        }

        // The member line is hidden when its text is empty, and the city is shown only while the
        // member line is hidden, so at most one of the two appears. The city view can be visible
        // with empty text.
        tvMember.setVisibility(StringUtils.isEmpty(tvMember.getText().toString())?View.GONE:View.VISIBLE);
        tvCity.setText(userThriftData.getCity());
        tvCity.setVisibility(tvMember.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);

        // AA bookings show the AA label. Otherwise the label depends on whether the target user's
        // id differs from the logged-in member's id.
        tvPayType.setText(data.getPayType() == PayType.AA ? context.getResources().getString(R.string.text_AA_pay) : (userThriftData.getMemberId()!= UserManager.getMemberId(context)?context.getResources().getString(R.string.text_mine_pay):context.getResources().getString(R.string.text_other_pay)));
        // The separator appears only between a visible handicap and some text after it. Example:
        // handicap shown, city "" and member text "" gives GONE; handicap shown with a non-empty
        // city gives VISIBLE.
        tvL.setVisibility(tvChadian.getVisibility()==View.VISIBLE&&(!StringUtils.isEmpty(tvCity.getText().toString())||!StringUtils.isEmpty(tvMember.getText().toString())) ?View.VISIBLE:View.GONE);
        // Each bind gives these three labels fresh wrap-content LinearLayout params, which
        // replaces whatever params the layout file gave them.
        tvChadian.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvMember.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCity.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvRight.setVisibility(View.GONE);

        // Hour of the tee time (00–23). It stays 0 if formatting or parsing throws.
        int hour=0;
        try{
            hour=Integer.parseInt(DateUtil.format(data.getTeeTime(), "HH"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // A tee time in hour 00, or one whose hour could not be read, shows only the date and
        // weekday. Any later hour, for example 08:30, adds the formatted time.
        if(hour>0){
            tvInforOne.setText(DateUtil.formatDate(data.getTeeTime())+" "+DateUtil.formatDay(data.getTeeTime())+" "+DateUtil.formathour(data.getTeeTime()));
        }else {
            tvInforOne.setText(DateUtil.formatDate(data.getTeeTime())+" "+DateUtil.formatDay(data.getTeeTime()));
        }
        tvInforTwo.setText(data.getCourseName());
        tvInforTwoRight.setText(data.getRemote());
        // The third info row is never used for these bookings. The fourth row shows the player
        // count in a self or other template, with the count passed as a string.
        llInforThree.setVisibility(View.GONE);
        llInforFour.setVisibility(View.VISIBLE);
        tvInforFour.setText(context.getString(isSelf?R.string.text_member_date_me_person:R.string.text_member_date_other_person,data.getPersonCount()+""));



        tvBottomCenter.setVisibility(View.VISIBLE);
        tvBottomRight.setVisibility(View.GONE);
        // Blue text marks pending, accepted, paid, completed and refund states, and grey marks
        // rejected, timed-out and cancelled ones. Statuses that have no case here leave
        // tvBottomCenter with the text and colour from this row's previous bind.
        switch (data.getBookStatus()) {
            case CREATE_INVITE:
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText(isSelf?"等待对方同意":"等待处理");
                break;
            case REJECT:
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvBottomCenter.setText(isSelf?"对方拒绝约球":"已拒绝邀请");//对方拒绝约球/已拒绝邀请
                break;
            case CONFIRM_TIMEOUT:
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvBottomCenter.setText(isSelf?"对方忙碌未答复":"超时未答复，约球关闭");//对方忙碌未答复/超时未答复，约球关闭
                break;
            case ORDER_STATUS_CANCELED: {
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvBottomCenter.setText("已取消约球");
                break;
            }
            case PAY_TIMEOUT:
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvBottomCenter.setText(isSelf?"超时未支付":"对方未付款，约球关闭");//超时未支付/对方未付款，约球关闭
                break;
            case ORDER_STATUS_WAITPAY:
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText(isSelf?"对方同意邀请":"已同意邀请");
                break;
            case PAY_SUCCESS: {
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText(isSelf?"已支付":"对方已支付，约球成功");//'已支付/对方已支付，约球成功',
                break;
            }
            case COMPLETED: {
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText("约球成功");
                break;
            }
            case WAIT_RETURN: {
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText("申请退款中");
                break;
            }
            case RETURN: {
                tvBottomCenter.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tvBottomCenter.setText("已退款");
                break;
            }
        }
        // The listener is replaced on every bind, so it always opens the detail screen for the
        // booking bound last.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    MemberDateGolfActivity.startIntentActivity(context, data.getBookId());
            }
        });

    }
}
