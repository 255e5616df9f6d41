/*
 * Renders the central summary block of a member golf-invite detail screen from an
 * InviteBookDetail: the other party's avatar and nick, the tee time, course, party size, pay mode
 * and amount, and an optional refund link. findViewById binds the views and registers this class
 * as the click listener for the chat, party-size and refund views. updateViewWithData fills them
 * from the inherited data field and caches that object, the target's memberId and isOriginator for
 * the click handlers. The booking status and whether the invite's member id matches the
 * UserManager member id decide the colour and visibility of the amount and the party-size button.
 * A chosen party size is forwarded to the hosting MemberDateGolfActivity.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.invite.InviteBookDetail;
import cn.com.valralia.tf.invite.PayType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.CourtChooseDialog;

public class MemberDateGolfCenterLayout extends BaseXMLLayout<InviteBookDetail> implements View.OnClickListener {
    //头像昵称
    HeadImageLayout llHeadImageLayout;
    TextView tvName;
    TextView tvSingleChat;
    LinearLayout llCenterChat;
    /**
     * Cached copy of data so the click handlers can reach the booking after updateViewWithData has
     * run.
     */
    private InviteBookDetail bookDetail;
    /**
     * True when the invite's member id equals the current UserManager member id; it selects the
     * first-person or other-party strings and gates the party-size button.
     */
    private boolean isOriginator;
    /**
     * Target user's member id, or 0 when there is no target user; the avatar listener reads it at
     * click time, so it reflects the latest update.
     */
    private   int memberId;

    public MemberDateGolfCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        llHeadImageLayout = (HeadImageLayout) view.findViewById(R.id.ll_HeadImageLayout);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvSingleChat = (TextView) view.findViewById(R.id.tv_single_chat);
        llCenterChat = (LinearLayout) view.findViewById(R.id.ll_center_chat);
        tvInforOne = (TextView) view.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) view.findViewById(R.id.tv_infor_two);
        tvInforTwoRight = (TextView) view.findViewById(R.id.tv_infor_two_right);

        tvInforThree = (TextView) view.findViewById(R.id.tv_infor_three);
        tvInforFour = (TextView) view.findViewById(R.id.tv_infor_four);
        LLCenterInfor = (LinearLayout) view.findViewById(R.id.LL_center_infor);
        tvPayMode = (TextView) view.findViewById(R.id.tv_pay_mode);
        tvPayCount = (TextView) view.findViewById(R.id.tv_pay_count);
        llPayMode = (LinearLayout) view.findViewById(R.id.ll_pay_mode);
        llDateGolfDetailCenter = (LinearLayout) view.findViewById(R.id.ll_date_golf_detail_center);
        tvChoosePerson = (TextView) view.findViewById(R.id.tv_choose_person);
        tvRoundTip = (TextView) view.findViewById(R.id.tv_round_tip);
        // Only these three views dispatch to onClick, which switches on their ids.
        view.findViewById(R.id.tv_single_chat).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_person).setOnClickListener(this);
        view.findViewById(R.id.tv_round_tip).setOnClickListener(this);

    }

    //信息一
    TextView tvInforOne;
    //信息二
    TextView tvInforTwo;
    //信息三
    TextView tvInforThree;
    //信息四
    TextView tvInforFour;
    //左边信息
    LinearLayout LLCenterInfor;
    //模式
    TextView tvPayMode;
    TextView tvPayCount;
    LinearLayout llPayMode;
    LinearLayout llDateGolfDetailCenter;
    TextView tvInforTwoRight;
    TextView tvChoosePerson;
    //退款
    TextView tvRoundTip;

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_date_golf_center;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void updateViewWithData() {
        // Re-enabled on every refresh because picking a party size disables it.
        tvChoosePerson.setEnabled(true);
        this.bookDetail = data;
        // With no data the views keep whatever they showed before.
        if (this.bookDetail == null) {
            return;
        }
        User targetUser = data.getTargetUser();
        memberId = targetUser == null ? 0 : this.bookDetail.getTargetUser().getMemberId();
        isOriginator = data.getMemberId() == UserManager.getMemberId(context);
        llHeadImageLayout.setHeadData(data.getTargetUser());
        llHeadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, memberId);
            }
        });
        tvName.setText(data.getTargetUser() != null ? data.getTargetUser().getNick() : "");
        // hour stays 0 when the tee time cannot be formatted or parsed, and the time of day is
        // then left out; a tee time in the 00 hour also parses to 0 and shows only the date and
        // weekday.
        int hour = 0;
        try {
            hour = Integer.parseInt(DateUtil.format(data.getTeeTime(), "HH"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hour > 0) {

            tvInforOne.setText(DateUtil.formatDate(data.getTeeTime()) + " " + DateUtil.formatDay(data.getTeeTime()) + " " + DateUtil.formathour(data.getTeeTime()));
        } else {
            tvInforOne.setText(DateUtil.formatDate(data.getTeeTime()) + " " + DateUtil.formatDay(data.getTeeTime()));
        }
        tvInforTwo.setText(data.getCourseName());
        tvInforTwoRight.setText(data.getRemote());
        // The party count is passed to the format string as text.
        tvInforThree.setText(context.getString(isOriginator ? R.string.text_member_date_me_person : R.string.text_member_date_other_person, data.getPersonCount() + ""));
        // AA pay wins; otherwise the creator sees the own-pay text and anyone else sees the
        // other-pay text.
        tvPayMode.setText(data.getPayType() == PayType.AA ? context.getString(R.string.text_AA_pay) : isOriginator ? context.getString(R.string.text_mine_pay) : context.getString(R.string.text_other_pay));

        // The amount is divided by 100 before display; these lines set the defaults for every
        // status so a refreshed view does not keep an earlier status's look, and the switch below
        // overrides only what differs.
        tvPayCount.setText("￥" + data.getPayAmount() / 100);
        tvPayCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_i6_32pt));
        tvPayCount.setVisibility(View.VISIBLE);
        tvChoosePerson.setVisibility(View.GONE);
        tvRoundTip.setVisibility(!StringUtils.isEmpty(data.getReturnText()) ? View.VISIBLE : View.GONE);
        tvRoundTip.setText(data.getReturnText());

        // Statuses not listed keep the blue-less defaults set above.
        switch (data.getBookStatus()) {
            // While awaiting a response the amount line becomes a smaller-text note, and both the
            // note and the party-size button are shown only to the creator.
            case CREATE_INVITE:  // 待响应
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));

                tvPayCount.setVisibility(isOriginator ? View.VISIBLE : View.GONE);
                tvPayCount.setText("待对方同意约球后，反馈打球费用");
                tvPayCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_i6_28pt));
                tvChoosePerson.setVisibility(isOriginator ? View.VISIBLE : View.GONE);
                break;
            // Rejected, expired, cancelled and payment-timeout states grey the amount and hide it
            // when the amount is 0 or less.
            case REJECT: // 已拒绝
                tvPayCount.setTextColor(getResources().getColor(R.color.color_999999));
                tvPayCount.setVisibility(data.getPayAmount() > 0 ? View.VISIBLE : View.GONE);

                break;
            case CONFIRM_TIMEOUT: // 已过期
                tvPayCount.setTextColor(getResources().getColor(R.color.color_999999));
                tvPayCount.setVisibility(data.getPayAmount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case ORDER_STATUS_CANCELED://已取消
                tvPayCount.setTextColor(getResources().getColor(R.color.color_999999));
                tvPayCount.setVisibility(data.getPayAmount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case PAY_TIMEOUT://支付超时
                tvPayCount.setVisibility(data.getPayAmount() > 0 ? View.VISIBLE : View.GONE);
                tvPayCount.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            // While payment is pending the creator can still change the party size.
            case ORDER_STATUS_WAITPAY://待支付
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));
                tvChoosePerson.setVisibility(isOriginator ? View.VISIBLE : View.GONE);
                break;
            // Paid, completed and refund states keep the amount visible, in blue.
            case PAY_SUCCESS:// 已支付
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));
                break;
            case COMPLETED:  // 已结束：约球成功
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));
                break;
            case WAIT_RETURN: //待退款
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));
                break;
            case RETURN:  //已退款
                tvPayCount.setTextColor(getResources().getColor(R.color.color_249df3));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_single_chat:
                setIntentMessageActivity(bookDetail);
                break;
            case R.id.tv_choose_person:
                setChoosePersonCount();
                break;
            // Opens refund details using the id of the cached booking.
            case R.id.tv_round_tip:
                //退款
                MemberRefundDetailActivity.startIntentActivity(context, bookDetail.getBookId());

                break;
        }
    }

    /**
     * 选择人数
     */
    private void setChoosePersonCount() {
        // The picker offers party sizes of 1 to 4.
        String[] people = {"1", "2", "3", "4"};
        CourtChooseDialog chooseDialog = new CourtChooseDialog(context, people);
        chooseDialog.setResultListener(new CourtChooseDialog.ResultListener() {
            @Override
            public void onData(String data, int position) {
                // The label is rebuilt from the count held in bookDetail, the picked string is
                // parsed and handed to the context, which must be a MemberDateGolfActivity, and
                // the button stays disabled until the next updateViewWithData.
                tvInforThree.setText((isOriginator ? "我方" : "对方") + bookDetail.getPersonCount() + "人");
                ((MemberDateGolfActivity) context).choosePersonCount(Integer.valueOf(data));
                tvChoosePerson.setEnabled(false);
            }
        });
        chooseDialog.show();
    }

    private void setIntentMessageActivity(InviteBookDetail data) {
        // Does nothing without a booking or target user, since the chat needs the target's IM
        // account, nick, id and avatar.
        if (data == null || data.getTargetUser() == null) return;
        User user = data.getTargetUser();
        MessageChatActivity.startMessageChatActivity(context, user.getImAccount(), user.getNick(), user.getMemberId(), user.getHeadUrl());
    }
}
