/*
 * Handles scheduled alarm broadcasts that carry a type extra, turning each into an overlay dialog
 * plus a system notification; both open MainActivity with the alarm's data. Type 1 is a commodity
 * auction reminder: it also drops the commodity id from the stored reminder list and always shows
 * the dialog. Type 2 carries a spree object and shows the dialog only while the app is in the
 * foreground. Any other type, or a broadcast without extras, does nothing, and exceptions are
 * logged instead of thrown.
 */
package com.ralvevo.haoqiu.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.dialog.MaterialDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmReceiver extends BroadcastReceiver {
    private static final Logger log = LoggerFactory.getLogger(AlarmReceiver.class);
    /**
     * Channel id shared by every notification built in newBuilder; on Android O and later it names
     * the channel created there.
     */
    private static final String CHANNEL_ID = "alarm";

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // getInt returns 0 when the extra is missing, which matches neither branch, so nothing
            // is shown.
            int type = bundle.getInt("type");
            if (type == 1) {
                String message = bundle.getString("message");
                final int commodityId = bundle.getInt("commodityId");
                final int auction_id = bundle.getInt("auction_id");
                // The stored value is a comma-separated list of commodity ids; for example "3,7,9"
                // with commodityId 7 is rewritten as "3,9".
                String commodity_reminder = SharedPreferencesManager.getStringByKey(context,
                        "commodity_reminder");
                if (!StringUtils.isEmpty(commodity_reminder)) {
                    String str[] = commodity_reminder.split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String id : str) {
                        // Ids are compared as strings, so an entry such as "07" is not treated as
                        // 7.
                        if (!String.valueOf(commodityId).equals(id)) {
                            sb.append(id).append(",");
                        }
                    }
                    // Strips the trailing comma left by the loop; when every entry matched, the
                    // builder is empty and an empty string is saved.
                    if (sb.length() > 1) {
                        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                    }
                    SharedPreferencesManager.saveStringByKey(context, "commodity_reminder",
                            sb.toString());
                }
                // Unlike type 2, the type-1 dialog is shown without checking whether the app is in
                // the foreground.
                final MaterialDialog dialog = new MaterialDialog(context);
                dialog.setShowAsOverlay(true);
                dialog.setTitle(R.string.text_commodity_auction_msg)
                        .setMessage(message)
                        .setPositiveButton(R.string.text_look, v1 -> {
                            final Intent commodityIntent = new Intent(context, MainActivity.class);
                            commodityIntent.putExtra("commodityId", commodityId);
                            commodityIntent.putExtra("auction_id", auction_id);
                            // NEW_TASK is needed because the context here belongs to a receiver,
                            // not an activity.
                            commodityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(commodityIntent);
                            dialog.dismiss();
                        }).setNegativeButton(R.string.text_ignoe, v -> dialog.dismiss()).setCanceledOnTouchOutside(false)
                        .show();
                // The cast keeps the low 32 bits of the current time. The value serves as both the
                // notification id and the PendingIntent request code, so alarms at different times
                // get separate notifications and pending intents instead of replacing one another.
                int notifyId = (int) System.currentTimeMillis();
                final Intent notifyIntent = new Intent(context, MainActivity.class);
                notifyIntent.putExtra("commodityId", commodityId);
                notifyIntent.putExtra("auction_id", auction_id);
                int flags;
                // From Android 12 (S) a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added there; FLAG_UPDATE_CURRENT refreshes the extras if a
                // matching pending intent already exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                } else {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT;
                }
                final PendingIntent pi = PendingIntent.getActivity(context, notifyId, notifyIntent, flags);

                final NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Auto-cancel removes the notification once it is tapped; DEFAULT_VIBRATE requests
                // only the default vibration, not the default sound or light.
                Notification nfc = newBuilder(context, notificationManager).setContentTitle("\u4e91\u9ad8\u9ad8\u5c14\u592b").setContentText(message)
                        .setContentIntent(pi).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true).setSmallIcon(R.mipmap.golf_icon)
                        .build();
                notificationManager.notify(notifyId, nfc);

            } else if (type == 2) {
                String message = bundle.getString("message");
                // The spree extra must deserialize as ClubSpreeListData; any other type raises
                // ClassCastException, which the outer catch logs, so nothing is shown.
                final ClubSpreeListData spree = (ClubSpreeListData) bundle.getSerializable("spree");
                final int spree_type = bundle.getInt("spree_type");
                // The dialog appears only when the app is in the foreground, but the notification
                // below is posted either way.
                if (AndroidUtils.isAppForeground(context)) {
                    final MaterialDialog dialog = new MaterialDialog(context);
                    dialog.setShowAsOverlay(true);
                    dialog.setTitle(R.string.text_push_message)
                            .setMessage(message)
                            .setPositiveButton(R.string.text_look, v1 -> {
                                final Intent commodityIntent = new Intent(context, MainActivity.class);
                                commodityIntent.putExtra("spree", spree);
                                commodityIntent.putExtra("spree_type", spree_type);
                                commodityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(commodityIntent);
                                dialog.dismiss();
                            }).setNegativeButton(R.string.text_ignoe, v -> dialog.dismiss()).setCanceledOnTouchOutside(false)
                            .show();
                }

                // Same id and PendingIntent setup as type 1, with the spree data and spree type in
                // place of the commodity ids.
                int notifyId = (int) System.currentTimeMillis();
                final Intent notifyIntent = new Intent(context, MainActivity.class);
                notifyIntent.putExtra("spree", spree);
                notifyIntent.putExtra("spree_type", spree_type);
                int flags;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                } else {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT;
                }
                final PendingIntent pi = PendingIntent.getActivity(context, notifyId, notifyIntent, flags);

                final NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification nfc = newBuilder(context, notificationManager).setContentTitle("\u4e91\u9ad8\u9ad8\u5c14\u592b").setContentText(message)
                        .setContentIntent(pi).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true).setSmallIcon(R.mipmap.golf_icon).build();

                notificationManager.notify(notifyId, nfc);
            }

        } catch (Exception e) {
            // A failure while reading extras or building the dialog or notification is logged here
            // instead of being thrown from onReceive.
            log.error(e.getMessage(), e);
        }

    }

    /**
     * Returns a builder bound to the alarm channel on Android O and later, creating that channel
     * first because notifications there need an existing channel. Creating a channel again with
     * the same id does not add a second one. Earlier versions have no channels and use the plain
     * constructor.
     */
    private static Notification.Builder newBuilder(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.text_push_message), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            return new Notification.Builder(context, CHANNEL_ID);
        }
        return new Notification.Builder(context);
    }

}
