// Stand-in for the Huawei HMS push SDK: HuaweiPush, the push service of HMS. HMS is not on this device: a
// token request answers with a failed TokenResult, and the switches do nothing.
package com.huawei.hms.support.api.push;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;

public class HuaweiPush {
    public static final Api<Void> PUSH_API = new Api<>("HuaweiPush.API");

    public static class HuaweiPushApi {
        /** status of a token request without HMS */
        public static final int NOT_CONNECTED = -1;

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>() {
                @Override
                public void setResultCallback(final ResultCallback<TokenResult> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(new TokenResult(NOT_CONNECTED));
                        }
                    });
                }
            };
        }

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
        }

        public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        }
    }
}
