// Part of the old Sina Weibo share SDK stand-in: the Weibo client, in memory. It keeps each message an
// app sends to be posted, and answers the app as the client does when it is done: it opens the sending
// activity again with the result (errCode 0: posted), which handleWeiboResponse reads.
package com.sina.weibo.local;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

import java.util.ArrayList;
import java.util.List;

public final class LocalWeibo {
    public static final String ACTION = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String ERRCODE = "_weibo_resp_errcode";
    private static final String TRANSACTION = "_weibo_transaction";
    private static final List<WeiboMultiMessage> POSTS = new ArrayList<>();

    private LocalWeibo() {
    }

    /** what the client was given to post, oldest first */
    public static synchronized List<WeiboMultiMessage> posts() {
        return new ArrayList<>(POSTS);
    }

    /** posts the message and returns to the sending activity with the result */
    public static boolean post(Activity activity, SendMultiMessageToWeiboRequest request) {
        if (request.multiMessage == null || request.multiMessage.textObject == null) {
            return false;
        }
        synchronized (LocalWeibo.class) {
            POSTS.add(request.multiMessage);
        }
        activity.startActivity(new Intent(ACTION).setClass(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(ERRCODE, 0).putExtra(TRANSACTION, request.transaction));
        return true;
    }

    /** the client's answer in an intent, handed to the handler; false when the intent holds none */
    public static boolean answer(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(ERRCODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(ERRCODE, -1);
        response.transaction = intent.getStringExtra(TRANSACTION);
        handler.onResponse(response);
        return true;
    }
}
