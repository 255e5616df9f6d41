// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.UPTsmAddon (the client of the UnionPay
// TSM service, a bound service of the UnionPay app, which is not here). It is never connected; it keeps
// the pending callbacks the SDK's callback classes use.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class UPTsmAddon {
    /** pending requests per service type */
    int[] callbackCounters = new int[32];
    private final Map<Integer, Map<String, Object>> mCallbacks = new HashMap<>();
    private String mActivityCallbackKey = "";

    /** no session key here: the result comes as it was sent */
    static String decodeResultString(String result) {
        return result;
    }

    /** message 0: nothing to do while the service is not bound */
    static void handleDefaultMessage() {
    }

    /** message 1: nothing to do while the service is not bound */
    static void access$41200() {
    }

    private synchronized Map<String, Object> callbacks(int type) {
        Map<String, Object> map = mCallbacks.get(type);
        if (map == null) {
            map = new HashMap<>();
            mCallbacks.put(type, map);
        }
        return map;
    }

    static Map<String, Object> requestCallbacks(UPTsmAddon addon, int type) {
        return addon.callbacks(type);
    }

    static Map<String, Object> activityCallbacks(UPTsmAddon addon, int type) {
        return addon.callbacks(type);
    }

    static String activityCallbackKey(UPTsmAddon addon) {
        return addon.mActivityCallbackKey;
    }

    /** hands a reply to the app's callback: errorCode 10000 is success, anything else an error */
    static void deliverResult(ITsmCallback callback, Bundle bundle) {
        if (callback == null) return;
        try {
            String errorCode = bundle.getString("errorCode");
            if ("10000".equalsIgnoreCase(errorCode)) {
                callback.onResult(bundle);
            } else {
                callback.onError(errorCode, bundle.getString("errorDesc"));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    static void forwardStartActivity(ITsmActivityCallback callback, String packageName, String className,
                             int requestCode, Bundle extras) {
        if (callback == null) return;
        try {
            callback.startActivity(packageName, className, requestCode, extras);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
