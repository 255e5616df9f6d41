// Stand-in for the Xiaomi push SDK: PushMessageReceiver, the receiver an app extends to hear of pushes.
// There is no Xiaomi push service here, so no broadcast reaches it; the callbacks do nothing by default.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Drops every intent it gets, so none of the callbacks below is called from here, whereas the
     * SDK's receiver hands the push on to be parsed and delivered to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
