/*
 * Handles a push that has just arrived. When custom content is present, it parses the type,
 * sub-type and id, updates the new-follower count, and applies the same data handling a click
 * does, via PushOnNotificationClickUtil.handleData. Then, only while the app is in the foreground,
 * it passes the raw push on to PushService.
 */
package com.ralvevo.haoqiu.push;

import android.content.Context;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import org.json.JSONObject;

public class PushOnNotificationArrivedUtil {

    public static final String TAG = "PushOnNotificationArrivedUtil";

    public PushOnNotificationArrivedUtil() {
    }

    /**
     * push消息接收
     *
     * @param context       上下文
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容,为空或者json字符串
     */

    public static void onNotificationArrived(Context context, String title, String description, String customContent,
                                             int id) {

        // Parse errors, such as a missing data_type, skip the data handling but not the logging
        // and PushService step below.
        if (!StringUtils.isEmpty(customContent)) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                String dataType = customJson.getString("data_type");
                // -999 表示该值不是int，需按字符串再解析一次
                int subType = customJson.optInt("sub_type", -999);
                int dataId = customJson.optInt("data_id", -999);
                // When optInt cannot read a value, the string form is parsed instead, with 1 as
                // the default for sub_type and 0 for data_id.
                if (subType == -999) {
                    subType = StringUtils.stringToInt(customJson.optString("sub_type"), 1);

                }
                if (dataId == -999) {
                    dataId = StringUtils.stringToInt(customJson.optString("data_id"), 0);
                }
                setBottomTabNum(dataType, subType, dataId);
                PushOnNotificationClickUtil.handleData(context, dataType, subType, dataId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GLog.d(TAG, customContent);
        if (AndroidUtils.isAppForeground(context)) {
            PushService.start(context, title, description, customContent, id);
        }
    }

    /**
     * Only a friend push with sub-type 1 changes state, adding one to the application's
     * new-follower count; calling equals on the literal keeps a null type from throwing.
     */
    private static void setBottomTabNum(String typeStr, int subType, int id) {
        if ("friend".equals(typeStr)) {
            //被关注
            if (subType == 1) {
                HaoQiuApplication.app.addOneNewFollowed();
            }
        }
    }
}
