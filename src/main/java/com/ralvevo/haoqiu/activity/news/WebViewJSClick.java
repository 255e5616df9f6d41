/*
 * Plays an article's video when a view is clicked. For the MEDIAPLAYER and NORMAL player types,
 * the video URL goes straight to ExoPlayerActivity. For WEBVIEW, the URL is loaded as a page in
 * the given WebView. An injected script then reads the first video element's src and returns it
 * through the JavaScript interface registered as "demo", and that address is opened in the player.
 * The context must be a BaseActivity, because the loading dialog and UI-thread calls are cast
 * through it.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.valralia.tf.yuedu.VideoUserPlayerType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class WebViewJSClick implements View.OnClickListener {

    private Context context;

    private YueduArticleBean data;

    private WebView webView;
    private int count;

    public WebViewJSClick(Context context, WebView webView, YueduArticleBean data) {
        this.context = context;
        this.webView = webView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data == null)
            return;

        ((BaseActivity) context).showLoadingDialog();

        if (data.getVideoUsePlayer() == VideoUserPlayerType.MEDIAPLAYER
                || data.getVideoUsePlayer() == VideoUserPlayerType.NORMAL) {
            gotoIntent(data.getVideoUrl());
            ((BaseActivity) context).dismissLoadingDialog();
        } else if (data.getVideoUsePlayer() == VideoUserPlayerType.WEBVIEW) {//这个typewebview
            // Reset on each click, so the script is injected once, on the first page finish of
            // this click.
            isLoadingVideo = false;
            webView.getSettings().setJavaScriptEnabled(true);
            // The name "demo" must match the window.demo object that the script injected in
            // onPageFinished calls.
            webView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(data.getVideoUrl());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    ToastUtil.show(context, "网络连接失败，请重新加载");
                    ((BaseActivity) context).dismissLoadingDialog();
                }

                // 页面加载完成后调用,
                @Override
                public void onPageFinished(WebView view, String url) {

                    // getSrc loads about:blank, which also ends in onPageFinished; the flag set
                    // below keeps the script from running again for that page.
                    if (!isLoadingVideo) {

                        // Reads the src of the first <video> element and passes it to getSrc. If
                        // the page has no video element, getSrc receives an empty string.
                        webView.loadUrl("javascript: void((function() {" +
                                "var v = document.querySelector(\"video\");" +
                                "window.demo.getSrc(v ? v.src : \"\")} ()));");
                        isLoadingVideo = true;

                    }
                    super.onPageFinished(view, url);
                }
            });


        }

    }

    /**
     * The article id is passed to the player along with the URL.
     */
    private void gotoIntent(String url) {
        ExoPlayerActivity.startIntentActivity(context, url, data.getId());
    }


    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                ((ViewGroup) ((BaseActivity) context).getWindow().getDecorView()).removeView((View) msg.obj);
            }
        }
    };
    /**
     * Set to true once the video-reading script has been injected for the current click.
     */
    private boolean isLoadingVideo = false;

    class DemoJavaScriptInterface {

        /**
         * WebView calls interface methods off the UI thread, so the WebView and dialog work is
         * posted with runOnUiThread. The page is cleared to about:blank in every case. A non-empty
         * src opens the player, and an empty one shows the failure toast instead.
         */
        @JavascriptInterface
        public void getSrc(final String paramFromJS) {
            GLog.e("paramFromJS", paramFromJS + "。。");
            ((BaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("about:blank");
                    }

                    ((BaseActivity) context).dismissLoadingDialog();
                }
            });
            if (paramFromJS != null && paramFromJS.length() > 0) {
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoIntent(paramFromJS);
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                });
            } else {
                ToastUtil.show(context, "网络连接失败，请重新加载");
                BuriedPointApi.setPoint(10014);
            }
        }


    }

}
