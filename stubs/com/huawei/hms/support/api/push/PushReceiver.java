// Stand-in for the Huawei HMS push SDK: PushReceiver, the receiver an app extends to hear of pushes. There
// is no Huawei push service here, so no broadcast reaches it; the callbacks do nothing by default.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    /** true when the app has shown the message itself */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
