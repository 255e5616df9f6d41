/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
 * serves; the served io.github.sinaweibosdk:core is the new SDK with another API. The Weibo client
 * is an in-memory one (com.sina.weibo.local.LocalWeibo): it keeps what it is sent and answers success.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** A media part of a Weibo message (web page, image ...). */
public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
