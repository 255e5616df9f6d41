/*
 * Builds and immediately shows a bottom-anchored dialog that describes a live playback from a
 * LookPlayBackResultBean. When the bean reports an introduction and has a detail link, it fills
 * the summary text views and loads that link in an embedded WebView. Otherwise it shows the empty
 * panel. Before each navigation, including back navigation, updateJavascriptInterface exposes the
 * "demo" bridge only to http or https pages on the detail link's host. Through that bridge a page
 * reports its image URLs with imageList and asks for a viewer with openImage; both methods share
 * the image_list field.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.index.IsHasIntroduction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.view.ProgressWebView;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

public class LiveDesDialog {
    private Context mContext;
    private Dialog mDialog;
    ScrollView mSrovllview;
    ProgressWebView mWebview;
    /**
     * Holds the image URLs reported by the page through imageList, in first-seen order with no
     * duplicates; openImage picks its start index from this list.
     */
    private ArrayList<String> image_list = new ArrayList<>();

    TextView mTvPlaybackIntroTitle, mTvPlaybackIntroDes;
    TextView mTvLiveIntroDuration, mTvLiveIntroPrice, mTvLiveIntroWatchNum;
    LinearLayout mLlLiveDec, mLlNoneDec;

    private LookPlayBackResultBean mLookPlayBackResultBean;

    /**
     * Constructing the object builds and shows the dialog; there is no separate show step.
     */
    public LiveDesDialog(Context context, LookPlayBackResultBean lookPlayBackResultBean) {
        this.mContext = context;
        this.mLookPlayBackResultBean = lookPlayBackResultBean;
        initDialog();
    }

    public void initDialog() {
        mDialog = new Dialog(mContext,
                R.style.MMTheme_DataSheet);
        LinearLayout root = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_live_des, null);
        // A minimum width far beyond any screen makes the root fill the dialog's full width
        // instead of wrapping its content.
        root.setMinimumWidth(10000);

        mWebview = (ProgressWebView) root.findViewById(R.id.webview);
        mSrovllview = (ScrollView) root.findViewById(R.id.srovllview);
        mTvPlaybackIntroTitle = root.findViewById(R.id.tv_playback_intro_title);
        mTvPlaybackIntroDes = root.findViewById(R.id.tv_playback_intro_des);
        mTvLiveIntroDuration = root.findViewById(R.id.tv_live_intro_duration);
        mTvLiveIntroPrice = root.findViewById(R.id.tv_live_intro_price);
        mTvLiveIntroWatchNum = root.findViewById(R.id.tv_live_intro_watch_num);
        mLlLiveDec = root.findViewById(R.id.ll_live_dec);
        mLlNoneDec = root.findViewById(R.id.ll_none_dec);

        initView();


        // With Gravity.BOTTOM the window is anchored to the bottom edge, and x and y act as
        // offsets from that anchor.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.x = 0;// 设置对话框的位置
        layoutParams.y = -400;// 设置对话框的位置
        layoutParams.gravity = Gravity.BOTTOM;
        // 将属性设置给窗体
        mDialog.onWindowAttributesChanged(layoutParams);
        mDialog.setCanceledOnTouchOutside(true); // 点击外边可取消
        mDialog.setContentView(root);

        Window win = mDialog.getWindow();
        win.setAttributes(layoutParams);
        mDialog.show();
    }

    private void initView() {
        // This branch needs both the introduction flag and a non-empty detail link; if either is
        // missing, the else branch shows the empty panel and the WebView never loads anything.
        if (mLookPlayBackResultBean.getIsHasIntroduction() == IsHasIntroduction.introduction && !TextUtils.isEmpty(mLookPlayBackResultBean.getPlayBackDetailLink())) {
            mTvPlaybackIntroTitle.setText(mLookPlayBackResultBean.getPlayBackTitle());
            mTvPlaybackIntroDes.setText(mLookPlayBackResultBean.getTitleBriefIntroduction());
            mTvLiveIntroDuration.setText(mLookPlayBackResultBean.getPlaybackTime());
            // The empty-string prefix turns the number into text, since setText with a bare int
            // would be read as a resource id; the same applies to the watcher count.
            mTvLiveIntroPrice.setText("" + mLookPlayBackResultBean.getPlaybackPrice() / 100);
            mTvLiveIntroWatchNum.setText("" + mLookPlayBackResultBean.getWatcherNumber());
            mLlNoneDec.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
            mLlLiveDec.setVisibility(View.VISIBLE);
            WebSettings settings = mWebview.getSettings();
            // JavaScript has to be enabled for pages to call the bridge methods at all.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            mWebview.setWebChromeClient(new WebChromeClient());
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //这一步让webview不要自己处理连接，自己就能处理了
                    updateJavascriptInterface(url);
                    // Returning true after loading the URL here keeps every link inside this
                    // WebView. The bridge is updated first because an added interface only becomes
                    // visible to a page on its next load.
                    mWebview.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Measuring with UNSPECIFIED specs lets the WebView's measured size grow to
                    // the loaded page's content instead of being capped by its parent.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    //重新测量
                    mWebview.measure(w, h);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (mWebview != null) {
                        // While the WebView has history, Back steps back a page. Before goBack,
                        // the bridge is recomputed for the entry at the current index minus one,
                        // the page about to be shown.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            //网页可后退时,返回键先返回上一页
                            if (mWebview.canGoBack() && mDialog.isShowing()) {
                                WebBackForwardList history = mWebview.copyBackForwardList();
                                WebHistoryItem previous = history.getItemAtIndex(history.getCurrentIndex() - 1);
                                if (previous != null) {
                                    updateJavascriptInterface(previous.getUrl());
                                }
                                mWebview.goBack();// 返回前一个页面
                                return true;
                            }
                        }
                    }
                    // Returning false hands other keys, and Back with no history, to the dialog's
                    // default handling, which cancels the dialog on Back.
                    return false;

                }
            });
            // The bridge state is set for the first URL before it loads, for the same next-load
            // reason.
            updateJavascriptInterface(mLookPlayBackResultBean.getPlayBackDetailLink());
            mWebview.loadUrl(mLookPlayBackResultBean.getPlayBackDetailLink());
        } else {
            mLlNoneDec.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.GONE);
            mLlLiveDec.setVisibility(View.GONE);

        }
    }

    /**
     * Adds the bridge only when the target's scheme is http or https, ignoring case, and its host
     * equals the detail link's host, also ignoring case. Anything else removes it: a null url
     * (parsed as empty, with no scheme), another host, a non-web scheme, or a detail link with no
     * host. For example, scheme "HTTPS" on the same host keeps the bridge.
     */
    private void updateJavascriptInterface(String url) {
        Uri link = Uri.parse(mLookPlayBackResultBean.getPlayBackDetailLink());
        Uri target = Uri.parse(url == null ? "" : url);
        String scheme = target.getScheme();
        boolean webScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (webScheme && link.getHost() != null && link.getHost().equalsIgnoreCase(target.getHost())) {
            mWebview.addJavascriptInterface(this, "demo");
        } else {
            mWebview.removeJavascriptInterface("demo");
        }
    }

    /**
     * Opens the image viewer at textStr's position in image_list. If several entries match, the
     * last one wins; if none match or the list is empty, it starts at 0. textStr must be non-null
     * once the list has entries, and mContext must be a BaseActivity for the cast.
     */
    @JavascriptInterface
    public void openImage(String textStr) {
        GLog.e("textStr", "" + textStr);
        int current_index = 0;
        for (int i = 0; i < image_list.size(); i++) {

            if (textStr.equals(image_list.get(i))) {
                current_index = i;
            }
        }
        IntentUtils.toImageView(((BaseActivity) mContext), 0, false, current_index, image_list);
    }

    /**
     * Appends each reported URL that is not already present, so repeated calls grow the list
     * without duplicates. The array needs at least one element for the log line.
     */
    @JavascriptInterface
    public void imageList(String[] textStr) {
        GLog.e("textStr", textStr[0]);
        for (int i = 0; i < textStr.length; i++) {
            if (!image_list.contains(textStr[i])) {
                image_list.add(textStr[i]);
            }
        }

    }

}
