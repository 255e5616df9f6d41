/*
 * Hosts a WebView editor page for image or video posts and connects native pickers, uploads and
 * EventBus events to the page's JavaScript. onCreate picks what to load: a draft chooses the video
 * or image-text page with its draft id, an article text is URL-encoded and POSTed, otherwise the
 * given URL is loaded. Picker results either post a CompileUploadEvent directly (video) or queue
 * image bytes in btfList and upload them through the id-keyed data methods, posting the collected
 * URLs as a CompileUploadEvent. CompileUpload turns each such event into a getAppLocalResource
 * call in the page. The title-bar button asks the page for a preview, and the page's send_info
 * reply and SendInfoEvent reports decide whether the screen returns a result, saves or closes.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.yueduarticle.ArticleDraftBean;
import cn.com.valralia.tf.yueduarticle.YueduArticleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.questions.KeyBoardWebView;
import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;
import com.ralvevo.haoqiu.activity.questions.event.CompileUploadEvent;
import com.ralvevo.haoqiu.activity.questions.event.RefreshViedoListEvent;
import com.ralvevo.haoqiu.activity.questions.event.SendInfoEvent;
import com.ralvevo.haoqiu.activity.questions.service.UploadingDataEntity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SoftKeyBoardListener;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.web.ArticleUploadInterface;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CircleVideoAndImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used by the draft launcher; the URL-based launcher uses 30 instead, so callers
     * must check for the matching code.
     */
    public static final int PUBLISH_ARTICLE = 456;
    private static final Logger log = LoggerFactory.getLogger(CircleVideoAndImageActivity.class);

    // 控件
    TextView centerText, titlebarRightBtnEnabled, tvIsUploading;
    ImageView close;
    KeyBoardWebView mWebView;

    View mViewBoard;

    LinearLayout mLlAll;

    // 如果是视频的话，默认为1，图片的话默认为0
    private int mType;
    /**
     * Set to 1 for a multi-picture result (3026) and 0 for a cover bitmap (3028), then sent to the
     * page as imageType in the image JSON.
     */
    private int imageType;
    /**
     * Wraps the cover bytes from result 3028; case 31654 of doDataConnection uploads this buffer.
     */
    private ByteBuffer byteBuffer;
    /**
     * Written by each 3161 response: false on a null or error ack, true on a success with an extra
     * map. afterProcess reads it only after the last image, so the final toast depends on the most
     * recent response that set it.
     */
    private boolean isSuccess;
    /**
     * Passed as the first argument of submitArticle; publish recomputes it from mType.
     */
    String articleType = "image";
    String submitType = "create";

    /**
     * Queue of image bytes to upload: case 3161 uploads only the head, afterProcess removes it and
     * runs again until the queue is empty; case 31654 empties the whole queue.
     */
    private final List<ByteBuffer> btfList = new LinkedList<>();
    /**
     * Holds each uploaded URL already wrapped in double quotes, so List.toString yields a JSON
     * array, e.g. ["u1", "u2"], which CompileUpload inserts unquoted.
     */
    private final List<String> imageList = new LinkedList<>();
    private final List<String> coverList = new LinkedList<>();

    /**
     * Set by publish; while true, the page's send_info reply closes the screen and returns the
     * article text.
     */
    private boolean isPreview = false;

    /**
     * @param context 上下文
     * @param url     加载的url地址
     * @param type    当前任务的类型  如果是视频的话，默认为1，图片的话默认为0
     */

    public static void  startActivity(Context context, String url, int type, String articleUrl) {

        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // the result comes back with request code 30.
        Intent intent = new Intent(context, CircleVideoAndImageActivity.class);
        intent.putExtra("article_compile_url", url);
        intent.putExtra("article_compile_type", type);
        intent.putExtra("articleUrl", articleUrl);
        ((Activity) context).startActivityForResult(intent, 30);
    }



    public static void startActivityForResult(Activity activity, ArticleDraftBean mdraft) {

        // Only the draft is passed; onCreate derives the media type and page URL from it.
        Intent intent = new Intent(activity, CircleVideoAndImageActivity.class);
        intent.putExtra("mdraft", mdraft);
        activity.startActivityForResult(intent, PUBLISH_ARTICLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_video_and_image);

        // 初始化控件
        centerText = findViewById(R.id.center_text);
        close = findViewById(R.id.back);
        mLlAll = findViewById(R.id.ll_all);
        mViewBoard = findViewById(R.id.view_board);
        mWebView = findViewById(R.id.webView);
        titlebarRightBtnEnabled = findViewById(R.id.titlebar_right_btn_enabled);
        tvIsUploading = findViewById(R.id.tv_isUploading);
        // Both views route to onClick, which dispatches on the view id.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn_enabled).setOnClickListener(this);

        // Sticky registration also delivers the latest sticky events already posted, such as a
        // pending CompileUploadEvent; onDestroy undoes it.
        EventBus.getDefault().registerSticky(this);
        // Must run after the findViewById calls above, because it uses close and
        // titlebarRightBtnEnabled.
        initview();
        // 设置文章标题
        centerText.setText(R.string.text_circle_introduce_tip);

        // 获取相关数据
        String articleUrl = getIntent().getStringExtra("article_compile_url");
        // Defaults to 0, which this screen treats as image mode.
        mType = getIntent().getIntExtra("article_compile_type", 0);
        String oldArticleUrl = getIntent().getStringExtra("articleUrl");
        // 草稿：按草稿的媒体类型打开视频或图文编辑页，带上草稿id
        ArticleDraftBean draft = (ArticleDraftBean) getIntent().getSerializableExtra("mdraft");
        // A draft overrides both the type and the URL from the extras, e.g. a video draft loads
        // the video release URL followed by "?draftId=" and the draft id.
        if (draft != null) {
            mType = draft.getArticleMediaBean().getMediaType() == MediaType.VIDEO ? 1 : 0;
            articleUrl = (mType == 1 ? Constants.getArticleReleaseUrlVideo() : Constants.getArticleReleaseUrlImageText()) + "?draftId=" + draft.getDraftId();
        }
        // A non-empty articleUrl extra wins over any URL, including one derived from a draft.
        if (!TextUtils.isEmpty(oldArticleUrl)) {
            initDraft(oldArticleUrl);
        } else {
            // initWebView declares UnsupportedEncodingException; it is only logged here.
            try {
                initWebView(articleUrl, null);
            } catch (UnsupportedEncodingException e) {
                log.error(e.getMessage(), e);
            }
        }

        // 键盘操作监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Tells the page the keyboard opened, then sizes the spacer view to the reported
                // keyboard height and shows it.
                mWebView.loadUrl("javascript:showKeyBoard()");
                ViewGroup.LayoutParams params = mViewBoard.getLayoutParams();
                params.height = height;
                mViewBoard.requestLayout();
                mViewBoard.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Tells the page the keyboard closed and removes the spacer from the layout.
                mWebView.loadUrl("javascript:closeKeyBoard()");
                ViewGroup.LayoutParams params = mViewBoard.getLayoutParams();
                params.height = height;
                mViewBoard.requestLayout();
                mViewBoard.setVisibility(View.GONE);
            }
        });

        // 监听键盘确定按钮
        mWebView.setEnterKeytListener(() -> mWebView.post(() -> {
            mWebView.loadUrl("javascript:newline()");
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The uploading banner is shown only in video mode while UploadingDataEntity reports an
        // upload in progress; this is rechecked on every resume.
        tvIsUploading.setVisibility(mType==1&&UploadingDataEntity.getBeginUpload()?View.VISIBLE:View.GONE);
    }

    private void initview(){
        close.setVisibility(View.VISIBLE);
        titlebarRightBtnEnabled.setText(R.string.sure);
        titlebarRightBtnEnabled.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
        titlebarRightBtnEnabled.setVisibility(View.VISIBLE);
        titlebarRightBtnEnabled.setEnabled(true);

    }
    /**
     * 编译文章时需要带入的h5
     */
    private void initDraft(String articleUrl) {
        // Newlines become <br/> before encoding, e.g. "a\nb" is sent as "a%3Cbr%2F%3Eb" in the
        // POST body "articleUrl=...". Any exception is logged and nothing is loaded.
        try {
            String  draft = URLEncoder.encode(articleUrl.replaceAll("\n", "<br/>"), "UTF-8");
            String url = Constants.getActivityReleaseUrlImageText();
            String param = "articleUrl=" +draft;
            initWebView(url, param);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    private void initViedo() {
        // Runs after every finished page load; it acts only in video mode when the launching
        // intent carried a "video" extra.
        ArticleMediaBean mMediaBean = (ArticleMediaBean) getIntent().getSerializableExtra("video");
        if (1 == mType && mMediaBean != null) {
            articleType = "video";
            CompileArticleEntity entity = new CompileArticleEntity();
            entity.setType("video");
            entity.setVideo(mMediaBean.getVideoLink());
            entity.setVideoLength(mMediaBean.getVideoLength());
            entity.setVideoType(1);
            entity.setImageType(1);
            entity.setImage(mMediaBean.getImage());
            // The event comes back through onEventMainThread to CompileUpload, which hands the
            // video to the page.
            EventBus.getDefault().post(new CompileUploadEvent(entity));
        }
    }

    /**
     * webview的初始化
     *
     * @param articleUrl 待加载的URL地址
     * @param postUrl    需要传入的参数
     */
    private void initWebView(String articleUrl, String postUrl) throws UnsupportedEncodingException {
        // Remote inspection of the WebView is turned on only for debuggable builds.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.getSettings().setMixedContentMode(mWebView.getSettings().getMixedContentMode());

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewC(mWebView));
        // The cache is cleared and LOAD_NO_CACHE set, so the editor page is fetched from the
        // network on each load.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        final ArticleUploadInterface addMappInterface = new ArticleUploadInterface(this);
        // The page reaches the native ArticleUploadInterface under the name "yggolf".
        mWebView.addJavascriptInterface(addMappInterface, "yggolf");
        // With parameters the URL is requested by POST, using the body bytes in the platform
        // default charset; otherwise by a plain GET.
        if (!TextUtils.isEmpty(postUrl)) {
            final byte[] postData = postUrl.getBytes();
            mWebView.postUrl(articleUrl, postData);
        } else {
            mWebView.loadUrl(articleUrl);
        }

    }

    /**
     * Most overrides only delegate to BaseWebViewClient. The added behaviour is golfapi
     * interception, the send_info handler and the video hand-off after each page load.
     */
    private class WebViewC extends BaseWebViewClient {

        private WebViewC(WebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // URLs starting with golfapi, in any of the three forms, are handled natively and
            // never loaded in the WebView. The one exact sub_type=3 URL is rewritten to sub_type=5
            // before being passed to MyURLSpan.HandlerUrl.
            if (url.startsWith("golfapi") || url.startsWith("http://golfapi") || url.startsWith("https://golfapi")) {
                String params = url;

                String golfapi = "golfapi://?data_type=articleRelease&data_id=0&sub_type=3";
                if (url.equals(golfapi)) {
                    params = "golfapi://?data_type=articleRelease&data_id=0&sub_type=5";
                }
                MyURLSpan.HandlerUrl(CircleVideoAndImageActivity.this.context, params);
                return true;
            }
            // Registers a handler for the page's send_info message on each other navigation. It
            // URL-decodes the articleUrl field and, only after publish has set isPreview, returns
            // it as "msg" with RESULT_OK. exit then may only step back in WebView history instead
            // of closing.
            registerHandler("send_info", (data, callbackFunction) -> {
                JSONObject jsonObject = (JSONObject) data;
                try {
                    String articleUrl = URLDecoder.decode(jsonObject.getString("articleUrl"), "utf-8");
                    if (isPreview) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", articleUrl);
                        setResult(RESULT_OK, intent);
                        exit();
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    log.error(e.getMessage(), e);
                }
            });
            // All non-golfapi URLs fall through to the base client's decision.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after the base handling, so the page has finished loading before the video is
            // pushed into it.
            initViedo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.titlebar_right_btn_enabled:
                publish();
                break;

        }

    }

    private void exit() {
        // Back and close first walk the WebView history; only with no history left is the WebView
        // destroyed and the activity finished, so several presses may be needed.
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            mWebView.destroy();
            finish();
        }
    }

    private void publish() {
        // Asks the page for a preview, e.g. submitArticle('video', 'preview', '{...}'), passing a
        // JSON string with fixed "0" ids, the app's latitude and longitude, and the city saved in
        // preferences. Values are inserted as they are.
        if (1 == mType) {
            articleType = "video";
        } else {
            articleType = "image";
        }
        String location_city = SharedPreferencesManager.getStringByKey(this, "location_city");
        String location_longitude = app.getLongitude();
        String location_latitude = app.getLatitude();
        String url = "javascript:submitArticle('" + articleType + "',  'preview','{\"cityld\":\"0\",\"provinceld\":\"0\",\"latitude\":\""
                + location_latitude + "\",\"longitude\":\"" + location_longitude + "\",\"location\":\"" + location_city + "\"}')";

        mWebView.loadUrl(url);
        // The flag is set after the request is sent; the answer arrives later through the
        // send_info handler.
        isPreview = true;
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {

        // Returns null for ids with no case here, such as any id other than the three below.
        AckBean ack = null;
        switch (id) {
            case 3150:
                ack = ShowUtil.getTFArticleInstance().client()
                        .uploadMemberMedia(ShowUtil.getHeadBean(context, null), new ArticleMediaBean());
                break;
            case 3161: // 上传图片
                ack = ShowUtil.getTFArticleInstance().client()
                        .uploadImage(ShowUtil.getHeadBean(context, null), btfList.get(0));
                break;
            case 31654: // 带文章封面图
                ack = ShowUtil.getTFArticleInstance().client()
                        .uploadImage(ShowUtil.getHeadBean(context, null), byteBuffer);
                break;
        }
        return ack;

    }

    @Override
    public void doProcessData(int id, Object... params) {

        switch (id) {
            case 3150:
                break;
            case 3161:
                // The response is read from params[1]; a null or error ack marks failure and calls
                // sendStatus(1), and a success stores the quoted imageUrl.
                AckBean ack = (AckBean) params[1];
                if (ack == null){
                    isSuccess = false;
                    sendStatus(1);
                    return;
                }
                if (ack.getErr() != null) {
                    isSuccess = false;
                    sendStatus(1);
                    ToastUtil.show(ack.getErr().getErrorMsg());
                } else if (ack.getSuccess() != null && ack.getSuccess().getExtraMap() != null) {
                    isSuccess = true;
                    String imageUrl = ack.getSuccess().getExtraMap().get("imageUrl");
                    imageList.add("\"" + imageUrl + "\"");
                }
                break;
            case 31654:
                // A null or error ack returns early with sendStatus(1); otherwise the success
                // toast is shown, even when the ack carried no extra map.
                AckBean ack2 = (AckBean) params[1];
                if (ack2 == null){
                    sendStatus(1);
                    return;
                }
                if (ack2.getErr() != null) {
                    sendStatus(1);
                    ToastUtil.show(ack2.getErr().getErrorMsg());
                    return;
                } else if (ack2.getSuccess() != null && ack2.getSuccess().getExtraMap() != null) {
                    String imageUrl = ack2.getSuccess().getExtraMap().get("imageUrl");
                    coverList.add("\"" + imageUrl + "\"");
                }
                ToastUtil.show("上传成功了...");
                break;
            default:
        }
    }

    @Override
    public void afterProcess(int id, Object... params) {
        switch (id) {
            case 3150:
                break;
            case 3161:
                // Chains uploads: e.g. three picked pictures cause three run(3161) calls, then one
                // image event with all collected URLs. Failed images add nothing. imageList is
                // cleared after posting so the next batch starts empty.
                btfList.remove(0);
                if (!btfList.isEmpty()) {
                    run(3161);
                } else {
                    if (isSuccess) {
                        ToastUtil.show("上传成功了...");
                    }
                    CompileArticleEntity entity = new CompileArticleEntity();
                    entity.setType("image");
                    entity.setImage(imageList.toString());
                    entity.setImageType(imageType);
                    EventBus.getDefault().post(new CompileUploadEvent(entity));
                    imageList.clear();
                }
                break;
            case 31654:
                // The cover upload clears the whole queue, then posts the cover URL list in the
                // same quoted-array form as the picture batch.
                btfList.clear();
                CompileArticleEntity entity = new CompileArticleEntity();
                entity.setType("image");
                entity.setImage(coverList.toString());
                entity.setImageType(imageType);
                EventBus.getDefault().post(new CompileUploadEvent(entity));
                coverList.clear();
                break;
            default:
        }
    }

    @Override
    public void doProcessError(int id, String msg) {
        // sendStatus(1) is also used here, the same call made on a failed or null upload response.
        super.doProcessError(id, msg);
        sendStatus(1);
        ToastUtil.show(msg);
    }

    /**
     * Uploads from pickers, from initViedo and from the result handler all meet here and go to
     * CompileUpload on the main thread.
     */
    public void onEventMainThread(CompileUploadEvent event) {
        CompileUpload(event);
    }

    public void onEventMainThread(RefreshViedoListEvent event) {
        // Visibility changes only for a refresh event in video mode; any other event leaves the
        // banner as it is.
        if (event != null && event.isRefresh() && 1 == mType && UploadingDataEntity.getBeginUpload()) {
            tvIsUploading.setVisibility(View.VISIBLE);
        } else if (event != null && event.isRefresh() && 1 == mType && !UploadingDataEntity.getBeginUpload()) {
            tvIsUploading.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(SendInfoEvent event) {
        // The page's submit type selects the case; a null type throws NullPointerException in a
        // String switch, and unknown types do nothing.
        String type = event.getSubmittype();
        switch (type) {
            case "empty":
                // For "empty", status 1 opens the save-or-discard dialog; any other status leaves
                // through exit.
                if (event.getStatus() == 1) {
                    getReason();
                } else {
                    exit();
                }
                break;
            case "save": //保存文章
                ToastUtil.show(event.getInfo());
                // A successful save closes the screen without setting a result.
                if (event.getStatus() == 1) {
                    finish();
                }
                break;
            case "create":

                ToastUtil.show(event.getInfo());
                if (event.getStatus() == 1) {
                    // A successful create sets RESULT_OK without data, unlike the preview path,
                    // which returns "msg".
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            case "loadFaild":
                ToastUtil.show(getString(R.string.article_loading_faild));
                finish();
                break;
        }
    }

    public void getReason() {
        // Reuses a menu layout as a full-width bottom sheet: the add item becomes "save draft",
        // the delete item becomes "don't save" in red, and preview is hidden.
        View contentView = View.inflate(this, R.layout.dialog_video_select_menu, null);
        final Dialog dialog = new Dialog(this, R.style.bottom_dialog_style_comment);
        dialog.setContentView(contentView);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        wl.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
        dialog.show();

        TextView selectImage = contentView.findViewById(R.id.tv_add_article);
        TextView selectVideo = contentView.findViewById(R.id.tv_delete_article);
        TextView selectPreview = contentView.findViewById(R.id.tv_preview_article);
        TextView tvCancelArticle = contentView.findViewById(R.id.tv_cancel_article);

        selectImage.setText(context.getResources().getString(R.string.draft_save));
        selectVideo.setText(context.getResources().getString(R.string.no_save));
        selectVideo.setTextColor(ContextCompat.getColor(context, R.color.red));
        selectPreview.setVisibility(View.GONE);
        selectImage.setText(context.getResources().getString(R.string.draft_save));
        selectVideo.setText(context.getResources().getString(R.string.no_save));
        selectImage.setOnClickListener(v -> {
            // Saving goes through the page; its reply arrives as a SendInfoEvent of type "save".
            dialog.dismiss();
            saveDraft();
        });

        selectVideo.setOnClickListener(v -> {
            // Discarding finishes at once, skipping the page and exit's history walk.
            finish();
            dialog.dismiss();
        });

        tvCancelArticle.setOnClickListener(v -> dialog.dismiss());
    }

    private void saveDraft() {
        // Sends a two-argument submit, e.g. submitArticle('image','save'), without the location
        // JSON used by publish.
        submitType = "save";
        String url = "javascript:submitArticle('" + articleType + "','" + submitType + "')";
        mWebView.loadUrl(url);
    }

    private void CompileUpload(CompileUploadEvent event) {
        // Builds a JSON literal inside a single-quoted JavaScript string for getAppLocalResource.
        // Video and link fields are quoted, while the image list is inserted raw because it is
        // already an array string; entity types not handled below are ignored.
        if (event != null) {
            if (event.getEntity() != null) {
                CompileArticleEntity entity = event.getEntity();
                // Any upload hand-off resets the submit type to "create", undoing an earlier
                // saveDraft.
                submitType = "create";
                switch (entity.getType()) {
                    case "video":
                        mWebView.loadUrl("javascript:getAppLocalResource('{\"type\":\"" + entity.getType() + "\"," +
                                "\"video\":\"" + entity.getVideo() + "\",\"videoType\":" + entity.getVideoType() + "," +
                                "\"videoLength\":\"" + entity.getVideoLength() + "\"," +
                                "\"image\":\"" + entity.getImage() + "\"}')");
                        break;
                    case "image":
                        mWebView.loadUrl("javascript:getAppLocalResource('{\"type\":\"" + entity.getType() + "\"," +
                                "\"imageType\":" + entity.getImageType() + "," +
                                "\"image\":" + entity.getImage() + "}')");
                        break;
                    case "link":
                        mWebView.loadUrl("javascript:getAppLocalResource('{\"type\":\"" + entity.getType() + "\"," +
                                "\"link\":\"" + entity.getLink() + "\"," +
                                "\"image\":\"" + entity.getImage() + "\"," +
                                "\"title\":\"" + entity.getTitle() + "\"," +
                                "\"desc\":\"" + entity.getDesc() + "\"," +
                                "\"webLink\":\"" + entity.getLink() + "\"," +
                                "\"keyword\":\"" + entity.getKeyword() + "\"," +
                                "\"tips\":\"" + entity.getTips() + "\"}')");
                        break;
                    default:
                }
            }
        }
    }

    private void sendStatus(int type) {
        //加载动画
        String url = "javascript:getLoading('" + type + "')";
        mWebView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3027:
                // requireNonNull throws if the video result carries no "video" extra.
                ArticleMediaBean mMediaBean = (ArticleMediaBean) data.getSerializableExtra("video");
                CompileArticleEntity entity = new CompileArticleEntity();
                entity.setType("video");
                entity.setVideo(Objects.requireNonNull(mMediaBean).getVideoLink());
                entity.setVideoLength(mMediaBean.getVideoLength());
                entity.setVideoType(1);
                entity.setImageType(1);
                entity.setImage(mMediaBean.getImage());
                EventBus.getDefault().post(new CompileUploadEvent(entity));
                break;
            case 3026:
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("path");
                    // Every returned path is read into bytes and queued; the upload starts only if
                    // the queue is non-empty.
                    if (pathList != null && !pathList.isEmpty()) {
                        //把文件转化成byte,批量传
                        for (int i = 0; i < pathList.size(); i++) {
                            btfList.add(MyBitmapUtils.image2byte(pathList.get(i)));
                        }
                    }
                    imageType = 1;
                    if (!btfList.isEmpty()) {
                        run(3161);
                        sendStatus(0);
                    }
                }
                break;
            case 3028:
                if (data != null) {
                    byte[] mContent = data.getByteArrayExtra("bitmap");
                    // requireNonNull throws if the cover result has no "bitmap" bytes.
                    byteBuffer = ByteBuffer.wrap(Objects.requireNonNull(mContent));
                    imageType = 0;
                    btfList.add(byteBuffer);
                    run(31654);
                    sendStatus(0);
                    // clear() only resets the buffer's position and limit; the wrapped bytes
                    // remain.
                    byteBuffer.clear();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so it makes no unregister call if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the close button.
        exit();
    }

}
