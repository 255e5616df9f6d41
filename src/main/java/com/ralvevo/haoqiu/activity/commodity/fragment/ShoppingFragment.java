/*
 * Shows the store's shopping-cart web page inside a fragment and links it to native code.
 * onCreateView inflates the layout, registers the fragment with EventBus and binds the views;
 * onActivityCreated, which relies on mWebview already being bound, turns on JavaScript, tags the
 * user agent, attaches GolfPlusInterface without a listener and loads the cart URL. Links with a
 * golfapi prefix are handed to MyURLSpan instead of loading, and refresh events reload the page.
 * The fragment stays registered with EventBus until onDestroy.
 */
package com.ralvevo.haoqiu.activity.commodity.fragment;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserRefreshShoppingEvent;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

public class ShoppingFragment extends BaseFragment {
    private View rootView;
    WebView mWebview;
    ProgressBar mProgressBar;
    ImageView back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_shopping, null);
        // The guard keeps a recreated view from registering the same fragment instance twice,
        // since registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return rootView;
    }

    //加载相关控件
    private void initView() {
        mWebview = (WebView) rootView.findViewById(R.id.webview);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        back = (ImageView) rootView.findViewById(R.id.back);
        // Finishes the whole host activity rather than stepping back through the web history.
        back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GLog.i("ShoppingFrgament onActivityCreated");

        // Enable WebView remote debugging for debuggable builds
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        String userAgent = webSettings.getUserAgentString();
        // Appends a token to the default agent, so pages can tell that they run inside the app.
        webSettings.setUserAgentString(userAgent + " golfplus ");

        // The null listener makes the page's storeKefuIm calls do nothing here, and getContext()
        // must be a BaseActivity for the bridge's navigation and payment calls.
        mWebview.addJavascriptInterface(new GolfPlusInterface(getContext(), mWebview, null), GolfPlusInterface.JAVASCRIPT_NAME);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar stays visible during loading, for example at 60 out of 100, and is
                // hidden once progress reaches 100.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        String url = Constants.getStoreUrl() + "shoppingCart";
        mWebview.setWebViewClient(new WebViewC(mWebview));
        mWebview.loadUrl(url);
    }

    class WebViewC extends BaseWebViewClient {
        public WebViewC(WebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Matching links are consumed by returning true, so the WebView never loads them
            // itself.
            if (url.startsWith("golfapi") || url.startsWith("http://golfapi") || url.startsWith("https://golfapi")) {
                MyURLSpan.HandlerUrl(ShoppingFragment.this.getContext(), url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            GLog.e("ShoppingFragment", "WebView error: " + error.getErrorCode() + " - " + error.getDescription() + ", URL: " + request.getUrl());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages with invalid certificates
            GLog.w("ShoppingFragment", "SSL error: " + error.toString() + ", cancelling load");
            // Cancelling stops the load, and the page is not shown over a failed certificate
            // check.
            handler.cancel();
        }
    }

    //更新webview方法
    public void onEventMainThread(RefreshUrlEvent refreshUrlEvent) {
        if (refreshUrlEvent != null) {
            // Type 1 sets the static flag shared through BaseWebViewClient before reloading; any
            // other type only reloads.
            if (refreshUrlEvent.getType() == 1) {  //为了点击商品点击注销时加载登陆页面 并非进入时就加载登陆页面
                BaseWebViewClient.isLoginOut = 1;
            }
            if (mWebview != null) {
                mWebview.reload();
            }
        }
    }

    /** 再次购买的商品已加入购物车: 重新加载购物车 */
    public void onEventMainThread(UserRefreshShoppingEvent event) {
        // Reloads only when the event asks for it and the WebView has been created.
        if (event != null && event.isRefresh() && mWebview != null) {
            mWebview.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events still arrive between
        // onDestroyView and this point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
