/*
 * Returns a device identifier by taking the first non-null of, in order, the telephony device id,
 * the Android ID setting, the Wi-Fi MAC address and a new random UUID.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class GetUniqueSignUtil {
    public static String getUniqueID(Context ctx) {
        String id;
        // 获取PHONE_ID
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei_id;
        try {
            // A SecurityException, thrown when the phone-state permission is missing, is treated
            // the same as having no device id.
            imei_id = tm.getDeviceId();
        } catch (SecurityException e) {
            imei_id = null;
        }

        if (imei_id != null) {
            id = imei_id;
        } else {
            String android_id = Settings.System.getString(ctx.getContentResolver(),
                    Settings.System.ANDROID_ID);
            if (android_id != null) {
                id = android_id;
            } else {
                WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                String wlanMAC = wm.getConnectionInfo().getMacAddress();
                if (wlanMAC != null) {
                    id = wlanMAC;
                } else {
                    // Only this fallback changes between calls, since each call makes a new UUID.
                    id = "" + UUID.randomUUID();
                }
            }
        }
        return id;
    }

}
