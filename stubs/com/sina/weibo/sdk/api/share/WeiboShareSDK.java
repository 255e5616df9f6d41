/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. No Weibo client
 * exists here: the share API reports the client as not installed and sends nothing.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Makes the share API; here the Weibo client is never installed. */
public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
            }
        };
    }
}
