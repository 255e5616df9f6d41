/*
 * Maps commodity order status codes to display text and colours, and builds the drop-down shortcut
 * menu shown from an order list screen. The two commodity lookups switch on the same codes, so a
 * caller can pair a label with its colour. For an unknown code they give an empty string and 0.
 * showListDialog inflates the menu and shows only the shortcuts for the given order type; each
 * entry opens another screen and then dismisses the popup. All methods are static and take a
 * Context to read resources or start activities.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.activity.teetime.BookGroundMainActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.Order;

public class OrderListUtils {

    /**
     * Turns a commodity order status code into its label; getCommodityOrderStatusColor switches on
     * the same eight codes, 1 to 8, so the two can be used side by side for one row.
     */
    public static String getCommodityOrderStatusText(Context context, int orderStatus) {
        // Stays empty when the code matches no case, e.g. 0 or 9, so callers get a blank label
        // rather than null.
        String text = "";
        switch (orderStatus) {
            case 6:
                text = "等待支付";
                break;
            case 4:
                text = "订单关闭";
                break;
            case 5:
                text = "等待发货";
                break;
            case 7:
                text = "退款申请中";
                break;
            case 8:
                text = "已退款";
                break;
            case 3:
                text = "等待确认收货";
                break;
            case 2:
                text = "交易成功";
                break;
            case 1:
                // Code 1 is the only case read from string resources; every other label is a fixed
                // literal in this switch.
                text = context.getResources().getString(R.string.text_order_status_success);
                break;
        }
        return text;
    }

    public static int getCommodityOrderStatusColor(Context context, int orderStatus) {
        // Stays 0 for a code with no case; as an ARGB int that is fully transparent. Several codes
        // share a colour: 1, 3, 5 and 6 all use color_ff9312, 7 and 8 use color_f96464, 4 uses
        // color_bbbbbb and 2 uses color_249df3.
        int color = 0;
        switch (orderStatus) {
            case 6:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
            case 4:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                break;
            case 5:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
            case 7:
                color = context.getResources().getColor(R.color.color_f96464);
                break;
            case 8:
                color = context.getResources().getColor(R.color.color_f96464);
                break;
            case 3:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
            case 2:
                color = context.getResources().getColor(R.color.color_249df3);
                break;
            case 1:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
        }
        return color;
    }

    public static void getBollOrderStatusText(Order order, Context context, String text, int color, String payType_online) {
        switch (order.getOrder_state()) {
            case 1:
                color = context.getResources().getColor(R.color.color_ff9312);
                order.getPayType();
                break;
            case 4:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                break;
            case 2:
                color = context.getResources().getColor(R.color.color_249df3);
                break;
            case 3:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                order.getPayType();
                break;
            case 5:
                color = context.getResources().getColor(R.color.color_ff9312);
                order.getPayType();
                break;
            case 6:
                color = context.getResources().getColor(R.color.color_ff9312);
                order.getPayType();
                break;
            case 7:
                color = context.getResources().getColor(R.color.color_f96464);
                break;
            case 8:
                color = context.getResources().getColor(R.color.color_f96464);
                break;
        }
    }

    public static void getVirtualOrderStatusText(VirtualCourseOrderBean order, Context context, String text, int color, String payType_online) {
        switch (order.getOrderStatus()) {
            case WAIT_PAY:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
            case CLOSED:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                break;
            case COMPLETED:
                color = context.getResources().getColor(R.color.color_249df3);
                break;
            case WAIT_COMPLETE:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
            case RETURNED:
                color = context.getResources().getColor(R.color.color_f96464);//已退款
                break;
        }
    }

    public static void getTeachOrderStatusText(ProductOrderDetail order, Context context, String text, int color, String payType_online) {
        switch (order.getOrder_state()) {
            case 1:
                color = context.getResources().getColor(R.color.color_249df3);
                break;
            case 2:
                color = context.getResources().getColor(R.color.color_249df3);
                break;
            case 3:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                break;
            case 4:
                color = context.getResources().getColor(R.color.color_bbbbbb);
                break;
            case 5:
                color = context.getResources().getColor(R.color.color_ff9312);
                break;
        }
    }

    /**
     * Pops up a menu below anchor. type picks which shortcut is visible: 0 shows tv_boll, 1 shows
     * tv_commodity plus the shop cart row, 2 shows tv_teach and 3 shows tv_virtual. Any other
     * value hides all four, leaving tv_first, which is never hidden here. shopCartCount only
     * drives the cart badge.
     */
    public static void showListDialog(Context context, View anchor, int type, int shopCartCount) {
        View contentView = View.inflate(context, R.layout.dialog_order_list_more, null);
        // The last constructor argument makes the popup focusable, so it takes input while shown;
        // wrap-content sizing lets the inflated layout set its own size.
        final PopupWindow pw = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_first = (TextView) contentView.findViewById(R.id.tv_first);
        TextView tv_commodity = (TextView) contentView.findViewById(R.id.tv_commodity);
        LinearLayout llShopCart = (LinearLayout) contentView.findViewById(R.id.ll_shop_cart);
        TextView tvShopCartCount = (TextView) contentView.findViewById(R.id.tv_shop_cart_count);
        TextView tv_boll = (TextView) contentView.findViewById(R.id.tv_boll);
        TextView tv_virtual = (TextView) contentView.findViewById(R.id.tv_virtual);
        TextView tv_teach = (TextView) contentView.findViewById(R.id.tv_teach);
        int boll = (type == 0) ? View.VISIBLE : View.GONE;
        tv_boll.setVisibility(boll);
        // The cart row shares the commodity entry's visibility, so the cart shortcut only appears
        // for type 1.
        int orderType = (type == 1) ? View.VISIBLE : View.GONE;
        tv_commodity.setVisibility(orderType);
        llShopCart.setVisibility(orderType);
        tv_teach.setVisibility((type == 2) ? View.VISIBLE : View.GONE);
        tv_virtual.setVisibility((type == 3) ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the badge's space in the row when the cart is empty.
        // The text is capped: 12 shows "9+", 3 shows "3", and 0 sets "0" but stays hidden.
        tvShopCartCount.setVisibility(shopCartCount > 0 ? View.VISIBLE : View.INVISIBLE);
        tvShopCartCount.setText(shopCartCount > 9 ? "9+" : (shopCartCount + ""));

        // Each entry starts its screen first and then dismisses the popup; nothing is returned to
        // the caller.
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainFragmentActivity.class);
                context.startActivity(intent);
                pw.dismiss();
            }
        });
        tv_boll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookGroundMainActivity.class);
                context.startActivity(intent);
                pw.dismiss();
            }
        });
        tv_teach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoachMainActivity.class);
                context.startActivity(intent);
                pw.dismiss();
            }
        });
        tv_virtual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The virtual course entry opens the same coach screen as the teaching entry.
                Intent intent = new Intent(context, CoachMainActivity.class);
                context.startActivity(intent);
                pw.dismiss();
            }
        });
        tv_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mall screens are opened through their own static start helpers instead of an
                // Intent built here.
                CommodityMainActivity.start(context);
               pw.dismiss();
            }
        });
        llShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole cart row is the click target, not just the count badge inside it.
                CommodityShopCartActivity.start(context);
                pw.dismiss();
            }
        });
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Drops below the anchor with a y offset of -13 pixels, pulling the popup up so it
        // overlaps the anchor's bottom edge.
        pw.showAsDropDown(anchor, 0, -13);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
    }
}
