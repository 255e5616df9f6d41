/*
 * Shows a booked club order in a dialog. The order number, tee time and price explanation come
 * from the Order, and the club name comes from its first OrderX entry.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;

import java.util.ArrayList;

public class BallOrderDialogBookClubLayout extends BaseXMLLayout<Order> {


    BallOrderDetailItemView mDivOrderNum;
    BallOrderDetailItemView mDivClubName;
    BallOrderDetailItemView mDivStartTime;
    BallOrderDetailItemView mDivPayMode;

    public BallOrderDialogBookClubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mDivOrderNum = rootView.findViewById(R.id.div_order_num);
        mDivClubName = rootView.findViewById(R.id.div_club_name);
        mDivStartTime = rootView.findViewById(R.id.div_start_time);
        mDivPayMode = rootView.findViewById(R.id.div_pay_mode);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
        ArrayList<OrderX> order_x = data.getOrder_x();
        // With a null or empty OrderX list the method returns before writing any row, even the
        // rows whose values come from the Order itself.
        if (order_x == null || order_x.size() <= 0)
            return;
        // Only the first entry is read; any further entries do not appear.
        OrderX orderX = order_x.get(0);
        mDivOrderNum.setDesc(data.getOrder_num());
        mDivClubName.setDesc(orderX.getClub_name());
        mDivStartTime.setDesc(data.getTeeTime());
        mDivPayMode.setDesc(data.getCourseOrderPriceExplain());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_dialog_book_club;
    }

}
