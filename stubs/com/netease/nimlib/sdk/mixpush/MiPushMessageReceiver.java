// Stand-in for the NetEase NIM (Yunxin) IM SDK: MiPushMessageReceiver, the IM SDK's receiver for Xiaomi push
// that an app extends; it adds nothing to the Xiaomi push stand-in's receiver.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
