/*
 * Opens a shareable web page by reusing InformActivity unchanged; this subclass adds only a
 * starter that passes the url extra.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvevo.haoqiu.activity.teetime.InformActivity;

/**
 * 俱乐部VIP的h5资讯: 可分享的网页 (与 InformActivity 相同，不要求登录)
 */
public class WebNewShareDataActivity extends InformActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebNewShareDataActivity.class);
        intent.putExtra("url", url);
        // A non-Activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
