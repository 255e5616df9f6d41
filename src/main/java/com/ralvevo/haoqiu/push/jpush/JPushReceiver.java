/*
 * Handles JPush broadcasts in onReceive by branching on the intent action. A notification click
 * turns the extras JSON into a PushParam and opens MainFragmentActivity with it, or opens it
 * plainly when extras are missing or unreadable, then returns early. The other actions only log,
 * though the registration and connect events may yield a registration ID. After the branches, a
 * non-empty ID is compared with the value stored under DeviceToken, then saved and reported
 * through DeviceRequestUtil.toDeviceInfo when new; with no ID, the SDK is queried directly.
 */
package com.ralvevo.haoqiu.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.push.DeviceRequestUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JPush 消息接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * GLog tag for the log lines here; the slf4j logger below is used only to record the stack
     * trace of a failed extras parse.
     */
    private static final String TAG = "JPush";
    private static final Logger log = LoggerFactory.getLogger(JPushReceiver.class);

    /**
     * Builds a multi-line dump of the bundle for debug logging, one "key:..., value:..." line per
     * entry. The notification ID is read as an int and the connection flag as a boolean; any other
     * key goes through getString, which gives null for non-string values. The extras entry becomes
     * one line per JSON key, e.g. {"data_type":"order"} adds "value: [data_type - order]". An
     * empty extras string adds nothing, and a parse error keeps the lines already built.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case JPushInterface.EXTRA_NOTIFICATION_ID:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case JPushInterface.EXTRA_CONNECTION_CHANGE:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case JPushInterface.EXTRA_EXTRA:
                    if (StringUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                        GLog.i(TAG, "This message has no Extra data");
                        break;
                    }

                    try {
                        JSONObject json = new JSONObject(Objects.requireNonNull(bundle.getString(JPushInterface.EXTRA_EXTRA)));

                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        GLog.e(TAG, "Get message extra JSON error!");
                    }

                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The intent must carry extras: requireNonNull throws NullPointerException before any
        // action is handled otherwise.
        GLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(Objects.requireNonNull(bundle)));

        String registrationID = null;
        String action = intent.getAction();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            // 注册成功，获取 Registration ID
            registrationID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            GLog.d(TAG, "[MyReceiver] 收到极光注册事件, Registration Id: " + registrationID);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            // 极光连接状态改变
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            GLog.w(TAG, "[MyReceiver] 极光连接状态变化: " + (connected ? "已连接" : "已断开"));
            // 连接成功时，重新获取 Registration ID 并上报
            if (connected) {
                // On a connect event the ID is read from the SDK and goes through the same
                // compare-and-report step below; a disconnect leaves it null.
                registrationID = JPushInterface.getRegistrationID(context);
                GLog.d(TAG, "[MyReceiver] 连接成功后获取Registration Id: " + registrationID);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            GLog.d(TAG, "[MyReceiver] 用户点击打开了通知");

            // 记录点击通知时的 Registration ID
            GLog.d(TAG, "[MyReceiver] 点击通知时获取Registration Id: " + JPushInterface.getRegistrationID(context));

            String extrasJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            GLog.d(TAG, "[MyReceiver] 原始extrasJson: " + extrasJson);

            // 推送数据中有 extras JSON 时，构造 PushParam 并打开 MainFragmentActivity
            try {
                if (extrasJson != null && !extrasJson.isEmpty()) {
                    JSONObject extras = new JSONObject(extrasJson);
                    String dataType = extras.optString("data_type");
                    GLog.d(TAG, "[MyReceiver] extras内容: " + extras);

                    // 先按数字解析，-999 表示未取到
                    int subType = extras.optInt("sub_type", -999);
                    int dataId = extras.optInt("data_id", -999);

                    GLog.d(TAG, "[MyReceiver] optInt结果: sub_type=" + subType + ", data_id=" + dataId);

                    // 数字解析失败时，按原始值类型再解析
                    if (subType == -999) {
                        // extras.get throws JSONException when sub_type is absent, so such a push
                        // lands in the catch and opens the main screen without a PushParam. A
                        // present non-numeric value is turned into a string and passed to
                        // StringUtils.stringToInt with 1 as the second argument.
                        Object subTypeObj = extras.get("sub_type");
                        GLog.d(TAG, "[MyReceiver] sub_type原始类型=" + subTypeObj.getClass().getName() + ", 值=" + subTypeObj);

                        if (subTypeObj instanceof Number) {
                            subType = ((Number) subTypeObj).intValue();
                        } else {
                            GLog.d(TAG, "[MyReceiver] sub_type字符串值=" + String.valueOf(subTypeObj));
                            subType = StringUtils.stringToInt(String.valueOf(subTypeObj), 1);
                        }
                    }

                    if (dataId == -999) {
                        // Same fallback for data_id, but with 0 as the second argument to
                        // stringToInt; an absent data_id likewise ends in the catch below.
                        Object dataIdObj = extras.get("data_id");
                        GLog.d(TAG, "[MyReceiver] data_id原始类型=" + dataIdObj.getClass().getName() + ", 值=" + dataIdObj);

                        if (dataIdObj instanceof Number) {
                            dataId = ((Number) dataIdObj).intValue();
                        } else {
                            GLog.d(TAG, "[MyReceiver] data_id字符串值=" + String.valueOf(dataIdObj));
                            dataId = StringUtils.stringToInt(String.valueOf(dataIdObj), 0);
                        }
                    }

                    // Optional fields fall back to an empty string, push ID 0 and member ID -1
                    // when missing.
                    String dataExtra = extras.optString("data_extra", "");
                    int pushId = extras.optInt("push_id", 0);
                    int memberId = extras.optInt("member_id", -1);
                    // The data ID doubles as the order ID only for positive IDs of type order:
                    // data_type "order" with data_id 57 gives 57, while "order" with 0, or type
                    // "news", gives 0.
                    int orderId = "order".equals(dataType) && dataId > 0 ? dataId : 0;

                    GLog.d(TAG, "[MyReceiver] 最终解析推送参数: data_type=" + dataType + ", sub_type=" + subType + ", data_id=" + dataId + ", order_id=" + orderId);
                    PushParam pushParam = new PushParam(
                            dataType, subType, 0, dataExtra, orderId, dataId, 0, pushId, memberId);

                    // 有标题时设置推送描述，优先使用通知内容，其次使用标题
                    String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                    String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                    // The description is set only when a title exists: title "A" with alert "B"
                    // gives "B", title "A" with no alert gives "A", and no title leaves it unset
                    // even if an alert is present.
                    if (title != null) {
                        pushParam.setDescription(content != null ? content : title);
                    }

                    Intent mainIntent = new Intent(context, MainFragmentActivity.class);
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context; CLEAR_TOP closes the activities above an existing
                    // MainFragmentActivity in the task instead of stacking a new one on them.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle mainExtras = new Bundle();
                    // Stored as a Serializable under the key "pushParam"; the receiving activity
                    // has to read that same key.
                    mainExtras.putSerializable("pushParam", pushParam);
                    mainIntent.putExtras(mainExtras);
                    context.startActivity(mainIntent);
                    // Returning here skips the registration handling at the end, so a click never
                    // saves or reports a token.
                    return;
                }
            } catch (JSONException e) {
                GLog.e(TAG, "解析极光推送extras失败: " + e.getMessage());
                log.error(e.getMessage(), e);
            }

            // 如果没有完整的 extras 或解析失败，直接打开首页
            GLog.w(TAG, "[MyReceiver] 推送没有extras或解析失败，使用默认打开方式");
            Intent mainIntent = new Intent(context, MainFragmentActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
            return;
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            GLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            GLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            GLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
            GLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else {
            GLog.d(TAG, "[MyReceiver] Unhandled intent - " + action);
        }

        // 上报/更新 Registration ID
        if (registrationID != null && !registrationID.isEmpty()) {
            String oldToken = SharedPreferencesManager.getStringByKey(context, "DeviceToken");
            if (!registrationID.equals(oldToken)) {
                // Token 变化或首次获取，保存并上报
                GLog.i(TAG, "[MyReceiver] 保存新的Registration ID: " + registrationID + ", 旧值: " + oldToken);
                SharedPreferencesManager.saveStringByKey(context, "DeviceToken", registrationID);
                DeviceRequestUtil.toDeviceInfo();
            } else {
                GLog.d(TAG, "[MyReceiver] Registration ID 未变化，无需更新: " + registrationID);
            }
        } else if (registrationID == null || registrationID.isEmpty()) {
            // 未拿到 Registration ID，尝试主动获取
            String tokenFromSDK = JPushInterface.getRegistrationID(context);
            if (tokenFromSDK != null && !tokenFromSDK.isEmpty()) {
                GLog.d(TAG, "[MyReceiver] 通过getRegistrationID获取到: " + tokenFromSDK);
                SharedPreferencesManager.saveStringByKey(context, "DeviceToken", tokenFromSDK);
                DeviceRequestUtil.toDeviceInfo();
            } else {
                GLog.w(TAG, "[MyReceiver] 无法获取Registration ID，可能极光SDK尚未注册完成");
            }
        }
    }
}
