/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. The Weibo client
 * is an in-memory one (com.sina.weibo.local.LocalWeibo): it keeps what it is sent and answers success.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.local.LocalWeibo;

/** Makes the share API, which talks to the in-memory Weibo client (LocalWeibo). */
public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return appKey != null;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                // Always true here, whereas the SDK reports whether the Weibo app is actually
                // installed on the device.
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return request instanceof SendMultiMessageToWeiboRequest
                        && LocalWeibo.post(activity, (SendMultiMessageToWeiboRequest) request);
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return LocalWeibo.answer(intent, response);
            }
        };
    }
}
