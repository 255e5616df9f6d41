/*
 * Handles a click on a message notification: it clears every notification this app has shown, then
 * opens the message screen, passing along the broadcast's extras unchanged.
 */
package com.ralvevo.haoqiu.receive;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevo.haoqiu.activity.friends.MessageActivity;

public class MessageNotifitionClickReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Bundle bundle = intent.getExtras();
        Intent i = new Intent();
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(bundle);
        i.setClassName(context.getPackageName(), MessageActivity.class.getName());
        context.startActivity(i);

    }
}
