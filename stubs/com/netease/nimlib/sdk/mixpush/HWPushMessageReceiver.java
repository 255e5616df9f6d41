// Stand-in for the NetEase NIM (Yunxin) IM SDK: HWPushMessageReceiver, the IM SDK's receiver for Huawei push
// that an app extends; it adds nothing to the Huawei push stand-in's receiver.
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushMessageReceiver extends PushReceiver {
}
