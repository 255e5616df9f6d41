/*
 * Shows the top status block of a member golf invitation: an icon, a status line, the invite time,
 * tip text and the cancel or refuse reason rows. All of these are chosen from the bound
 * InviteBookDetail's BookStatus and from whether the current user sent the invitation.
 * updateViewWithData fills the views. In the wait-for-payment state, and in the wait-for-refund
 * state for the receiving side, it also starts a per-second countdown that MyHandler drives on the
 * main looper. The remaining seconds live in auction_internal_time: message 101 ticks them down,
 * and message 102 ends the countdown by asking the host MemberDateGolfActivity to run request
 * 1703.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.BookStatus;
import cn.com.valralia.tf.invite.InviteBookDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.data.UserManager;

public class MemberDateGolfTopLayout extends BaseXMLLayout<InviteBookDetail> {

    ImageView ivDetailType;
    TextView tvTopStatus;
    TextView tvTopTime;
    LinearLayout llDateGolfDetailTop;
    LinearLayout llTopTip;
    TextView tvTopTip;
    TextView tvTopTip2;
    TextView tvTopTip3;
    TextView tvCancelReasonContent;
    LinearLayout llCancelReason;
    TextView tvRefuseReasonContent;
    LinearLayout llRefuseReason;

    /**
     * While true, each 101 tick keeps counting down. It is set to false while the view is detached
     * from its window with a countdown pending, and set back to true when it is attached again.
     */
    private boolean no_destory = true;
    /**
     * Seconds left in the active countdown, computed from a deadline in milliseconds and lowered
     * by one on every 101 tick; it can go negative when the deadline has already passed.
     */
    private long auction_internal_time;
    /**
     * Replaced on every data bind and set to null once the countdown finishes through message 102.
     */
    private MemberDateGolfTopLayout.MyHandler handler;

    private InviteBookDetail mInviteBookDetail;
    /**
     * True when the book's member id equals the logged-in user's id; it picks which side's wording
     * is shown.
     */
    private boolean isOriginator;


    public MemberDateGolfTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_date_golf_top;
    }

    /**
     * Resumes a countdown that onDetachedFromWindow paused, with the first tick 200 ms after
     * reattaching; the remaining seconds continue from where they stopped and are not recomputed
     * from the deadline.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null && !no_destory) {
            no_destory = true;
            // Clears any queued tick first so that only one 101 chain runs.
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 200);
        }
    }

    /**
     * Pauses only when a tick or an end message is queued, so no_destory goes false only for a
     * live countdown and onAttachedToWindow knows to restart it. A removed 102 is replaced on
     * reattach by a 101 tick, which posts 102 again if the time is still at or below zero.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (handler != null && (handler.hasMessages(101) || handler.hasMessages(102))) {
            handler.removeMessages(101);
            handler.removeMessages(102);
            no_destory = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View v) {
        ivDetailType = (ImageView) v.findViewById(R.id.iv_detail_type);
        tvTopStatus = (TextView) v.findViewById(R.id.tv_top_status);
        tvTopTime = (TextView) v.findViewById(R.id.tv_top_time);
        llDateGolfDetailTop = (LinearLayout) v.findViewById(R.id.ll_date_golf_detail_top);
        llTopTip = (LinearLayout) v.findViewById(R.id.ll_top_tip);
        tvTopTip = (TextView) v.findViewById(R.id.tv_top_tip);
        tvTopTip2 = (TextView) v.findViewById(R.id.tv_top_tip2);
        tvTopTip3 = (TextView) v.findViewById(R.id.tv_top_tip3);
        tvCancelReasonContent = (TextView) v.findViewById(R.id.tv_cancel_reason_content);
        llCancelReason = (LinearLayout) v.findViewById(R.id.ll_cancel_reason);
        tvRefuseReasonContent = (TextView) v.findViewById(R.id.tv_refuse_reason_content);
        llRefuseReason = (LinearLayout) v.findViewById(R.id.ll_refuse_reason);
    }

    /**
     * Rebinds all views from data; null data leaves the previous content in place. Each call drops
     * the previous handler's pending ticks and creates a new handler, so a rebind leaves at most
     * one tick chain running.
     */
    @Override
    protected void updateViewWithData() {
        mInviteBookDetail = data;
        if (mInviteBookDetail == null) {
            return;
        }
        if (handler != null) {
            handler.removeMessages(101);
            handler = null;
        }
        handler = new MemberDateGolfTopLayout.MyHandler();
        int memberId = mInviteBookDetail.getMemberId();
        isOriginator = memberId == UserManager.getMemberId(context);
        // Tip views are reset before the switch because each status sets only the parts it needs.
        // WAIT_RETURN turns tvTopTip2 grey, so the blue colour is restored here.
        llTopTip.setVisibility(View.GONE);
        tvTopTip.setText("");
        tvTopTip2.setText("");
        tvTopTip2.setTextColor(getResources().getColor(R.color.color_249df3));
        tvTopTip3.setText("");
        switch (mInviteBookDetail.getBookStatus()) {
            case CREATE_INVITE:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_waiting);
                tvTopStatus.setText(isOriginator ? "发送邀请成功，等待对方同意" : "约球邀请，待处理");
                if (isOriginator) {
                    llTopTip.setVisibility(View.VISIBLE);
                    tvTopTip.setText("如果对方未在");
                    tvTopTip2.setText(mInviteBookDetail.getShowLastConfirmTime());
                    tvTopTip3.setText("前做出答复,约球邀请将自动关闭");
                } else if (!isOriginator) {
                    llTopTip.setVisibility(View.VISIBLE);
                    tvTopTip.setText("如果您未在");
                    tvTopTip2.setText(mInviteBookDetail.getShowLastConfirmTime());
                    tvTopTip3.setText("前做出答复,约球邀请将自动关闭");
                }
                break;
            case REJECT:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_close);
                tvTopStatus.setText(isOriginator ? "对方拒绝约球" : "您已拒绝约球邀请");
                break;
            case CONFIRM_TIMEOUT:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_close);
                tvTopStatus.setText(isOriginator ? "对方忙碌未答复" : "您超时未答复，约球关闭");
                break;
            case ORDER_STATUS_WAITPAY:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_successed);
                tvTopStatus.setText(isOriginator ? "对方同意邀请" : "您已同意约球邀请");
                if (isOriginator) {
                    // Remaining payment time is the milliseconds to the last pay time, divided by
                    // 1000 with truncation; for example, a deadline 90500 ms away gives 90. The
                    // tip row appears only while time remains, but the texts are set and the first
                    // tick is posted 200 ms later in either case.
                    auction_internal_time = (mInviteBookDetail.getLastPayTime() - System.currentTimeMillis()) / 1000;
                    if (auction_internal_time > 0) {
                        llTopTip.setVisibility(View.VISIBLE);
                    }
                    tvTopTip.setText("如果你未在");
                    tvTopTip2.setText(setCountDownNum(auction_internal_time));
                    tvTopTip3.setText("内完成支付，约球邀请将自动关闭");
                    handler.sendEmptyMessageDelayed(101, 200);
                } else if (!isOriginator) {
                    auction_internal_time = (mInviteBookDetail.getLastPayTime() - System.currentTimeMillis()) / 1000;
                    if (auction_internal_time > 0) {
                        llTopTip.setVisibility(View.VISIBLE);
                    }
                    tvTopTip.setText("如果对方未在");
                    tvTopTip2.setText(setCountDownNum(auction_internal_time));
                    tvTopTip3.setText("内完成支付，约球邀请将自动关闭");
                    handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
            case PAY_TIMEOUT:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_close);
                tvTopStatus.setText(isOriginator ? "超时未支付" : "对方未付款，约球关闭");
                break;
            case PAY_SUCCESS:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_successed);
                tvTopStatus.setText(isOriginator ? "已付款，约球成功" : "对方已支付，约球成功");
                if (isOriginator) {
                    llTopTip.setVisibility(mInviteBookDetail.isCanReturnPrice() ? View.GONE : View.VISIBLE);
                    tvTopTip.setText(mInviteBookDetail.getReturnRemark());
                } else if (!isOriginator) {
                    llTopTip.setVisibility(View.VISIBLE);
                    tvTopTip.setText("约球费用将在开球前30分钟后存入您的账户余额中");
                }
                break;
            case COMPLETED:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_successed);
                tvTopStatus.setText("约球成功");
                break;
            case RETURN:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_successed);
                tvTopStatus.setText(isOriginator ? "退款成功" : "已退款");
                break;
            case WAIT_RETURN:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_successed);
                tvTopStatus.setText("申请退款中");
                if (!isOriginator) {
                    // Only the receiving side counts down to the refund-handling deadline; the
                    // originator sees just the status line.
                    auction_internal_time = (mInviteBookDetail.getLastReturnTime() - System.currentTimeMillis()) / 1000;
                    if (auction_internal_time > 0) {
                        llTopTip.setVisibility(View.VISIBLE);
                    }
                    tvTopTip.setText("如果您未在");
                    tvTopTip2.setText(setCountDownNum(auction_internal_time));
                    tvTopTip2.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTopTip3.setText("内处理，届时将视为同意退款");
                    handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
            case ORDER_STATUS_CANCELED:
                ivDetailType.setImageResource(R.drawable.icon_member_date_detail_close);
                tvTopStatus.setText("已取消约球");
                break;
        }
        // Both reason rows take the same show remark, and visibility alone decides whether it
        // appears as a cancel reason or a refuse reason.
        tvTopTime.setText(getResources().getString(R.string.text_invite_time, DateUtil.formatDateHour(mInviteBookDetail.getInviteTime())));
        llCancelReason.setVisibility(mInviteBookDetail.getBookStatus() == BookStatus.ORDER_STATUS_CANCELED ? View.VISIBLE : View.GONE);
        tvCancelReasonContent.setText(mInviteBookDetail.getShowRemark());
        llRefuseReason.setVisibility(mInviteBookDetail.getBookStatus() == BookStatus.REJECT ? View.VISIBLE : View.GONE);
        tvRefuseReasonContent.setText(mInviteBookDetail.getShowRemark());
    }

    /**
     * Formats seconds as two-digit hours, minutes and seconds with unit labels, capping hours
     * above 99 at 99. For example, 3725 gives hour 1, minute 125/60 = 2 and second 5, so
     * "01小时02分05秒"; 360000 gives 100 hours, which is shown as 99.
     */
    private String setCountDownNum(long auction_internal_time2) {
        String hour = String.valueOf((int) (auction_internal_time2 / 3600));
        String minute = String.valueOf((int) (auction_internal_time2 % 3600 / 60));
        String second = String.valueOf((int) (auction_internal_time2 % 60));
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (Integer.valueOf(hour) > 99) {
            hour = "99";
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        return hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * Chains the countdown: while time is left, the next tick is posted one second later; at zero
     * or below, end message 102 follows after 200 ms.
     */
    private void setWaitForAuctionHolder(long auction_internal_time2) {
        if (auction_internal_time2 > 0) {
            handler.sendEmptyMessageDelayed(101, 1000);

        } else if (auction_internal_time2 <= 0) {
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }

    /**
     * Bound to the main looper so the text updates run on the UI thread; as an inner class it
     * reads and writes the layout's fields directly.
     */
    class MyHandler extends Handler {

        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A tick that arrives while paused is ignored and not reposted, which ends the
                    // chain until onAttachedToWindow starts it again.
                    if (no_destory) {
                        auction_internal_time -= 1;
                        if (tvTopTip2 != null) {
                            tvTopTip2.setText(setCountDownNum(auction_internal_time));
                        }

                        setWaitForAuctionHolder(auction_internal_time);
                    }
                    break;
                case 102:
                    // Clears the layout's current handler so that later attach calls see no active
                    // countdown. The cast requires this layout to sit in a MemberDateGolfActivity;
                    // any other host context throws ClassCastException.
                    if (handler != null) {
                        handler.removeMessages(101);
                        handler.removeMessages(102);
                        handler = null;
                    }
                    ((MemberDateGolfActivity) context).run(1703);
                    break;
                default:
                    break;
            }
        }
    }

}
