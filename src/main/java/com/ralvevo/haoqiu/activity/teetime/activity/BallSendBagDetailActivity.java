/*
 * Hosts a web page in a WebView and turns its in-page order-pay links into native order handling.
 * When the page navigates to a golfapi orderPay URL, shouldOverrideUrlLoading parses the order id
 * and extra club id, then runs task 3007 to fetch the golf-bag order detail. doProcessData then
 * either opens a pay screen or hands the detail back to the caller, depending on mType. For
 * sub-types 6, 9 and 12 with a club id, afterProcess chains task 3015, whose order state picks the
 * next screen. Sharing uses the page title and URL, and either native share calls or page
 * JavaScript, depending on a flag the page reports through a bridge handler.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.SendGolfBagService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.ShareWeiBoBean;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.ralvevo.haoqiu.widget.web.GolfGetShareValueInterface;
import com.ralvevo.haoqiu.widget.web.WVJBWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class BallSendBagDetailActivity extends BaseActivity implements View.OnClickListener{

    ImageView mBack;
    WebView mWebView;
    TextView mCenterText;
    ImageView mIvShare;
    /**
     * Set to the app logo about 500 ms after each page finishes loading. It stays null until then,
     * so an early share has no image.
     */
    private Bitmap share_bitmap;
    private final String URL_JAVASCRIPT = "javascript";
    /**
     * Name under which page scripts reach the GolfGetShareValueInterface object added in
     * initWebView.
     */
    private final String JAVASCRIPT_YGGOLF_NAME = "yggolf";
    //订单
    private int mGolfBagId;//订单id
    /**
     * Filled by task 3007 and later passed to the screens that task 3015 opens, so 3015 must run
     * after 3007.
     */
    private GolfBagOrderDetailBean mOrderDetailBean;
    /**
     * Last value the page sent to the is_new_share_type handler. Only the exact string "true"
     * switches WeChat and Weibo sharing to page-side JavaScript.
     */
    private String isNewShareType;
    /**
     * Club id taken from the orderPay link's data_extra, or empty when the link has none. Task
     * 3015 parses it as an integer, so a non-empty value must be digits.
     */
    private String mClubIdStr;
    private int mType;//订单的子类型

    /**
     * Login is checked first; if the user is logged out, only the login screen opens and nothing
     * is returned to requestCode. The context must be an Activity because of the cast below.
     */
    public static void startActivityForResult(Context mContext, String url, int type, int requestCode) {
        if (!UserManager.isLogin(mContext)) {
            LoginActivity.startIntentActivity(mContext);
            return;
        }
        Intent intent = new Intent(mContext,BallSendBagDetailActivity.class);
        intent.putExtra("webview_url",url);
        intent.putExtra("type",type);
        ((Activity) mContext).startActivityForResult(intent,requestCode);
    }

    /**
     * Unlike startActivityForResult, no "type" extra is sent, so mType reads as 0 and a fetched
     * order always goes to the pay screen.
     */
    public static void startActivity(Context mContext, String url) {
        if (!UserManager.isLogin(mContext)) {
            LoginActivity.startIntentActivity(mContext);
            return;
        }
        Intent intent = new Intent(mContext,BallSendBagDetailActivity.class);
        intent.putExtra("webview_url",url);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_send_bag_detail);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mWebView = (WebView) findViewById(R.id.webView);
        mBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.ball_send_bag));
        if(getIntent() != null){
            String url = getIntent().getStringExtra("webview_url");
            // mType comes only from this extra, not from the sub_type in the intercepted link.
            mType = getIntent().getIntExtra("type",0);
            initWebView(url);
        }
    }

    @Override
    public Object doDataConnection(int taskType, Object... param) throws Exception {
        // Task 3007 sends mGolfBagId and task 3015 sends mClubIdStr, so both fields must be set
        // before run is called. Unknown task types return null.
        Object response = null;
        switch (taskType) {
            case 3007: // golf bag order detail
                SendGolfBagService.Iface instance = ShowUtil.getTFSendGolfBagInstance().client();
                response = instance.getGolfBagOrderDetail(ShowUtil.getHeadBean(context, null), mGolfBagId);
                break;
            case 3015: // order detail
                response = OrderService.getOrderDetail(UserManager.getSessionId(this),Integer.valueOf(mClubIdStr));
                break;
        }
        return response;
    }

    @Override
    public void doProcessData(int taskType, Object... param) {
        super.doProcessData(taskType, param);
        // Closes the dialog opened just before run(3007) in shouldOverrideUrlLoading.
        dismissLoadingDialog();
        switch (taskType){
            case 3015:
                // The response object is read from param[1] for both tasks.
                Order order = (Order) param[1];
                if (order != null) {
                    int orderState = order.getOrder_state();
                    // Order state 5 opens BallClubBagPaySuccessActivity. States 6 and 4 open the
                    // same dialog activity, with true and false respectively, and any other state
                    // does nothing.
                    if (orderState == 5) {
                        BallClubBagPaySuccessActivity.startActivity(context, mType, mOrderDetailBean, order);
                    }
                    else if(orderState == 6) {
                        BallConfirmGolfDialogActivity.startActivity(context, 3016, true, mOrderDetailBean, order);
                    }
                    else if(orderState == 4) {
                        BallConfirmGolfDialogActivity.startActivity(context, 3016, false, mOrderDetailBean, order);
                    }
                }
                break;
            case 3007:
                // Stored before the null check so a later task 3015 can forward it.
                mOrderDetailBean = (GolfBagOrderDetailBean) param[1];
                if (null == mOrderDetailBean)
                    return;
                if (mOrderDetailBean.getErr() != null) {
                    ToastUtil.show(mOrderDetailBean.getErr().getErrorMsg());
                } else {
                    // Example: a caller that passed type 4 gets the bean back in the result intent
                    // and this screen closes, while type 2 goes to OrderAllPayActivity with the
                    // detail's price count.
                    switch (mType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            OrderAllPayActivity.startIntentActivity(context,
                                    3016, mGolfBagId, mOrderDetailBean.getPriceCount(), 8);
                            break;
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 10:
                        case 11:
                        case 13:
                            // hand the order detail back to the caller
                            Intent intent = new Intent();
                            intent.putExtra("GolfBagOrderDetailBean", mOrderDetailBean);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            break;
                        case 6:
                        case 9:
                        case 12:
                            // With a club id, nothing happens here; afterProcess runs task 3015
                            // instead.
                            if(mClubIdStr == null || mClubIdStr.equals("")) {
                                OrderAllPayActivity.startIntentActivity(context,
                                        3016, mGolfBagId, mOrderDetailBean.getPriceCount(), 8);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void afterProcess(int taskType, Object... param) {
        super.afterProcess(taskType, param);
        switch (taskType) {
            case 3007:
                switch (mType) {
                    case 6:
                    case 9:
                    case 12:
                        // Second half of the sub-type 6/9/12 chain: with a non-empty club id, the
                        // order detail fetch follows the golf-bag fetch.
                        if (!mClubIdStr.equals("") && mClubIdStr != null) {
                            run(3015);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskType, String errorMsg) {
        super.doProcessError(taskType, errorMsg);
        // The loading dialog is closed on failure too, and the error text is shown as given.
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    /**
     * 初始化webView
     */
    private void initWebView(String url) {
        // Remote WebView debugging is switched on only when the installed app is flagged
        // debuggable.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mWebView.getSettings().setMixedContentMode(mWebView.getSettings().getMixedContentMode());

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewC(mWebView));
        // The cache is cleared and disabled so each visit loads fresh order data.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);

        GolfGetShareValueInterface ggsvi = new GolfGetShareValueInterface(context);
        // The bridge is registered before loadUrl so the first page can already call it.
        mWebView.addJavascriptInterface(ggsvi, JAVASCRIPT_YGGOLF_NAME);
        mWebView.loadUrl(url);
    }

    /**
     * Intercepts navigations from the hosted page and updates the title and share image once a
     * page has loaded.
     */
    private class WebViewC extends BaseWebViewClient {

        private WebViewC(WebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The share icon is hidden on every navigation and shown again only if the page's
            // handler reports "true".
            mIvShare.setVisibility(View.GONE);
            // The handler is registered again on every intercepted URL. The page sends a JSON
            // object whose isNewShareType field drives the share icon and shareOnClick.
            registerHandler("is_new_share_type", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    if (data != null && null != callback) {
                        try {
                            HaoQiuApplication application = (HaoQiuApplication) webView.getContext().getApplicationContext();
                            JSONObject json = (JSONObject) data;
                            isNewShareType = json.optString("isNewShareType");
                            mIvShare.setVisibility(null != isNewShareType && isNewShareType.equals("true") ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
            if(url.startsWith("golfapi://?data_type=orderPay")){
                Map<String, String> extras = StringUtils.urlMap(url.substring(29));
                String orderIds = extras.get("data_id");
                int type = Integer.valueOf(extras.get("sub_type"));
                // A club id is read only when the link's own sub_type is 6. Every other orderPay
                // link resets mClubIdStr to empty, so no stale id reaches task 3015.
                if(type == 6 && extras.containsKey("data_extra")) {
                    try {
                        // If decoding fails, the raw value is kept.
                        mClubIdStr = URLDecoder.decode(extras.get("data_extra"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        mClubIdStr = extras.get("data_extra");
                    }
                    // The decoded value is taken as key=value and the part after the first "=" is
                    // kept; for example, "clubId=123" becomes "123".
                    String[] clubStr = mClubIdStr.split("=");
                    mClubIdStr = clubStr[1];

                }
                else {
                    mClubIdStr = "";
                }
                // Links with an empty or non-numeric data_id are still consumed, so the WebView
                // never loads them, but no request is made.
                if (orderIds == null || orderIds.equals(""))
                    return true;

                BuriedPointApi.setPoint(10020,"");
                try {
                    mGolfBagId = Integer.valueOf(orderIds);
                } catch (NumberFormatException e) {
                    return true;
                }
                showLoadingDialog();
                // The result arrives in doProcessData and afterProcess under task 3007.
                run(3007);
                return true;
            }
            else if(url.startsWith("golfapi") || url.startsWith("http://golfapi")){

                MyURLSpan.HandlerUrl(context, url);
                return true;

            }
            else if(url.startsWith("tel:")){
                // The part after "tel:" is passed as the number.
                AndroidUtils.phone(((Activity) context), url.substring(4));
                return true;
            }
            // Everything else follows BaseWebViewClient's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page's own title replaces the default header text once loading finishes.
            if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                mCenterText.setText(view.getTitle());
            }
            // The logo is decoded off the UI thread after a 500 ms pause. If the thread is
            // interrupted, share_bitmap is left as it was.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        getShareBitmap();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back steps through the page history first and leaves the screen only when there
        // is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();//返回上一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                    return;
                }
                // The WebView is destroyed before leaving, and onDestroy then runs its own cleanup
                // on the same view.
                mWebView.destroy();
                onBackPressed();
                break;
            case R.id.iv_share:
                shareOnClick();
                break;
        }
    }

    private void getShareBitmap() {
        share_bitmap = BitmapFactory.decodeResource(context.getResources(), com.ralvevo.haoqiu.R.mipmap.icon_logo);
    }

    private void shareOnClick() {
        try {
            // A null current URL is replaced with an empty string before it goes to the dialog.
            String share_url = mWebView.getUrl() != null ? mWebView.getUrl() : "";
            final ShareDialog.Builder builder = new ShareDialog.Builder(this);
            builder.setShare_wx_title(mWebView.getTitle());
            builder.setShare_wechat_title(mWebView.getTitle());
            builder.setContent(mWebView.getTitle());
            builder.setShare_url(share_url);
            if (share_bitmap != null) {
                // The logo is scaled to 70×70 for the share thumbnail.
                builder.setShare_bitmap(Bitmap.createScaledBitmap(share_bitmap, 70, 70, true));
            }
            // Each share choice is also reported to the page through getShareAnalysis.
            builder.setShareTongjiListener(new ShareDialog.Builder.ShareTongjiListener() {
                @Override
                public void OnClik(int shareType) {
                    shareType(shareType);
                }
            });
            builder.setOnNewShareWeiXinTypeListener(new ShareDialog.Builder.OnNewShareWeiXinTypeListener() {
                @Override
                public void onClick(int type) {
                    // In the new mode the page builds the share content itself. Otherwise type 1
                    // and 2 share natively to WeChat, differing only in title and the final flag,
                    // and type 3 shares to Weibo with an empty title.
                    if ("true".equals(isNewShareType)) {
                        setNewShareWXType(type);
                    } else {
                        if (type == 1) {
                            ShareUtils.shareWeixin(context, builder.getShare_wx_title(), builder.getContent(), builder.getShare_url(), builder.getShare_bitmap(), false);
                        } else if (type == 2) {
                            ShareUtils.shareWeixin(context, builder.getShare_wechat_title(), builder.getContent(), builder.getShare_url(), builder.getShare_bitmap(), true);
                        } else if (type == 3) {
                            ShareWeiBoBean shareWeiBoBean = new ShareWeiBoBean();
                            shareWeiBoBean.setContent(builder.getContent());
                            shareWeiBoBean.setUrl(builder.getShare_url());
                            shareWeiBoBean.setPic(builder.getShare_bitmap());
                            shareWeiBoBean.setTitle("");
                            ShareUtils.shareWeibBo(context, shareWeiBoBean);
                        }
                    }
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls page-defined JavaScript functions: 1 for friends, 2 for moments and 3 for Weibo. Other
     * values do nothing.
     */
    private void setNewShareWXType(int type) {
        if (type == 1) {
            mWebView.loadUrl(URL_JAVASCRIPT + ":onMenuShareAppMessageSetData()");   //微信好友
        } else if (type == 2) {
            mWebView.loadUrl(URL_JAVASCRIPT + ":onMenuShareTimeLineSetData()"); //朋友圈
        } else if (type == 3) {
            mWebView.loadUrl(URL_JAVASCRIPT + ":onMenuShareWeiboAppMessageSetData()");  //微博
        }
    }

    private void shareType(int shareType) {
        if (null != mWebView) {
            // The null check matters because onDestroy sets mWebView to null.
            mWebView.loadUrl(URL_JAVASCRIPT + ": getShareAnalysis(" + shareType + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null){

            // JavaScript is turned off and a blank page is loaded first, so page scripts stop
            // before the view is detached.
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
