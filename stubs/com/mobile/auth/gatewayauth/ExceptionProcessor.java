// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.ExceptionProcessor (one-tap
// sign-in through the mobile carrier's gateway, which is not here): it logs the throwable.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {

    public static void processException(Throwable t) {
        Log.e("ExceptionProcessor", String.valueOf(t), t);
    }
}
