/*
 * Fills the headline area of a booking result screen from a Bundle of from_where, type,
 * order_state and an optional order_success_content string. The area has an image view, a top
 * title, a centre line and a bottom line. updateViewWithData chooses texts and visibilities by
 * from_where (3011, 3012 or 3013), and inside 3011 and 3013 also by type. For types 6, 9 and 12,
 * order_state 5 changes the outcome. The image view is looked up but never changed here.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

public class BallCommitSuccessHeadLayout extends BaseXMLLayout<Bundle> {
    /**
     * Looked up in findViewById but not touched by updateViewWithData.
     */
    ImageView mIvIcon;
    /**
     * Top title; every handled branch sets its text.
     */
    TextView mTvTop;
    /**
     * 底部的文案
     */
    TextView mTvBottom;
    /**
     * 中间的文案，有传入的文案时，用传入的文案代替。
     */
    TextView mTvCenter;

    public BallCommitSuccessHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_commit_success_head;
    }

    @Override
    protected void findViewById(View view) {
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvTop = view.findViewById(R.id.tv_top);
        mTvBottom = view.findViewById(R.id.tv_bottom);
        mTvCenter = view.findViewById(R.id.tv_center);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        if (null == data) {
            return;
        }
        // All three ints default to 0; a from_where of 0 matches no branch, so the views keep
        // their layout defaults or earlier values.
        int mType = data.getInt("type", 0);
        int from_where = data.getInt("from_where",0);
        int order_state = data.getInt("order_state", 0);
        // May be null; TextUtils.isEmpty treats null and empty alike, so either case falls through
        // to the type switch.
        String order_success_content = data.getString("order_success_content");

        if (from_where == 3011) {
            // Supplied success text takes priority over every 3011 type case: the top shows the
            // submit text and the centre line shows the supplied text, left-aligned, with the
            // bottom line hidden.
            if (!TextUtils.isEmpty(order_success_content)) {
                mTvTop.setText(context.getString(R.string.submit_success));
                mTvCenter.setGravity(Gravity.LEFT);
                mTvCenter.setVisibility(View.VISIBLE);
                mTvCenter.setText(order_success_content);
                mTvBottom.setVisibility(GONE);
            } else {
                // Types 1, 4, 7, 10 and 13 show only the booking-success title. Types 2, 5, 8 and
                // 11 add the message-notice line under different titles. Type 3 adds the
                // merchant-confirm line plus a bottom note. Types 6, 9 and 12 depend on
                // order_state. Any other type leaves all three text views as they were.
                switch (mType){
                    case 1:
                    case 4:
                    case 7:
                    case 10:
                    case 13:
                        mTvTop.setText(context.getString(R.string.text_book_succuse));
                        mTvCenter.setVisibility(GONE);
                        mTvBottom.setVisibility(GONE);
                        break;
                    case 2:
                        mTvTop.setText(context.getString(R.string.submit_success));
                        mTvCenter.setVisibility(VISIBLE);
                        mTvCenter.setText(context.getString(R.string.ball_message_notice));
                        mTvBottom.setVisibility(GONE);
                        break;
                    // Type 3 is the only 3011 case that shows the bottom line regardless of
                    // order_state.
                    case 3:
                        mTvTop.setText(context.getString(R.string.submit_success));
                        mTvCenter.setVisibility(VISIBLE);
                        mTvCenter.setText(context.getString(R.string.ball_merchant_confirm));
                        mTvBottom.setVisibility(VISIBLE);
                        mTvBottom.setText(context.getString(R.string.text_war_confirm_qiuwei));
                        break;
                    case 5:
                    case 8:
                    case 11:
                        mTvTop.setText(context.getString(R.string.text_orderstatus_pay_suc));
                        mTvCenter.setVisibility(VISIBLE);
                        mTvCenter.setText(context.getString(R.string.ball_message_notice));
                        mTvBottom.setVisibility(GONE);
                        break;
                    case 6:
                    case 9:
                    case 12:
                        // order_state 5 gives the same arrangement as type 3 but with the
                        // pay-to-order bottom note; any other state matches the plain
                        // booking-success case.
                        if (order_state == 5){
                            mTvTop.setText(context.getString(R.string.submit_success));
                            mTvCenter.setVisibility(VISIBLE);
                            mTvCenter.setText(context.getString(R.string.ball_merchant_confirm));
                            mTvBottom.setVisibility(VISIBLE);
                            mTvBottom.setText(context.getString(R.string.text_war_confirm_qiuwei_pay_to_order));
                        }else {
                            mTvTop.setText(context.getString(R.string.text_book_succuse));
                            mTvCenter.setVisibility(GONE);
                            mTvBottom.setVisibility(GONE);
                        }
                        break;
                }
            }
        } else if (from_where == 3012) {
                // 3012 ignores type and order_state and always shows the same title and centre
                // line.
                mTvTop.setText(context.getString(R.string.text_book_success_info));
                mTvCenter.setVisibility(VISIBLE);
                mTvCenter.setText(context.getString(R.string.ball_has_bag_order));
                mTvBottom.setVisibility(GONE);
        } else if (from_where == 3013){
            // For 3013 the bottom line is always hidden before the type switch, so only the top
            // and centre vary. Types 1, 2 and 3 have no case here and leave the top and centre
            // unchanged.
            mTvBottom.setVisibility(GONE);
            switch (mType){
                case 4:
                case 7:
                case 10:
                case 13:
                    mTvTop.setText(context.getString(R.string.text_orderstatus_pay_suc));
                    mTvCenter.setVisibility(VISIBLE);
                    mTvCenter.setText(context.getString(R.string.ball_has_bag_club_order));
                    break;
                case 5:
                case 8:
                case 11:
                    mTvTop.setText(context.getString(R.string.text_orderstatus_pay_suc));
                    mTvCenter.setVisibility(GONE);
                    break;
                case 6:
                case 9:
                case 12:
                    // With order_state 5 the centre shows the wait-for-confirmation text.
                    // Otherwise the top shows the pay-success info title, with the same club-order
                    // centre line as types 4, 7, 10 and 13.
                    if (order_state == 5){
                        mTvTop.setText(context.getString(R.string.submit_success));
                        mTvCenter.setVisibility(VISIBLE);
                        mTvCenter.setText(context.getString(R.string.ball_wait_confirm_result));
                    }else {
                        mTvTop.setText(context.getString(R.string.text_pay_success_info));
                        mTvCenter.setVisibility(VISIBLE);
                        mTvCenter.setText(context.getString(R.string.ball_has_bag_club_order));
                    }
                    break;
            }
        }
    }
}
