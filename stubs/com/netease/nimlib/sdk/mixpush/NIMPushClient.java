// Stand-in for the NetEase NIM (Yunxin) IM SDK: NIMPushClient, holds the app's handler for IM alerts that
// came through a phone maker's push channel (none arrive here).
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
