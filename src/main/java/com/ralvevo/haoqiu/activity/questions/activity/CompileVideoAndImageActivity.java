/*
 * Hosts a web-page article editor for image or video posts and shuttles data between that page and
 * native screens. The page is loaded into a WebView with a JavaScript interface named "yggolf",
 * and native code drives it by loading javascript: URLs such as submitArticle, getLoading and
 * getAppLocalResource. The page answers through a "send_info" bridge handler that turns each reply
 * into a SendInfoEvent on EventBus, handled in onEventMainThread. Pictures returned from other
 * screens in onActivityResult are uploaded one request at a time through run, doDataConnection,
 * doProcessData and afterProcess, and the resulting URLs return to the page as a
 * CompileUploadEvent. mType decides video (1) versus image (any other value) for every submit.
 */
package com.ralvevo.haoqiu.activity.questions.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yueduarticle.ArticleDraftBean;
import cn.com.valralia.tf.yueduarticle.CreateArticleBean;
import cn.com.valralia.tf.yueduarticle.YueduSourceEnum;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.Parameter;
import com.ralvevo.haoqiu.activity.questions.KeyBoardWebView;
import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;
import com.ralvevo.haoqiu.activity.questions.event.CompileUploadEvent;
import com.ralvevo.haoqiu.activity.questions.event.RefreshViedoListEvent;
import com.ralvevo.haoqiu.activity.questions.event.SendInfoEvent;
import com.ralvevo.haoqiu.activity.questions.service.UploadingDataEntity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.NetworkUtils;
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 编写图文页面
 */

public class CompileVideoAndImageActivity extends BaseActivity implements View.OnClickListener {
    TextView centerText;
    ImageView close;
    LinearLayout mLlAll;
    /**
     * Editing mode: 1 means video, and only then is articleType "video", the uploading banner
     * shown or a preselected video sent to the page; any other value is treated as image.
     */
    private int mType;

    View mViewBoard;
    KeyBoardWebView mWebView;
    TextView titlebarRightBtnEnabled;
    TextView tvIsUploading;
    /**
     * First argument of every submitArticle call; isEmpty and publish recompute it from mType,
     * while saveDraft reuses whatever value the preceding isEmpty left.
     */
    String articleType = "image";
    /**
     * Set to "save" by saveDraft and reset to "create" whenever CompileUpload forwards an upload
     * result.
     */
    String submitType = "create";
    /**
     * Only filled from a draft, where it becomes the draftId query parameter of the editor URL.
     */
    int draftid;
    /**
     * Queue of picture bytes waiting to be uploaded; the head is always the one in flight.
     */
    private final List<ByteBuffer> btfList = new LinkedList<>();
    /**
     * Uploaded image URLs, each already wrapped in double quotes, so toString gives a JSON array:
     * two URLs u1 and u2 become ["u1", "u2"].
     */
    private final List<String> imageList = new LinkedList<>();
    /**
     * Same quoted-URL scheme as imageList, but filled by cover uploads.
     */
    private final List<String> coverList = new LinkedList<>();
    /**
     * Set per UPLOAD_IMAGE response; after the queue drains it only decides whether the success
     * toast appears.
     */
    private boolean isSuccess;
    /**
     * Sent to the page as imageType: 1 for pictures from request 3026, 0 for the picture from
     * request 3028.
     */
    private int imageType;
    /**
     * Bytes from request 3028, read by the UPLOAD_COVER branch of doDataConnection.
     */
    private ByteBuffer byteBuffer;
    private static final Logger log = LoggerFactory.getLogger(CompileVideoAndImageActivity.class);
    /**
     * 发布文章
     */
    public static final int PUBLISH_ARTICLE = 456;

    /**
     * url作用：(图文：Constants.getArticleReleaseUrlImageText)(视频：Constants.getArticleReleaseUrlVideo)
     * type作用：页面头部显示
     */
    public static void startActivity(Context context, String url, int type, ArticleMediaBean mediaBean) {
        // The context is cast to Activity, so callers must pass one; the media bean under "video"
        // is read by initViedo once the page finishes loading.
        Intent intent = new Intent(context, CompileVideoAndImageActivity.class);
        intent.putExtra("article_compile_url", url);
        intent.putExtra("article_compile_type", type);
        intent.putExtra("video", mediaBean);
        ((Activity) context).startActivityForResult(intent, PUBLISH_ARTICLE);
    }

