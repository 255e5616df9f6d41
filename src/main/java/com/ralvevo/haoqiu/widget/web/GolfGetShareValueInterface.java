/*
 * Exposes methods to a WebView's JavaScript through @JavascriptInterface for reading article
 * metadata and starting shares. callme parses the page's message fields, turns each from HTML into
 * plain text and passes them one by one to a GetValueForKeyInterface listener. The three share
 * methods parse share details into instance fields and start an AsyncTask. On a background thread
 * the task downloads the image at imgUrl, and back on the main thread it calls ShareUtils for
 * WeChat or Weibo, choosing the method from the parsed type. Parcelable is implemented but no
 * state is written or restored.
 */
package com.ralvevo.haoqiu.widget.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.webkit.JavascriptInterface;

import com.ralvevo.haoqiu.bean.ShareWeiBoBean;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GolfGetShareValueInterface implements Parcelable {
    private static String TAG = "GolfGetJsValueInterface";
    private Context context;
    /**
     * callme calls this listener with no null check, so it must be set before the page calls
     * callme.
     */
    GetValueForKeyInterface getValueForKey;

    /**
     * The only "type" values that trigger a share in BitmapTwoTask; any other value makes the task
     * do nothing.
     */
    private final String SHARE_TYPE_APP = "app";
    private final String SHARE_TYPE_IMAGE = "image";
    private final String SHARE_TYPE_LINK = "link";

    /**
     * State shared between the bridge methods and the async tasks. A task reads these fields when
     * it runs instead of copying them when it starts, so a later bridge call can overwrite what an
     * earlier task reads.
     */
    private String title = "";
    private String desc = "";
    private String link = "";
    private String type = "";
    private String imgUrl = "";
    private String appId = "";
    private String oldAppUrl = "";
    /**
     * True only for the timeline share and false for the app-message and Weibo shares. It is
     * passed to ShareUtils so WeChat knows which target to use.
     */
    private boolean isShareFriend;

    public GolfGetShareValueInterface(Context context) {
        this.context = context;
    }

    public GetValueForKeyInterface getGetValueForKey() {
        return getValueForKey;
    }

    public void setGetValueForKey(GetValueForKeyInterface getValueForKey) {
        this.getValueForKey = getValueForKey;
    }


    public interface GetValueForKeyInterface {
        void getMsgTitle(String msg_title);

        void getMsgDesc(String msg_desc);

        void getMsgLink(String msg_link);

        void getMsgCDNURl(String msg_cdn_url);
    }


    @JavascriptInterface
    public void callme(String request) {
        JSONObject jsonObject;
        try {
            // Malformed JSON is only printed, and the listener is not called.
            jsonObject = new JSONObject(request);
            String msg_title = getJsonStr(jsonObject, "msg_title");
            String msg_desc = getJsonStr(jsonObject, "msg_desc");
            String msg_link = getJsonStr(jsonObject, "msg_link");
            String msg_cdn_url = getJsonStr(jsonObject, "msg_cdn_url");
            // Missing keys reach the listener as null, because getJsonStr returns null for them.
            getValueForKey.getMsgTitle(msg_title);
            getValueForKey.getMsgDesc(msg_desc);
            getValueForKey.getMsgLink(msg_link);
            getValueForKey.getMsgCDNURl(msg_cdn_url);
            GLog.d(TAG, "msg_title:" + msg_title + " msg_desc:" + msg_desc + " msg_link:" + msg_link + " msg_cdn_url:" + msg_cdn_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws when the key is absent, which yields null here. Otherwise the value goes
     * through Html.fromHtml, so markup is dropped and entities are decoded; for example "a &amp;
     * b<br>" comes back roughly as "a & b" plus a line break.
     */
    private String getJsonStr(JSONObject json, String key) {
        try {
            String value = json.getString(key);
            Spanned span = Html.fromHtml(value);
            return span.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    @JavascriptInterface
    public void onMenuShareTimeLine(String request) {

        try {
            JSONObject json = new JSONObject(request);
            title = json.optString("title");
            desc = json.optString("desc");
            link = json.optString("link");
            type = json.optString("type");
            imgUrl = json.optString("imgUrl");
            isShareFriend = true;
            // Returns at once; the share happens later in BitmapTwoTask on the main thread, after
            // the image download finishes.
            new BitmapTwoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 执行异步获取图片线程
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void onMenuShareAppMessage(String request) {

        if (request == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(request);
            title = json.optString("title");
            desc = json.optString("desc");
            link = json.optString("link");
            type = json.optString("type");
            imgUrl = json.optString("imgUrl");
            // Only this path sets appId and oldAppUrl, which the "app" share type passes to the
            // mini-program share.
            appId = json.optString("appId");
            oldAppUrl = json.optString("oldAppUrl");
            isShareFriend = false;
            new BitmapTwoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 执行异步获取图片线程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void onMenuShareWeiboAppMessage(String request) {
        if (request == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(request);
            // "type" is not read here, because BitmapWeiboTask does not branch on it.
            title = json.optString("title");
            desc = json.optString("desc");
            link = json.optString("link");
            imgUrl = json.optString("imgUrl");
            isShareFriend = false;
            new BitmapWeiboTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 执行异步获取图片线程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class BitmapWeiboTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a worker thread, so the blocking HTTP fetch stays off the UI thread.
            return AndroidUtils.getHttpImg(imgUrl);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            ShareWeiBoBean weibo = new ShareWeiBoBean();
            weibo.setContent(desc);
            weibo.setUrl(link);
            weibo.setPic(result);
            weibo.setTitle("");
            // The cast needs the constructor's Context to be an Activity. The title is sent empty,
            // and desc becomes the post content.
            ShareUtils.shareWeibBo((Activity) context, weibo);
        }
    }


    private class BitmapTwoTask extends AsyncTask<String, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(String... params) {
            return AndroidUtils.getHttpImg(imgUrl);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Checked in order app, image, link; the image share uses only title, desc and the
            // bitmap, not the link.
            if (SHARE_TYPE_APP.equals(type)) {
                ShareUtils.shareMiniProgramWeixinWebivew(context, title, appId, desc, link, oldAppUrl, result, isShareFriend);
                return;
            }
            if (SHARE_TYPE_IMAGE.equals(type)) {
                ShareUtils.shareMiniProgramWeixinWebivew(context, title, desc, result, isShareFriend);
                return;
            }
            if (SHARE_TYPE_LINK.equals(type)) {
                ShareUtils.shareWeixin(context, title, desc, link, result, isShareFriend);
                return;
            }
        }
    }


    @Override
    public int describeContents() {
        // No file descriptors are involved, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
