/*
 * WebView with a child progress bar held at the top of the visible area. The constructor adds the
 * bar and installs its own WebChromeClient, which shows and updates the bar while the page loads
 * and hides it at 100. onScrollChanged moves the bar along with the scroll.
 */
package com.ralvevo.haoqiu.activity.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 顶部带加载进度条的 WebView；进度到 100 时隐藏进度条。调用方换掉 WebChromeClient 后进度条不再更新。
 */
public class ProgressWebView extends WebView {

    private final WebViewProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new WebViewProgressBar(context);
        // Absolute layout params: full width, 10 px high, placed at x 0, y 0 of the content.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 10, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value of 100 or more hides the bar. A later load that reports lower progress
                // shows it again.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条跟着页面滚动，始终贴在可见区域的顶部
        LayoutParams lp = (LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