    public static void startActivity(Context context, String url, int type) {
        // Same as the variant above but with no preselected video, so initViedo sends nothing.
        Intent intent = new Intent(context, CompileVideoAndImageActivity.class);
        intent.putExtra("article_compile_url", url);
        intent.putExtra("article_compile_type", type);
        ((Activity) context).startActivityForResult(intent, PUBLISH_ARTICLE);
    }

    public static void startActivityForResult(Activity activity, ArticleDraftBean draftBean) {
        // Opens an existing draft; onCreate sees "mdraft" and ignores the url and type extras.
        Intent intent = new Intent(activity, CompileVideoAndImageActivity.class);
        intent.putExtra("mdraft", draftBean);
        activity.startActivityForResult(intent, PUBLISH_ARTICLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_video_and_image);
        centerText = (TextView) findViewById(R.id.center_text);
        close = (ImageView) findViewById(R.id.close);
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        mViewBoard = (View) findViewById(R.id.view_board);
        mWebView = (KeyBoardWebView) findViewById(R.id.webView);
        titlebarRightBtnEnabled = (TextView) findViewById(R.id.titlebar_right_btn_enabled);
        tvIsUploading = (TextView) findViewById(R.id.tv_isUploading);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn_enabled).setOnClickListener(this);
        // Sticky registration delivers the latest sticky event of each handled type at once;
        // onDestroy undoes it.
        EventBus.getDefault().registerSticky(this);
        initview();
        // A draft takes precedence over any url and type extras.
        ArticleDraftBean draftBean = (ArticleDraftBean) getIntent().getSerializableExtra("mdraft");
        if (draftBean != null) {
            initDraft(draftBean);
        } else {
            String urlType = getIntent().getStringExtra("article_compile_url");
            mType = getIntent().getIntExtra("article_compile_type", 0);
            // Title shows image for mType 0 or 2 and video for anything else; mType 2 still
            // submits as image because only 1 means video.
            centerText.setText(mType == 0 || mType == 2 ? R.string.article_compile_image : R.string.article_compile_video);
            initWebView(urlType);
        }

