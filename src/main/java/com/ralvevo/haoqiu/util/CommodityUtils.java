/*
 * Turns numeric order states into display text, and checks a purchase count against a per-item
 * limit, showing a toast when the limit is reached.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CommodityUtils {

    public static String getOrderStatus(Context context, int orderStatus) {
        String orderStatusStr = "";
        // Codes 1 and 2 share one resource string, codes 3 to 7 use fixed Chinese literals, and
        // code 8 uses a resource string. Any other code returns an empty string.
        switch (orderStatus) {
            case 1:
                orderStatusStr = context.getResources().getString(R.string.text_order_status_success);
                break;
            case 2:
                orderStatusStr = context.getResources().getString(R.string.text_order_status_success);
                break;
            case 3:
                orderStatusStr = "等待确认收货";
                break;
            case 4:
                orderStatusStr = "订单关闭";
                break;
            case 5:
                orderStatusStr = "等待发货";
                break;
            case 6:
                orderStatusStr = "等待支付";
                break;
            case 7:
                orderStatusStr = "退款申请中";
                break;
            case 8:
                orderStatusStr = context.getResources().getString(R.string.text_order_status_refunded);
                break;
        }
        return orderStatusStr;
    }

    /**
     * 商品数量限制过滤
     *
     * @param count
     * @return 是否限制
     */
    public static boolean filterBuyLimit(Context context, int buy_upper, int count) {
        // A limit of 0 means no limit. Otherwise a count at or above the limit is refused: limit 3
        // with count 3 shows the limit text formatted with 3 and returns true.
        if (buy_upper != 0 && buy_upper <= count) {
            ToastUtil.show(context, context.getResources().getString(R.string.text_buy_limit, buy_upper));
            return true;
        }
        return false;
    }


}
