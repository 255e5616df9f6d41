/*
 * Shows the introduction page of a playback video identified by the playbackId extra. On create it
 * requests the playback details under code 2028, then fills the header, the price labels and an
 * embedded web page from the result; the title bar fades in as the scroll view moves. Tapping
 * watch requires login and then runs the CHECK_VIDEO request, whose result leads to a toast, a
 * membership prompt for users without a vip level, or ExoPlayerActivity. The player uses the URL
 * from the details loaded earlier. The web page calls back through the demo JavaScript interface
 * to report image URLs and to open one of them in an image viewer.
 */
package com.ralvevo.haoqiu.activity.vipvideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.live.compereandaudience.CheckLookVideoBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.compereandaudience.PlayFailType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.circle.view.ProgressWebView;
import com.ralvevo.haoqiu.activity.live.view.ObservableScrollView;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

public class VipVideoInfoActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Request code for the watch check; the detail request uses the literal 2028 instead.
     */
    public static final int CHECK_VIDEO = 100;

    RelativeLayout mTopHeight;
    ImageView mIvVideoIntroBg;
    TextView mTvVideoIntroTitle;
    TextView mTvVideoDuration;
    ProgressWebView mWebview;
    ImageView mIvMore;
    TextView mCenterText;
    View mView;
    TextView mTvVideoIntroDes;
    ObservableScrollView mSrovllview;
    TextView mTvVideoIntroWatch;
    ImageView mBack;

    // 开关
    private boolean changeTitleBar;
    /**
     * Together with changeTitleBar, records which side of each alpha threshold setTabStyle last
     * applied, so icons, colours and the divider change only when a threshold is crossed.
     */
    private boolean showTitleLine;

    /**
     * Read from the intent (0 when absent) and sent with both requests.
     */
    private int playbackId;//回放id

    /**
     * Set by the 2028 response and read later by the CHECK_VIDEO branch for the video URL, so
     * playback depends on the details having loaded first.
     */
    private LookPlayBackResultBean mLookPlayBackResultBean;


    int fadeDistance = 0;
    float newAlpha = 0;

    /**
     * Image URLs reported by the page through imageList, kept without duplicates in the order
     * first seen; openImage indexes into this list.
     */
    private final ArrayList<String> image_list = new ArrayList<>();

    TextView tvOriginalPrice;
    TextView tvVipPrice;

    public static void startIntentActivity(Context context, int playbackId) {
        Intent intent = new Intent(context, VipVideoInfoActivity.class);
        intent.putExtra("playbackId", playbackId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_video_info);
        mBack = findViewById(R.id.back);
        mCenterText = findViewById(R.id.center_text);
        mIvMore = findViewById(R.id.iv_more);
        mIvVideoIntroBg = findViewById(R.id.iv_video_intro_bg);
        mSrovllview = findViewById(R.id.srovllview);
        mTopHeight = findViewById(R.id.top_height);
        mTvVideoDuration = findViewById(R.id.tv_video_duration);
        mTvVideoIntroDes = findViewById(R.id.tv_video_intro_des);
        mTvVideoIntroTitle = findViewById(R.id.tv_video_intro_title);
        mTvVideoIntroWatch = findViewById(R.id.tv_video_intro_watch);
        mView = findViewById(R.id.view);
        mWebview = findViewById(R.id.webview);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvVipPrice = findViewById(R.id.tv_vip_price);


        mBack.setOnClickListener(this);
        mTvVideoIntroWatch.setOnClickListener(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        playbackId = getIntent().getIntExtra("playbackId", 0);
    }

    private void initView() {
        setSatusBarInitial(mTopHeight);
        // The bar gets a white background with alpha 0, so it stays transparent over the header
        // image until scrolling raises it. mutate keeps the alpha change on this drawable
        // instance.
        mTopHeight.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTopHeight.getBackground().mutate().setAlpha(0);
        mView.setVisibility(View.GONE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(R.string.introduce_title);
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.ic_back_white);
        mCenterText.setTextColor(Color.WHITE);
        // Every scroll event passes the vertical offset to setTabStyle.
        mSrovllview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            setTabStyle(y);
        });
    }


    private void initData() {
        showLoadingDialog();
        // The loading dialog shown here is dismissed at the start of doProcessData, whatever the
        // code.
        this.run(2028);
    }

    // 根据滚动距离渐变标题栏
    public void setTabStyle(int top) {
        // Maps the scroll offset to an alpha of 0 to 255 over a 200 dp fade distance. For example,
        // if that distance comes to 400 px, y = 300 gives 0.75 and an alpha of 191. That is above
        // 150, so the dark back and share icons and black title apply, but not above 200, so the
        // divider stays hidden.
        fadeDistance = DataTools.dip2px(context, 200);
        newAlpha = Math.abs(top) / (float) fadeDistance;
        if (newAlpha > 1) {
            newAlpha = 1;
        }
        if (newAlpha < 0) {
            newAlpha = 0;
        }
        newAlpha *= 255;
        if (newAlpha > 200) {
            if (!showTitleLine) {
                mView.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                mView.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }
        if (newAlpha > 150) {
            if (!changeTitleBar) {
                mBack.setImageResource(R.drawable.ic_back_gray);
                mIvMore.setImageResource(R.mipmap.ic_share_tag_detail);
                mCenterText.setTextColor(Color.BLACK);
                changeTitleBar = true;
            }
        } else {
            if (changeTitleBar) {
                mBack.setImageResource(R.drawable.ic_back_white);
                mIvMore.setImageResource(R.mipmap.ic_share_tag_detail_white);
                mCenterText.setTextColor(Color.WHITE);
                changeTitleBar = false;
            }
        }
        mTopHeight.getBackground().mutate().setAlpha((int) newAlpha);
    }


    @Override
    public Object doDataConnection(int what, Object... data) throws Exception {

        switch (what) {
            case CHECK_VIDEO:
                // Both requests use the same client, header and playbackId and differ only in the
                // call; unknown codes return null.
                return ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .checkLookVideo(ShowUtil.getHeadBean(this, null), playbackId);
            case 2028:
                return ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .getLookVideoResult(ShowUtil.getHeadBean(this, null), playbackId);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... data) {
        super.doProcessData(what, data);
        dismissLoadingDialog();
        switch (what) {
            case CHECK_VIDEO:
                // Each code's result is read from data[1]. A null bean or a set error shows the
                // cannot-play toast. Status 0 means not playable, with a toast only for the
                // hasDelete and undercarriage fail types.
                CheckLookVideoBean checkLookVideoBean = (CheckLookVideoBean) data[1];
                if (checkLookVideoBean == null) {
                    ToastUtil.show("该视频无法播放");
                    return;
                }
                if (checkLookVideoBean.getErr() != null) {
                    ToastUtil.show("该视频无法播放");
                    return;
                }
                if (checkLookVideoBean.getLookVideoStatus() == 0) {
                    if (checkLookVideoBean.getPlayFailType() != null) {
                        if (checkLookVideoBean.getPlayFailType() == PlayFailType.hasDelete) {
                            ToastUtil.show("该视频已经被删除");
                        } else if (checkLookVideoBean.getPlayFailType() == PlayFailType.undercarriage) {
                            ToastUtil.show("该视频已经下架");
                        }
                    }
                    return;
                }
                // A level of 0 or less gets a two-button dialog whose right button opens the vip
                // introduction page; only a positive level reaches the player.
                int vipLevel = UserManager.getVipLevel();
                if (vipLevel <= 0) {
                    DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                        @Override
                        public void onRightClick() {
                            VipManager.toVipIntroduce(context);
                        }

                    }, 0, R.string.text_vip_can_watch_video, R.string.know, R.string.text_go_to_open);
                    return;
                }

                ExoPlayerActivity.startIntentActivity(context, mLookPlayBackResultBean.getPlayBackVideoUrl());
                break;
            case 2028:
                // A null result closes the screen at once. An error toasts its message and calls
                // finish before initDataView runs.
                mLookPlayBackResultBean = (LookPlayBackResultBean) data[1];
                if (mLookPlayBackResultBean == null) {
                    finish();
                    return;
                }
                if (mLookPlayBackResultBean.getErr() != null) {
                    ToastUtil.show(mLookPlayBackResultBean.getErr().getErrorMsg());
                    finish();
                }
                initDataView();
                break;
            default:
                break;
        }
    }

    private void initDataView() {
        if (mLookPlayBackResultBean != null) {
            mSrovllview.setVisibility(View.VISIBLE);
            mTvVideoIntroWatch.setVisibility(View.VISIBLE);
            GlideImageUtil.Load(context, mIvVideoIntroBg, mLookPlayBackResultBean.getPlaybackPicture());
            mTvVideoIntroTitle.setText(mLookPlayBackResultBean.getPlayBackTitle());
            mTvVideoIntroDes.setText(mLookPlayBackResultBean.getTitleBriefIntroduction());
            mTvVideoDuration.setText(mLookPlayBackResultBean.getPlaybackTime());
            // The price is divided by 100 with integer division, so 250 shows as 2 with the 云币
            // suffix and 0 shows 免费. The vip price always shows 免费.
            tvOriginalPrice.setText(mLookPlayBackResultBean.getPlaybackPrice() == 0 ? "免费" : mLookPlayBackResultBean.getPlaybackPrice() / 100 + "云币");
            tvVipPrice.setText("免费");
            // Web contents debugging follows the app's debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebview.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
            mWebview.getSettings().setLoadWithOverviewMode(true);
            // Exposes this activity to page scripts under the name demo, which is how openImage
            // and imageList are reached. The interface is added before the page loads.
            mWebview.addJavascriptInterface(this, "demo");
            mWebview.loadUrl(mLookPlayBackResultBean.getPlayBackDetailLink());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_video_intro_watch:
                // When isLoginAndToLogin returns false the tap ends here, so the check request
                // runs only after that test passes.
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }
                showLoadingDialog();
                this.run(CHECK_VIDEO);
                break;
            default:
                break;
        }
    }


    //第二种方法是点击图片跳转activity
    @JavascriptInterface
    public void openImage(String textStr) {
        GLog.e("textStr", textStr);
        // The index stays 0 when textStr is not in the list. Because imageList keeps the list free
        // of duplicates, at most one entry matches.
        int index = 0;
        for (int i = 0; i < image_list.size(); i++) {
            if (textStr.equals(image_list.get(i))) {
                index = i;
            }
        }
        IntentUtils.toImageView((Activity) context, 0, false, index, image_list);
    }

    //第一种方法是遍历所有标签获取textStr的值
    @JavascriptInterface
    public void imageList(String[] textList) {
        // Null or empty arrays are ignored. A URL is appended only if not already present, so
        // repeated calls from the page add no duplicates.
        if (textList == null || textList.length == 0) {
            return;
        }

        GLog.e("textStr", textList[0]);
        for (String s : textList) {
            if (!image_list.contains(s)) {
                image_list.add(s);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history and closes the screen only when there is
        // none left.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }
}
