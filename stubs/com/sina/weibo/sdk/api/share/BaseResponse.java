/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. The Weibo client
 * is an in-memory one (com.sina.weibo.local.LocalWeibo): it keeps what it is sent and answers success.
 */
package com.sina.weibo.sdk.api.share;

/** The Weibo client's answer to a request; errCode 0 is success. */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