        // Tells the page when the soft keyboard opens or closes and sizes the mViewBoard spacer to
        // the reported height, showing it only while the keyboard is up.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mWebView.loadUrl("javascript:showKeyBoard()");
                mViewBoard.getLayoutParams().height = height;
                mViewBoard.requestLayout();
                mViewBoard.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mWebView.loadUrl("javascript:closeKeyBoard()");
                mViewBoard.getLayoutParams().height = height;
                mViewBoard.requestLayout();
                mViewBoard.setVisibility(View.GONE);
            }
        });

        // Enter presses from KeyBoardWebView are posted to the view's queue and then call the
        // page's newline().
        mWebView.setEnterKeytListener(() -> mWebView.post(() -> mWebView.loadUrl("javascript:newline()")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume: the banner shows only in video mode while UploadingDataEntity
        // reports an upload under way.
        tvIsUploading.setVisibility(mType == 1 && UploadingDataEntity.getBeginUpload() == true ? View.VISIBLE : View.GONE);
    }

    /**
     * The title bar's right button is labelled as preview and calls publish() through onClick.
     */
    private void initview() {
        close.setVisibility(View.VISIBLE);
        titlebarRightBtnEnabled.setText(R.string.text_preview);
        titlebarRightBtnEnabled.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
        titlebarRightBtnEnabled.setVisibility(View.VISIBLE);
        titlebarRightBtnEnabled.setEnabled(true);
    }

    private void initDraft(ArticleDraftBean draftBean) {
        // The draft's media type value, not the intent, sets the mode here; the title uses that
        // raw value before it is remapped below.
        mType = draftBean.getArticleMediaBean().getMediaType().getValue();
        draftid = draftBean.getDraftId();
        centerText.setText(mType == 1 ? R.string.article_compile_image : R.string.article_compile_video);
        // Raw value 0 is treated as video and becomes mType 1 with the video editor URL; any other
        // value becomes mType 0 with the image-text editor URL.
        if (mType == 0) {//视频
            mType = 1;
            initWebView(Constants.getArticleReleaseUrlVideo() + "?draftId=" + draftid);
        } else {
            mType = 0;//图文
            initWebView(Constants.getArticleReleaseUrlImageText() + "?draftId=" + draftid);
        }
    }

    private void initViedo() {
        // Called from onPageFinished, so the page exists when the event reaches
        // getAppLocalResource; it fires on every finished page load in video mode with a "video"
        // extra.
        ArticleMediaBean mediaBean = (ArticleMediaBean) getIntent().getSerializableExtra("video");
        if (mType == 1 && mediaBean != null) {
            articleType = "video";
            CompileArticleEntity videoEntity = new CompileArticleEntity();
            videoEntity.setType("video");
            videoEntity.setVideo(mediaBean.getVideoLink());
            videoEntity.setVideoLength(mediaBean.getVideoLength());
            // videoType and imageType are fixed at 1 for a preselected video, as in request 3027.
            videoEntity.setVideoType(1);
            videoEntity.setImageType(1);
            videoEntity.setImage(mediaBean.getImage());
            // EventBus delivers this to onEventMainThread(CompileUploadEvent) in this activity,
            // which serializes it for the page.
            EventBus.getDefault().post(new CompileUploadEvent(videoEntity));
        }
    }

    private void initWebView(String urlType) {
        // Web contents debugging is switched off first and turned on only when the application
        // flags include FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled(false);
        if (0 != (getApplicationInfo().flags &= ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        int androidapiVersion = mWebView.getSettings().getMixedContentMode();
        mWebView.getSettings().setMixedContentMode(androidapiVersion);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewC(mWebView));
        // The cache is cleared and then disabled, so each visit fetches the editor page from the
        // network.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        ArticleUploadInterface articleUploadInterface = new ArticleUploadInterface(this);
        // The page reaches this object under the name "yggolf".
        mWebView.addJavascriptInterface(articleUploadInterface, "yggolf");
        mWebView.loadUrl(urlType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // The close button routes through isEmpty, so the page decides whether to exit,
                // save or discard.
                isEmpty();
                break;
            case R.id.titlebar_right_btn_enabled:
                publish();
                break;
        }
    }

    /**
     * Offline, the activity closes without asking the page; online, submitArticle(type,'empty')
     * makes the page reply with submitType "empty", and onEventMainThread then shows getReason on
     * status 1 or calls exit otherwise.
     */
    private void isEmpty() {
        if (!NetworkUtils.isNetworkAvailable(HaoQiuApplication.app)) {
            finish();
            return;
        }
        if (1 == mType) {
            articleType = "video";
        } else {
            articleType = "image";
        }
        mWebView.loadUrl("javascript:submitArticle('" + articleType + "','empty')");
    }

    /**
     * Walks the WebView history back first; the WebView is destroyed and the activity closed only
     * once no history is left.
     */
    private void exit() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.destroy();
            finish();
        }
    }

    /**
     * Asks the page for a preview; its "preview" reply is turned into a CreateArticleBean in
     * WebViewC, which opens NewsDetailActivity.
     */
    private void publish() {
        if (1 == mType) {
            articleType = "video";
        } else {
            articleType = "image";
        }
        String cityName = SharedPreferencesManager.getStringByKey(this, "location_city");
        String Longitude = app.getLongitude();
        String latitude = app.getLatitude();
        // The third argument is JSON text placed inside a quoted JS string; with latitude 31.2,
        // longitude 121.5 and city X it reads
        // {"cityld":"0","provinceld":"0","latitude":"31.2","longitude":"121.5","location":"X"}.
        String mWebviewMessage = "javascript:submitArticle('" + articleType + "',  'preview','" + "{\"cityld\":\"0\",\"provinceld\":\"0\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" +
                Longitude + "\",\"location\":\"" + cityName + "\"}" + "')";
        mWebView.loadUrl(mWebviewMessage);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        AckBean ackBean = null;
        switch (what) {
            case Parameter.UPLOAD_COVER:
                // Uploads the bytes stored in byteBuffer by request 3028.
                ackBean = ShowUtil.getTFArticleInstance().client().uploadImage(ShowUtil.getHeadBean(context, null), byteBuffer);
                break;
            case Parameter.UPLOAD_USER_VIDEO:
                ackBean = ShowUtil.getTFArticleInstance().client().uploadMemberMedia(ShowUtil.getHeadBean(context, null), new ArticleMediaBean());
                break;
            case Parameter.UPLOAD_IMAGE:
                // Only the head of btfList is uploaded per call. afterProcess removes it and calls
                // run(Parameter.UPLOAD_IMAGE) again until the list is empty.
                ackBean = ShowUtil.getTFArticleInstance().client().uploadImage(ShowUtil.getHeadBean(context, null), btfList.get(0));
                break;
            default:
                break;
        }
        return ackBean;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        // For images, a null response or an error marks isSuccess false and tells the page
        // getLoading(1); a success with an extra map adds the quoted "imageUrl" to imageList.
        switch (what) {
            case Parameter.UPLOAD_IMAGE:
                AckBean bean = (AckBean) params[1];
                if (bean == null) {
                    isSuccess = false;
                    sendStatus(1);
                    return;
                } else if (bean.getErr() != null) {
                    isSuccess = false;
                    sendStatus(1);
                    ToastUtil.show(bean.getErr().getErrorMsg());
                } else {
                    if (bean.getSuccess() != null && bean.getSuccess().getExtraMap() != null) {
                        isSuccess = true;
                        String imageUrl = bean.getSuccess().getExtraMap().get("imageUrl");
                        // Quoting each URL here is what lets imageList.toString() pass straight
                        // into the JSON built in CompileUpload.
                        imageList.add("\"" + imageUrl + "\"");
                    }
                }
                break;
            case Parameter.UPLOAD_COVER:
                AckBean coverBean = (AckBean) params[1];
                // Cover failures tell the page getLoading(1) and return before the success toast.
                if (coverBean == null) {
                    sendStatus(1);
                    return;
                } else if (coverBean.getErr() != null) {
                    sendStatus(1);
                    ToastUtil.show(coverBean.getErr().getErrorMsg());
                    return;
                } else {
                    if (coverBean.getSuccess() != null && coverBean.getSuccess().getExtraMap() != null) {
                        String imageUrl = coverBean.getSuccess().getExtraMap().get("imageUrl");
                        coverList.add("\"" + imageUrl + "\"");
                    }
                }
                ToastUtil.show("上传成功了...");
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... params) {
        switch (what) {
            case Parameter.UPLOAD_IMAGE:
                btfList.remove(0);
                if (!btfList.isEmpty()) {
                    run(Parameter.UPLOAD_IMAGE);
                } else {
                    if (isSuccess) {
                        ToastUtil.show("上传成功了...");
                    }
                    // Once the queue is empty, all collected URLs go to the page as a single image
                    // entity, and imageList is cleared for the next batch.
                    CompileArticleEntity imageEntity = new CompileArticleEntity();
                    imageEntity.setType("image");
                    imageEntity.setImage(imageList.toString());
                    imageEntity.setImageType(imageType);
                    EventBus.getDefault().post(new CompileUploadEvent(imageEntity));
                    imageList.clear();
                }
                break;
            case Parameter.UPLOAD_COVER:
                // The cover buffer was also queued in btfList by request 3028, so the queue is
                // emptied here before the cover URLs are sent.
                btfList.clear();
                CompileArticleEntity albumEntity = new CompileArticleEntity();
                albumEntity.setType("image");
                albumEntity.setImage(coverList.toString());
                albumEntity.setImageType(imageType);
                EventBus.getDefault().post(new CompileUploadEvent(albumEntity));
                coverList.clear();
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // Any request failure tells the page to leave its loading state. Lists are not cleared
        // here, so buffers from a failed UPLOAD_IMAGE upload stay queued.
        sendStatus(1);
        ToastUtil.show(msg);
    }

    /**
     * EventBus calls this on the main thread, which the WebView calls in CompileUpload need.
     */
    public void onEventMainThread(CompileUploadEvent uploadEvent) {
        CompileUpload(uploadEvent);
    }

    public void onEventMainThread(RefreshViedoListEvent event) {
        // Only refresh events in video mode change the banner, following the upload flag at the
        // moment the event arrives.
        if (event != null && event.isRefresh() && mType == 1 && UploadingDataEntity.getBeginUpload()) {
            tvIsUploading.setVisibility(View.VISIBLE);

        } else if (event != null && event.isRefresh() && mType == 1 && !UploadingDataEntity.getBeginUpload()) {
            tvIsUploading.setVisibility(View.GONE);
        }
    }


    /**
     * Replies from the editor page arrive here after the "send_info" bridge in WebViewC turns them
     * into events; "preview" falls to default because the bridge already opened the preview
     * screen.
     */
    public void onEventMainThread(SendInfoEvent sendInfoEvent) {
        String submittype = sendInfoEvent.getSubmittype();
        switch (submittype) {
            case "empty":
                // Status 1 opens the save-or-discard dialog; any other status goes straight to
                // exit().
                if (sendInfoEvent.getStatus() == 1) {
                    getReason();
                } else {
                    exit();
                }
                break;
            case "save":
                ToastUtil.show(sendInfoEvent.getInfo());
                // The page's info text is always shown, but the screen closes only on status 1.
                if (sendInfoEvent.getStatus() == 1) {
                    finish();
                }
                break;
            case "create":
                ToastUtil.show(sendInfoEvent.getInfo());
                if (sendInfoEvent.getStatus() == 1) {
                    // RESULT_OK tells the caller that started this screen with PUBLISH_ARTICLE
                    // that the article was created.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case "loadFaild":
                ToastUtil.show(getString(R.string.article_loading_faild));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet with save-draft, leave-without-saving and cancel choices; the preview entry of
     * the shared layout is hidden.
     */
    public void getReason() {
        View dialogView = View.inflate(this, R.layout.dialog_video_select_menu, null);
        final Dialog previewMenu = new Dialog(this, R.style.bottom_dialog_style_comment);
        previewMenu.setContentView(dialogView);
        //获取对话框所在的窗体
        Window dialogWindow = previewMenu.getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(previewMenu.getWindow()).getAttributes();
        // The dialog window is widened to the full screen width and anchored to the bottom.
        lp.width = ScreenUtils.getScreenWidth(context);
        previewMenu.getWindow().setAttributes(lp);
        previewMenu.getWindow().setWindowAnimations(R.style.AnimationPreview);
        Objects.requireNonNull(dialogWindow).setGravity(Gravity.BOTTOM);
        previewMenu.show();
        TextView add = dialogView.findViewById(R.id.tv_add_article);
        TextView delete = dialogView.findViewById(R.id.tv_delete_article);
        TextView preview = dialogView.findViewById(R.id.tv_preview_article);
        TextView cancel = dialogView.findViewById(R.id.tv_cancel_article);
        add.setText(context.getResources().getString(R.string.draft_save));
        delete.setText(context.getResources().getString(R.string.no_save));
        delete.setTextColor(ContextCompat.getColor(this, R.color.red));
        preview.setVisibility(View.GONE);
        add.setText(context.getResources().getString(R.string.draft_save));
        delete.setText(context.getResources().getString(R.string.no_save));

        add.setOnClickListener(v -> {
            previewMenu.dismiss();
            // saveDraft makes the page answer with submitType "save", which closes the screen on
            // status 1.
            saveDraft();
        });

        delete.setOnClickListener(v -> {
            // Leaving without saving just closes the activity; the page is not told anything.
            finish();
            previewMenu.dismiss();
        });

        cancel.setOnClickListener(v -> previewMenu.dismiss());

    }

    private void saveDraft() {
        // articleType still holds the value isEmpty set just before this dialog appeared.
        submitType = "save";
        mWebView.loadUrl("javascript:submitArticle('" + articleType + "','" + submitType + "')");
    }

    /**
     * Turns an upload result into a JSON string and passes it to the page; entities of an unknown
     * type or a null entity are dropped.
     */
    private void CompileUpload(CompileUploadEvent uploadEvent) {
        if (uploadEvent != null && uploadEvent.getEntity() != null) {
            CompileArticleEntity articleEntity = uploadEvent.getEntity();
            // Any forwarded resource puts the next submit back into create mode.
            submitType = "create";
            try {
                switch (articleEntity.getType()) {
                    case "image":
                        // Built by hand because image already holds JSON array text that must go
                        // in raw: imageType 1 with two URLs gives
                        // {"type":"image","imageType":1,"image":["u1", "u2"]}.
                        sendLocalResource("{\"type\":\"" + articleEntity.getType() + "\",\"imageType\":"
                                + articleEntity.getImageType() + ",\"image\":" + articleEntity.getImage() + "}");
                        break;
                    case "video":
                        JSONObject videoJson = new JSONObject();
                        // String.valueOf turns a null field into the text "null" rather than
                        // omitting the key.
                        videoJson.put("type", String.valueOf(articleEntity.getType()));
                        videoJson.put("video", String.valueOf(articleEntity.getVideo()));
                        videoJson.put("videoType", articleEntity.getVideoType());
                        videoJson.put("videoLength", String.valueOf(articleEntity.getVideoLength()));
                        videoJson.put("image", String.valueOf(articleEntity.getImage()));
                        sendLocalResource(videoJson.toString());
                        break;
                    case "link":
                        JSONObject linkJson = new JSONObject();
                        linkJson.put("type", String.valueOf(articleEntity.getType()));
                        linkJson.put("link", String.valueOf(articleEntity.getLink()));
                        linkJson.put("image", String.valueOf(articleEntity.getImage()));
                        linkJson.put("title", String.valueOf(articleEntity.getTitle()));
                        linkJson.put("desc", String.valueOf(articleEntity.getDesc()));
                        // webLink repeats the link value.
                        linkJson.put("webLink", String.valueOf(articleEntity.getLink()));
                        linkJson.put("keyword", String.valueOf(articleEntity.getKeyword()));
                        linkJson.put("tips", String.valueOf(articleEntity.getTips()));
                        sendLocalResource(linkJson.toString());
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    private void sendLocalResource(String payload) {
        // JSONObject.quote escapes the payload into a JS string literal, so the page receives a
        // string, not an object; the script's result is ignored.
        mWebView.evaluateJavascript("getAppLocalResource(" + JSONObject.quote(payload) + ")", null);
    }

    private void sendStatus(int status) {
        // The page gets 0 when an upload starts and 1 when an upload request fails.
        mWebView.loadUrl("javascript:getLoading('" + status + "')");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3026:
                if (data != null) {
                    // Each "path" entry is converted to bytes by MyBitmapUtils and queued; the
                    // chain starts only when the queue is not empty, and the page is then told
                    // getLoading(0).
                    ArrayList<String> list = data.getStringArrayListExtra("path");
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            btfList.add(MyBitmapUtils.image2byte(list.get(i)));
                        }
                    }
                    imageType = 1;
                    if (!btfList.isEmpty()) {
                        run(Parameter.UPLOAD_IMAGE);
                        sendStatus(0);
                    }
                }
                break;
            case 3027:
                // data is not null-checked here, and requireNonNull throws if the "video" extra is
                // absent.
                ArticleMediaBean mediaBean = (ArticleMediaBean) (data.getSerializableExtra("video"));
                CompileArticleEntity videoEntity = new CompileArticleEntity();
                videoEntity.setType("video");
                videoEntity.setVideo(Objects.requireNonNull(mediaBean).getVideoLink());
                videoEntity.setVideoLength(mediaBean.getVideoLength());
                videoEntity.setVideoType(1);
                videoEntity.setImageType(1);
                videoEntity.setImage(mediaBean.getImage());
                EventBus.getDefault().post(new CompileUploadEvent(videoEntity));
                break;
            case 3028:
                if (data != null) {
                    byte[] byteArray = data.getByteArrayExtra("bitmap");
                    // requireNonNull throws if the "bitmap" extra is missing; the same buffer is
                    // kept in byteBuffer for the cover request and queued in btfList.
                    byteBuffer = ByteBuffer.wrap(Objects.requireNonNull(byteArray));
                    imageType = 0;
                    btfList.add(byteBuffer);
                    run(Parameter.UPLOAD_COVER);
                    sendStatus(0);
                    ((Buffer) byteBuffer).clear();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregistering an object that is not registered is not wanted here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same page-driven exit path as the close button.
        isEmpty();
    }

    private class WebViewC extends BaseWebViewClient {
        private WebViewC(WebView mWebView) {
            super(mWebView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            registerHandler("send_info", (data, function) -> {
                org.json.JSONObject json = (org.json.JSONObject) data;
                SendInfoEvent sendInfoEvent = new SendInfoEvent();
                try {
                    sendInfoEvent.setStatus(json.getInt("status"));
                    sendInfoEvent.setInfo(json.getString("info"));
                    sendInfoEvent.setSubmittype(json.getString("submitType"));
                    if (json.getString("submitType").equals("preview")) {
                        CreateArticleBean createArticleBean = new CreateArticleBean();
                        ArticleMediaBean articleMediaBean = new ArticleMediaBean();
                        org.json.JSONObject releaseInfo = json.getJSONObject("releaseInfo");
                        // "PICTURE" sets a picture article; any other mediaType is treated as
                        // video and must also carry videoLink, videoLength and videoCoverUrl.
                        if (releaseInfo.getString("mediaType").equals("PICTURE")) {
                            articleMediaBean.setMediaType(MediaType.PICTURE);
                        } else {
                            articleMediaBean.setMediaType(MediaType.VIDEO);
                            articleMediaBean.setVideoLink(releaseInfo.getString("videoLink"));
                            articleMediaBean.setVideoLength(releaseInfo.getString("videoLength"));
                            createArticleBean.setVideoCoverUrl(releaseInfo.getString("videoCoverUrl"));
                        }
                        articleMediaBean.setImage(releaseInfo.getString("image"));
                        articleMediaBean.setImageWidth(releaseInfo.getInt("imageWidth"));
                        articleMediaBean.setImageHeight(releaseInfo.getInt("imageHeight"));

                        createArticleBean.setYueduSource(YueduSourceEnum.APP);
                        createArticleBean.setArticleMediaBean(articleMediaBean);
                        try {
                            // articleHtml arrives URL-encoded and is decoded as UTF-8; an
                            // unsupported encoding is only logged, leaving the HTML unset.
                            createArticleBean.setArticleHtml(URLDecoder.decode(releaseInfo.getString("articleHtml"), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            log.error(e.getMessage(), e);
                        }
                        createArticleBean.setArticleTitle(releaseInfo.getString("articleTitle"));
                        // draftId is optional, unlike the other keys, whose absence throws
                        // JSONException, is logged, and skips posting the event.
                        if (releaseInfo.has("draftId")) {
                            sendInfoEvent.setDraftId(releaseInfo.getInt("draftId"));
                        }
                        sendInfoEvent.setArticleUrl(json.getString("articleUrl"));
                        sendInfoEvent.setCreateArticleBean(createArticleBean);
                        if (releaseInfo.getString("mediaType").equals("PICTURE")) {
                            NewsDetailActivity.startIntentActivity(CompileVideoAndImageActivity.this.context, sendInfoEvent, ArticleType.NORMAL);
                        } else {
                            NewsDetailActivity.startIntentActivity(CompileVideoAndImageActivity.this.context, sendInfoEvent, ArticleType.VIDEO);
                        }
                    }
                    EventBus.getDefault().post(sendInfoEvent);
                } catch (JSONException e) {
                    log.error(e.getMessage(), e);
                }
            });
            if (url.startsWith("golfapi") || url.startsWith("http://golfapi")) {
                MyURLSpan.HandlerUrl(CompileVideoAndImageActivity.this, url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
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
            // The page must be loaded before initViedo sends the preselected video into it.
            initViedo();
        }
    }

}
