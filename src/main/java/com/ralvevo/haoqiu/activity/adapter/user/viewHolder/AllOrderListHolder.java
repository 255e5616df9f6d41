/*
 * Binds one tile of the all-orders grid. The constructor looks up the tile's views and sizes its
 * root as a square from the screen width. fillData writes the service name, icon, order count and
 * unpaid badge, and it is also what attaches the click listener, so it must run before a tap can
 * do anything. A tap on the tile opens the order list at the tile's adapter position.
 */
package com.ralvevo.haoqiu.activity.adapter.user.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.domain.user.AllOrderData;
import com.ralvevo.haoqiu.util.ScreenUtils;

/**
 * 全部订单里服务类型的列表
 *
 */
public class AllOrderListHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    ImageView ivHead;
    TextView tvOrderTpye;
    TextView tvOrderCount;
    RelativeLayout rlAll;
    TextView tvPayOrderCount;
    TextView tvPayOrderCount9;

    private int space;
    private LinearLayout.LayoutParams params;
    private int width;

    public AllOrderListHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_all_order, null);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        tvOrderTpye = (TextView) itemView.findViewById(R.id.tv_order_tpye);
        tvOrderCount = (TextView) itemView.findViewById(R.id.tv_order_count);
        rlAll = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        tvPayOrderCount = (TextView) itemView.findViewById(R.id.tv_pay_order_count);
        tvPayOrderCount9 = (TextView) itemView.findViewById(R.id.tv_pay_order_count_9);
        Resources res = context.getResources();
        space = res.getDimensionPixelSize(R.dimen.margin_val_28px);
        // Two tiles plus three gaps of space fill the screen width. For a 1080 px screen and space
        // 28, width = 540 - 42 = 498, and 2*498 + 3*28 = 1080.
        width = ScreenUtils.getScreenWidth(context) / 2 - (int) (space * 1.5);
        params = new LinearLayout.LayoutParams(width, width);
        rlAll.setLayoutParams(params);
    }

    public void fillData(AllOrderData item, int position) {
        super.fillData(item, position);
        tvOrderTpye.setText(item.getOrderStr());
        ivHead.setImageResource(item.getDrawable());
        tvOrderCount.setText("(" + item.getOrderCounts() + ")");
        // The count is blue when there is at least one order and grey when the count is zero or
        // below.
        tvOrderCount.setTextColor(item.getOrderCounts() > 0 ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_999999));
        tvPayOrderCount.setText(item.getPayOrderCounts() + "");
        // At most one badge shows: the first view for 1 to 9 unpaid orders, the second for more
        // than 9, and neither for 0.
        tvPayOrderCount.setVisibility(item.getPayOrderCounts() > 0 && item.getPayOrderCounts() <= 9 ? View.VISIBLE : View.GONE);
        tvPayOrderCount9.setVisibility(item.getPayOrderCounts() > 9 ? View.VISIBLE : View.GONE);
        rlAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only positions 0 to 5 are forwarded to AllTypeOrderListsActivity.start as its index;
        // taps at any other position do nothing.
        if (v == rlAll && position >= 0 && position <= 5) {
            AllTypeOrderListsActivity.start(context, position);
        }
    }
}
