// Stand-in for the Xiaomi push SDK: MiPushClient. There is no Xiaomi push service here: registering gives
// no registration id, and there is nothing to pause, resume or clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** null: never registered with a Xiaomi push service */
    public static String getRegId(Context context) {
        return null;
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    public static void clearNotification(Context context) {
    }

    public static void clearNotification(Context context, int notifyId) {
    }
}
