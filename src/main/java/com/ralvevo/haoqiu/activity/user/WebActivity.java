/*
 * Shows one web page in a WebView, with the title and address chosen in onCreate from the "from"
 * intent extra. The page loads only when the address is non-empty. A WebChromeClient drives the
 * progress bar from load progress. The on-screen back button and the system back key both go
 * through onBackPressed, which walks the WebView history before closing the screen. The WebView is
 * destroyed in onDestroy, so nothing may use it afterwards.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;

/**
 * 说明网页: "from" 决定显示哪一页
 * register: 使用条款和隐私政策; vip: 会员说明 ("which" 会员等级);
 * 其它 (如 commodity): 标题 "activity_name"，地址 "activity_page"。
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.center_text);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100 and is hidden once it reaches
                // 100, so each new navigation shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        String from = getIntent().getStringExtra("from");
        String url;
        if ("register".equals(from)) {
            title.setText("使用条款和隐私政策");
            url = Constants.getServerShareUrl() + "common/agreement.jsp";
        } else if ("vip".equals(from)) {
            title.setText("会员说明");
            // The vip page address comes from stored system parameters under "vip_introduce_page"
            // and may be empty, in which case nothing is loaded.
            url = SharedPreferencesManager.getSystemParamStringByKey(this, "vip_introduce_page");
            String which = getIntent().getStringExtra("which");
            if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(which)) {
                // Appends which with the right separator: "page" becomes "page?which=2", while
                // "page?a=1" becomes "page?a=1&which=2". This is skipped when either value is
                // empty.
                url = url + (url.contains("?") ? "&" : "?") + "which=" + which;
            }
        } else {
            title.setText(StringUtils.judgeNull(getIntent().getStringExtra("activity_name")));
            url = getIntent().getStringExtra("activity_page");
        }
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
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
        // Goes back in the WebView history first, so back from a followed link returns to the
        // earlier page; the screen finishes only when there is no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
