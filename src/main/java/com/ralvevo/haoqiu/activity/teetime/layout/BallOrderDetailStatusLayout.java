/*
 * Renders the header of a golf-bag order from a single integer status. initView sizes the header
 * container relative to the screen width. updateViewWithData maps each known status to a title
 * string and a background icon, and for the two refund statuses it also shows a second line of
 * text.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class BallOrderDetailStatusLayout extends BaseXMLLayout<Integer> {


    ImageView mIvBg;
    ConstraintLayout mClStatus;
    TextView mTvStatus1;
    TextView mTvStatus2;

    public BallOrderDetailStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mIvBg = rootView.findViewById(R.id.iv_bg);
        mClStatus = rootView.findViewById(R.id.cl_status);
        mTvStatus1 = rootView.findViewById(R.id.tv_status1);
        mTvStatus2 = rootView.findViewById(R.id.tv_status2);
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams params = mClStatus.getLayoutParams();
        // Keeps a 750:224 width-to-height ratio. Multiplying before dividing keeps integer
        // precision, e.g. a 1080-pixel-wide screen gives 1080 * 224 / 750 = 322 pixels.
        params.height = ScreenUtils.getScreenWidth(context) * 224 / 750;
        mClStatus.setLayoutParams(params);
    }

    @Override
    protected void updateViewWithData() {
        // A null status, or any value outside 1, 2, 3, 4, 6, 7 and 8, leaves the texts, visibility
        // and icon unchanged from the previous update.
        if (null != data) {
            if (data == 6) {//订单已生成
                mTvStatus1.setText(context.getString(R.string.playing_orderlist_wait_pay));
                // Each branch sets the second line's visibility explicitly, because an earlier
                // update may have left it visible with a refund text.
                mTvStatus2.setVisibility(View.GONE);
                mIvBg.setImageResource(R.mipmap.icon_ball_wallet);
            } else if (data == 1) {//待取球包
                mTvStatus1.setText(context.getString(R.string.ball_wait_get_bag));
                mTvStatus2.setVisibility(View.GONE);
                mIvBg.setImageResource(R.mipmap.icon_ball_box);
            } else if (data == 3) {//运输球包
                mTvStatus1.setText(context.getString(R.string.ball_transport));
                mTvStatus2.setVisibility(View.GONE);
                mIvBg.setImageResource(R.mipmap.icon_ball_truck);

            } else if (data == 2) {//已签收球包
                mTvStatus1.setText(context.getString(R.string.ball_qianshou));
                mTvStatus2.setVisibility(View.GONE);
                mIvBg.setImageResource(R.mipmap.icon_ball_bag);
            } else if (data == 4) {//取消

                mTvStatus1.setText(context.getString(R.string.text_order_status_canceled));
                mTvStatus2.setVisibility(View.GONE);
                mIvBg.setImageResource(R.mipmap.icon_ball_cancel);
            } else if (data == 7) {//退款中
                // Statuses 7 and 8 share the cancelled title and icon with status 4 and differ
                // only in the second line's text.
                mTvStatus1.setText(context.getString(R.string.text_order_status_canceled));
                mTvStatus2.setVisibility(View.VISIBLE);
                mIvBg.setImageResource(R.mipmap.icon_ball_cancel);
                mTvStatus2.setText(context.getString(R.string.text_orderstatus_refund));
            } else if (data == 8) {//已退款
                mTvStatus1.setText(context.getString(R.string.text_order_status_canceled));
                mTvStatus2.setVisibility(View.VISIBLE);
                mIvBg.setImageResource(R.mipmap.icon_ball_cancel);
                mTvStatus2.setText(context.getString(R.string.text_orderstatus_refund_complete));
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_detail_status;
    }

}
