// Stand-in for the NetEase NIM (Yunxin) IM SDK: NIMClient, the entry point. getService(X.class) gives the
// local in-memory implementation of service X (see com.netease.nimlib.local.LocalNim).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** a saved login, when given, logs in at once, as an automatic login would */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalNim.get().init(context);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalNim.get().service(clazz);
    }

    /** status-bar alerts for incoming messages, on or off */
    public static void toggleNotification(boolean on) {
        LocalNim.get().setNotificationEnabled(on);
    }
}
