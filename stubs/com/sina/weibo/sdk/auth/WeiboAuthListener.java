/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. No Weibo client
 * exists here: the share API reports the client as not installed and sends nothing.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** Result of a Weibo sign-in. */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
