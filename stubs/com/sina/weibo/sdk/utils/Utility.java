/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. The Weibo client
 * is an in-memory one (com.sina.weibo.local.LocalWeibo): it keeps what it is sent and answers success.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

/** Small helpers of the Weibo SDK. */
public class Utility {

    private Utility() {
    }

    /** A unique id for a message part. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
