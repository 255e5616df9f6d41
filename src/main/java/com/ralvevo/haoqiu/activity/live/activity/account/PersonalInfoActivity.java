/*
 * Shows one web page in a WebView with the page's own title in the toolbar, where both the
 * hardware back key and the toolbar back image step back through the page history before closing
 * the screen. The address comes in the "url" extra set by startIntentActivity, and the WebView is
 * destroyed together with the activity.
 */
package com.ralvevo.haoqiu.activity.live.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;

/**
 * 账户明细网页(收益, 购买记录, 收支明细等): 打开传入的地址, 标题取网页标题。
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    WebView mWebView;

    public static void startIntentActivity(Context context, String url) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mWebView = (WebView) findViewById(R.id.webview);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        // Scripts are enabled, and page loading is handed to a BaseWebViewClient bound to this
        // same WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new BaseWebViewClient(mWebView));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title updates each time a page reports one, so navigating inside the WebView
                // changes it too.
                mCenterText.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // An empty or missing address leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open while the page has history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered here, so any click goes back in the page
        // history or closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here and must not be used after this point.
        mWebView.destroy();
        super.onDestroy();
    }
}
