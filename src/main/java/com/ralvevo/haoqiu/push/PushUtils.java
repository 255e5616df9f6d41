/*
 * Opens the target an Inform describes, and holds a one-shot from value that is passed to
 * InformActivity for web links. When data_type is set, order and commodity fields go into a
 * PushParam for MyURLSpan, except for club VIP, which opens activity_page. Without a data_type,
 * activity_page opens as a web page or as a short link.
 */
package com.ralvevo.haoqiu.push;

import android.content.Context;

import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;

public class PushUtils {
    /**
     * Set through setFrom before toinform. It is cleared at the end of toinform, except on the
     * early returns for null input and club VIP.
     */
    private static String from;
    /**
     * 进入
     */
    public static void toinform(Context context, Inform inform ) {
        if (context == null || inform == null) {
            return;
        }
        String data_type = inform.getData_type();
        String data_extra = inform.getData_extra();
        String activity_page = inform.getActivity_page();
        int data_id = inform.getData_id();
        int sub_type = inform.getSub_type();

        int orderId = -1, orderNombor = -1, commodity_id = 0;
        if (!StringUtils.isEmpty(data_type)) {
            if (data_type != null && "order".equals(data_type)) {
                orderId = data_id;
                orderNombor = StringUtils.stringToInt(data_extra);
            }
            if (data_type != null && "commodity".equals(data_type)) {
                // Example: data_id 1 with data_extra "42" gives commodity_id 42; any other data_id
                // leaves it 0.
                if(data_id == 1 && StringUtils.stringToInt(data_extra) > 0){
                    commodity_id = StringUtils.stringToInt(data_extra);
                }
            }
            if (data_type != null && data_type.equals(MyURLSpan.DATA_TYPE_CLUB_VIP)) {
                MyURLSpan.HandlerUrl(context, activity_page);
                return;
            } else {
                PushParam param = new PushParam(data_type, sub_type, orderNombor, data_extra, orderId, data_id, commodity_id, 0, -1);
                MyURLSpan.execute(context, param);
            }
        } else if (!StringUtils.isEmpty(inform.getActivity_page())) {
            if (inform.getActivity_page().startsWith("http://") || inform.getActivity_page().startsWith("https://")) {// 网页链接
                InformActivity.startIntentActivity(context, inform,from);
            } else {
                MyURLSpan.HandlerShortLinkUrl(context, inform.getActivity_page());
            }
        }
        from = "";
    }

    public static String getFrom() {
        return from;
    }

    public static void setFrom(String from) {
        PushUtils.from = from;
    }
}
