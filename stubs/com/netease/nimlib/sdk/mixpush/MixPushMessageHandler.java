// Stand-in for the NetEase NIM (Yunxin) IM SDK: MixPushMessageHandler, the app's handling of a tap on an IM
// alert that came through a phone maker's push channel.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** true when the app opened the screen itself */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
