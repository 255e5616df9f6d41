/*
 * Shows a web page whose address arrives in the "url" extra, and titles the screen with the page's
 * title after each page finishes loading. startIntentActivity builds the launch intent. onCreate
 * binds the views and passes the URL to initWebView, which enables JavaScript, turns off caching
 * and installs the inner WebViewC client before loading. WebViewC intercepts links whose scheme or
 * host is golfapi: a bookTeeTime command opens a court detail screen, other such links go to
 * MyURLSpan, and the rest fall through to the base client. Both the back key and the back image
 * step back through WebView history before leaving the screen.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class CurrencyActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    WebView mWebView;

    /**
     * Launcher that stores the URL under the "url" key, which is the same key initView reads back.
     */
    public static void startIntentActivity (Context context, String url) {
        Intent intent = new Intent (context, CurrencyActivity.class);
        intent.putExtra ("url", url);
        context.startActivity (intent);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_personal_info);
        mBack = (ImageView) findViewById (R.id.back);
        mCenterText = (TextView) findViewById (R.id.center_text);
        mWebView = (WebView) findViewById (R.id.webview);
        mBack.setOnClickListener (this);
        initView();
    }

    private void initView() {

        String url = getIntent ().getStringExtra ("url");
        mBack.setVisibility (View.VISIBLE);
        initWebView (url);
    }

    private void initWebView (String url) {
        // Remote debugging of WebView content is switched on only when the app is built as
        // debuggable, and the static setting applies to every WebView in the process.
        if (0 != (getApplicationInfo ().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled (true);
        }
        mWebView.getSettings ().setMixedContentMode (mWebView.getSettings ().getMixedContentMode ());
        mWebView.setWebChromeClient (new WebChromeClient ());
        // LOAD_NO_CACHE makes each load skip the HTTP cache and fetch from the network.
        mWebView.getSettings ().setCacheMode (WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings ().setJavaScriptEnabled (true);
        mWebView.setWebViewClient (new WebViewC (mWebView));
        mWebView.loadUrl (url);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // The back key walks WebView history first and closes the activity only when no earlier
        // page remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack ()) {
            mWebView.goBack (); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    @Override
    public void onClick (View v) {
        // The on-screen back image mirrors the back key: it uses history first, and at the first
        // page it destroys the WebView before backing out of the activity.
        if (mWebView.canGoBack ()) {
            mWebView.goBack ();
        } else {
            mWebView.destroy ();
            onBackPressed ();
        }
    }

    private class WebViewC extends BaseWebViewClient {
        WebViewC (WebView view) {
            super (view);
        }

        @Override
        public void onLoadResource (WebView view, String url) {
            super.onLoadResource (view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url) {
            if (url.startsWith ("http://golfapi/?")) {// 跳到自营的球场预约页面
                String query = url.substring ("http://golfapi/?".length ());
                Map<String, String> map = StringUtils.urlMap (query);
                String cmd = map.get ("cmd");
                if (cmd != null && cmd.equalsIgnoreCase ("bookTeeTime")) {
                    String teedate = map.get ("date");
                    String clubid = map.get ("club_id");
                    String agentid = map.get ("agent_id");
                    String clubName = null;
                    try {
                        clubName = URLDecoder.decode (map.get ("club_name"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        clubName = map.get ("club_name");
                    }

                    // The link's tee date and a fixed 09:30 start time are stored on app before
                    // the court screen opens. club_id must parse as an int, or Integer.parseInt
                    // throws.
                    app.setDate (teedate);
                    app.setTime ("09:30");
                    GroundCourtDetailActivity.startIntentActivity (context, Integer.parseInt (clubid));
                    return true;
                }
            }
            if (url.startsWith ("golfapi") || url.startsWith ("http://golfapi")) {
                MyURLSpan.HandlerUrl (CurrencyActivity.this, url);
                return true;
            }
            return super.shouldOverrideUrlLoading (view, url);
        }

        @Override
        public void onPageStarted (WebView view, String url, Bitmap favicon) {
            super.onPageStarted (view, url, favicon);
        }

        @Override
        public void onPageFinished (WebView view, String url) {
            super.onPageFinished (view, url);
            // The title bar keeps its previous text when the page has no title.
            if (view != null && !TextUtils.isEmpty (view.getTitle ())) {
                mCenterText.setText (view.getTitle ());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown disables scripts, blanks the page, stops loading, detaches the client, clears
        // history, removes the view from its parent and then destroys it. The null check and the
        // final nulling keep this from running twice.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }

}
