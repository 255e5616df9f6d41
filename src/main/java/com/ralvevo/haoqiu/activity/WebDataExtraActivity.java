/*
 * Hosts a web page given by URL in a WebView with JavaScript and DOM storage enabled and a
 * GolfPlusInterface bridge. The page calls back through getJsData to open an IM chat. golfapi
 * links are routed to MyURLSpan instead of being loaded, and pages with SSL errors are cancelled.
 * A RefreshUrlEvent on the EventBus reloads the page. The registration made in onCreate is undone
 * in onDestroy, where the WebView is also destroyed.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.fragment.GolfPlusInterface;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;

import de.greenrobot.event.EventBus;

/**
 * A page of the store's web app (commodity details, orders, carts, ...) at the url it is given.
 * The page talks to the app through {@link GolfPlusInterface} ("golfplus"); app links
 * (golfapi...) open the app's own screens; a desk chat asked for by the page opens the IM chat.
 */
public class WebDataExtraActivity extends BaseActivity implements View.OnClickListener,
        GolfPlusInterface.JSCallInterface {

    /**
     * Intent extra key shared by start and onCreate.
     */
    private static final String EXTRA_URL = "url";

    private WebView mWebview;
    private ProgressBar mProgressBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebDataExtraActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_data_extra);
        // Registered before the URL check, so even an activity that finishes at once is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mWebview = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(this);

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Appends a marker to the default user agent so requests from this WebView can be told
        // apart from a browser's.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " golfplus ");
        // This activity is also the JSCallInterface, so bridge calls from the page arrive in
        // getJsData.
        mWebview.addJavascriptInterface(new GolfPlusInterface(this, mWebview, this), GolfPlusInterface.JAVASCRIPT_NAME);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and shown again for any later load
                // below that.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebview.setWebViewClient(new BaseWebViewClient(mWebview) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Matches the bare golfapi prefix as well as http and https URLs whose host starts
                // with golfapi; returning true stops the WebView from loading them itself.
                if (url.startsWith("golfapi") || url.startsWith("http://golfapi") || url.startsWith("https://golfapi")) {
                    MyURLSpan.HandlerUrl(WebDataExtraActivity.this, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // pages with invalid certificates are not loaded
                handler.cancel();
            }
        });

        // A missing or empty URL closes the screen without loading anything.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebview.loadUrl(url);
    }

    /** The page asked for a chat with a store desk ("storeKefuIm"): its IM account is in the map. */
    @Override
    public void getJsData(java.util.HashMap<String, Object> map) {
        // A null map or a missing or blank account is ignored, so a malformed bridge call opens no
        // chat.
        Object account = map == null ? null : map.get(GolfPlusInterface.JS_IM_ACCOUNT);
        if (account != null && !TextUtils.isEmpty(account.toString())) {
            MessageChatActivity.startMessageChatActivity(this, account.toString(), false);
        }
    }

    /** Login state changed: the page is loaded again with the new session. */
    public void onEventMainThread(RefreshUrlEvent refreshUrlEvent) {
        if (refreshUrlEvent != null && mWebview != null) {
            // Type 1 sets the static BaseWebViewClient.isLoginOut flag before the reload; other
            // types only reload.
            if (refreshUrlEvent.getType() == 1) {
                BaseWebViewClient.isLoginOut = 1;
            }
            mWebview.reload();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The back button and the system back both walk the WebView history first, and close the
        // screen only when no earlier page is left.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no RefreshUrlEvent reaches a WebView that is about to be
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
