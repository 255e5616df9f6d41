/*
 * Handles a tap on a push notification. It parses the custom JSON, applies data side effects in
 * handleData, clears the app's notifications and starts MainActivity with a PushParam built from
 * the same JSON. notificationOnClick runs these steps in that order, while processNotification and
 * openPushTarget can also be called on their own, and handleData is shared with the arrival
 * handler. The custom content is either empty or a JSON object whose data_type decides how
 * data_id, sub_type and data_extra are read.
 */
package com.ralvevo.haoqiu.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushOnNotificationClickUtil {

    private static final Logger log = LoggerFactory.getLogger(PushOnNotificationClickUtil.class);

    /**
     * 推送点击处理
     *
     * @param context       上下文
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容,为空或者json字符串
     */

    public static void notificationOnClick(Context context, String title, String description, String customContent) {
        // A parse failure here only skips handleData; processNotification still runs and parses
        // the same JSON again.
        if (!StringUtils.isEmpty(customContent)) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                String dataType = customJson.getString("data_type");
                // -999 marks a sub_type or data_id that optInt could not read; those values are
                // read again from their string form, with defaults of 1 and 0, as in the arrival
                // handler.
                int subType = customJson.optInt("sub_type", -999);
                int dataId = customJson.optInt("data_id", -999);
                if (subType == -999) {
                    subType = StringUtils.stringToInt(customJson.optString("sub_type"), 1);

                }
                if (dataId == -999) {
                    dataId = StringUtils.stringToInt(customJson.optString("data_id"), 0);
                }

                handleData(context, dataType, subType, dataId);

            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }

        processNotification(context, title, description, customContent);
    }

    /**
     * Only a commodity push with sub-type 1 changes anything: its id is removed from the
     * comma-separated list stored under notice_commodity_ids, so "4,12" with id 12 becomes "4,",
     * then "4".
     */
    public static void handleData(Context context, String typeStr, int subType, int id) {
        if ("commodity".equals(typeStr)) {
            // 从已提醒的商品id列表中移除该id
            if (subType == 1) {
                String ids = SharedPreferencesManager.getStringByKey(context, "notice_commodity_ids");
                if (!StringUtils.isEmpty(ids)) {
                    String id_arr[] = ids.split(",");
                    StringBuilder ids_sb = new StringBuilder();
                    for (String id_ : id_arr) {
                        if (!String.valueOf(id).equals(id_)) {
                            ids_sb.append(id_).append(",");
                        }
                    }
                    // Drops the trailing comma; if no id remains, an empty string is stored.
                    if (ids_sb.length() > 1) {
                        ids_sb = new StringBuilder(ids_sb.substring(0, ids_sb.length() - 1));
                    }
                    SharedPreferencesManager.saveStringByKey(context, "notice_commodity_ids", ids_sb.toString());
                }
            }
        }

    }

    public static void processNotification(Context context, String title, String description, String customContent) {
        GLog.d("通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent);
        // cancelAll removes every notification this app has posted, not only the tapped one,
        // before the target screen opens.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //清除通知栏
        nm.cancelAll();
        openPushTarget(context, title, description, customContent);
    }

    public static void openPushTarget(Context context, String title, String description, String customContent) {

        try {
            Intent intent = new Intent();
            // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the top and delivers
            // the intent to it instead of stacking a new copy; NEW_TASK is required because the
            // context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClass(context, MainActivity.class);

            // Defaults kept when the push type does not set them: no URL, an order id and order
            // extra of -1, and a banner id of 0.
            String description_url = "";
            int orderId = -1;
            int orderExtra = -1;
            int bannerId = 0;
            String typeStr;
            int subType;
            int id;
            int pushId;
            // Empty content yields an empty type, so a null pushParam is sent further down.
            if (TextUtils.isEmpty(customContent)) {
                typeStr = "";
                subType = 1;
                id = 0;
                pushId = 0;
            } else {
                JSONObject customJson = new JSONObject(customContent);
                // getString throws when data_type is missing; the JSONException is caught at the
                // end, and no activity is started.
                typeStr = customJson.getString("data_type");
                subType = customJson.optInt("sub_type", -999);
                id = customJson.optInt("data_id", -999);
                pushId = customJson.optInt("push_id", 0);//推送记录id
                if (subType == -999) {
                    subType = StringUtils.stringToInt(customJson.optString("sub_type"), 1);

                }
                if (id == -999) {
                    id = StringUtils.stringToInt(customJson.optString("data_id"), 0);
                }
                if ("order".equals(typeStr)) {
                    //订单
                    if (id > 0) {
                        if (StringUtils.stringToInt(customJson.optString("data_extra")) > 0) {
                            orderExtra = StringUtils.stringToInt(customJson.optString("data_extra"));
                        }
                        orderId = id;
                    } else {
                        log.warn("订单推送的data_id无效: " + id + ", 跳过处理");
                    }
                }
                if ("teetime".equals(typeStr)) {
                    description_url = customJson.optString("data_extra");
                }

                if ("coach".equals(typeStr)) {
                    SharedPreferencesManager.saveBooleanByKey(context, "has_message", true);
                }

                if ("commodity".equals(typeStr)) {
                    // For commodity pushes, a positive numeric data_extra becomes the banner id;
                    // with sub-type 5 the same raw data_extra is also used as the URL, so both
                    // fields may carry it.
                    if (StringUtils.stringToInt(customJson.optString("data_extra")) > 0) {
                        bannerId = StringUtils.stringToInt(customJson.optString("data_extra"));
                    }
                    if (subType == 5) {
                        description_url = customJson.optString("data_extra");
                    }
                }

                if ("article".equals(typeStr)) {
                    String articleUrl = customJson.optString("data_extra");
                    description_url = articleUrl;
                }

                if ("common".equals(typeStr)) {
                    description_url = customJson.optString("data_extra");
                }

                if ("yuedu".equals(typeStr)) {
                    // For yuedu and topic pushes, the URL is taken only when data_extra is
                    // present.
                    if (customJson.has("data_extra")) {
                        description_url = customJson.optString("data_extra");
                    }
                }

                if ("topic".equals(typeStr)) {
                    if (customJson.has("data_extra")) {
                        description_url = customJson.optString("data_extra");
                    }
                }
            }
            Bundle bundle = new Bundle();
            // 标记来源为推送
            bundle.putString("from", "push");
            if (!StringUtils.isEmpty(typeStr)) {
                // Every push with a non-empty type gets a PushParam, including types not matched
                // above. It holds the parsed sub-type, id and push id along with the push
                // description.
                PushParam param = new PushParam(typeStr, subType, orderExtra, description_url, orderId, id, bannerId,
                        pushId, -1);
                param.setDescription(description);
                bundle.putSerializable("pushParam", param);
            } else {
                bundle.putSerializable("pushParam", null);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);

        } catch (JSONException e) {
            // Only JSON errors are caught here; any other exception reaches the caller.
            log.error(e.getMessage(), e);
        }
    }
}
