// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.manager.TokenMaskManager
// (the login token and phone mask cache of the carrier gateway sign-in, which is not here): only its
// logger is used.
package com.mobile.auth.gatewayauth.manager;

import android.util.Log;

public class TokenMaskManager {
    private final MonitorLogger mLogger = new MonitorLogger();

    static MonitorLogger logger(TokenMaskManager manager) {
        return manager.mLogger;
    }

    public static class MonitorLogger {
        private static final String TAG = "TokenMaskManager";

        public void a(String... msgs) {
            Log.i(TAG, join(msgs));
        }

        public void e(String... msgs) {
            Log.e(TAG, join(msgs));
        }

        private static String join(String... msgs) {
            StringBuilder sb = new StringBuilder();
            for (String msg : msgs) {
                sb.append(msg);
            }
            return sb.toString();
        }
    }
}
