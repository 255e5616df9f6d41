/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. No Weibo client
 * exists here: the share API reports the client as not installed and sends nothing.
 */
package com.sina.weibo.sdk.api;

/** A web page card in a Weibo message. */
public class WebpageObject extends BaseMediaObject {
}
