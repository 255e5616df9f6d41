/*
 * Shows the order number, course order number and the creation, payment and cancellation times of
 * a golf bag order from a GolfBagOrderDetailBean. updateViewWithData first hides the payment and
 * cancellation rows. It fills the rows only when the first GolfBagSimpleBean carries a book
 * status. It then re-shows the payment and/or cancellation row according to that status.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.com.valralia.tf.sendgolfbag.GolfBagBookStatus;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailOtherItemView;

import java.util.List;

public class BallOrderDetailOtherLayout extends BaseXMLLayout<GolfBagOrderDetailBean> {

    BallOrderDetailOtherItemView mDivOrderCode;
    BallOrderDetailOtherItemView mDivClubOrderCode;
    BallOrderDetailOtherItemView mDivCreateTime;
    BallOrderDetailOtherItemView mDivPayTime;
    BallOrderDetailOtherItemView mDivCancelTime;

    public BallOrderDetailOtherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_detail_other;
    }

    @Override
    protected void findViewById(View view) {
        mDivOrderCode = view.findViewById(R.id.div_order_code);
        mDivClubOrderCode = view.findViewById(R.id.div_club_order_code);
        mDivCreateTime = view.findViewById(R.id.div_create_time);
        mDivPayTime = view.findViewById(R.id.div_pay_time);
        mDivCancelTime = view.findViewById(R.id.div_cancel_time);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

        // 隐藏支付时间和取消时间
        hideAllItem();

        // Requires data to be set. With a null or empty list, or no book status on the first
        // entry, the text rows keep earlier values and only the two time rows end up hidden.
        List<GolfBagSimpleBean> golfBagSimpleBeanList = data.getGolfBagSimpleBeanList();
        if (null != golfBagSimpleBeanList && golfBagSimpleBeanList.size() > 0) {

            GolfBagBookStatus bookStatus = golfBagSimpleBeanList.get(0).getBookStatus();

            if (bookStatus != null) {

                // 订单编号
                mDivOrderCode.setDesc(String.valueOf(data.getGolfBagOrderId()));

                // 创建时间
                mDivCreateTime.setDesc(data.getCreateTime());

                // 支付时间
                mDivPayTime.setDesc(data.getPayTime());

                // 取消时间
                mDivCancelTime.setDesc(data.getCancelTime());

                // 球场订单编号
                if (data.getTeeTimeBookId() > 0) {
                    // The course order row shows only for a positive tee-time booking id; 0 or a
                    // negative id hides it.
                    mDivClubOrderCode.setVisibility(View.VISIBLE);
                    mDivClubOrderCode.setDesc(String.valueOf(data.getTeeTimeBookId()));
                } else {
                    mDivClubOrderCode.setVisibility(View.GONE);
                }

                // 根据不同的状态判断是否显示 支付时间、取消时间
                if (bookStatus == GolfBagBookStatus.PAY_SUCCESS) {
                    // PAY_SUCCESS, IN_THE_TRANSPORT and SIGNSUCCESS show only the payment time.
                    // ORDER_STATUS_CANCELED shows only the cancellation time, and WAIT_RETURN and
                    // RETURN show both. Any other status keeps both rows hidden, though their
                    // texts were still set above.
                    mDivPayTime.setVisibility(VISIBLE);
                } else if (bookStatus == GolfBagBookStatus.IN_THE_TRANSPORT) {
                    mDivPayTime.setVisibility(VISIBLE);
                } else if (bookStatus == GolfBagBookStatus.SIGNSUCCESS) {
                    mDivPayTime.setVisibility(VISIBLE);
                } else if (bookStatus == GolfBagBookStatus.ORDER_STATUS_CANCELED) {
                    mDivCancelTime.setVisibility(VISIBLE);
                } else if (bookStatus == GolfBagBookStatus.WAIT_RETURN) {
                    mDivPayTime.setVisibility(VISIBLE);
                    mDivCancelTime.setVisibility(VISIBLE);
                } else if (bookStatus == GolfBagBookStatus.RETURN) {
                    mDivPayTime.setVisibility(VISIBLE);
                    mDivCancelTime.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏支付时间和取消时间
     */
    private void hideAllItem() {
        // The reset is needed on every update because the status branches only ever make these
        // rows visible. Without it, a change from RETURN to PAY_SUCCESS would leave the
        // cancellation row showing.
        mDivPayTime.setVisibility(GONE);
        mDivCancelTime.setVisibility(GONE);
    }
}
