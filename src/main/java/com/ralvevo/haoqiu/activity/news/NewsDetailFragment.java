/*
 * Shows one article in a WebView. In preview, the given URL loads at once and the host gets
 * loadFinish(null). Otherwise it asks GetShareDataUtils for the article's share data, hands that
 * data to the host, and loads the link of the first share entry that has one. Scrolling is
 * reported to the host. For video articles, the download button caches the share entry's video for
 * the logged-in user, going through login first when needed. All setters must be called before the
 * view is created.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.BooleanType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleImageBean;

import com.google.gson.Gson;
import com.quaroto.golfbaselibrary.download.DownLoadManager;
import com.quaroto.golfbaselibrary.download.DownLoadService;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情：取这篇文章的分享信息，网页部分显示文章链接（预览时显示给定的地址）。
 * 加载结果、分享文字和滚动位置通过 onLoadListener 告诉所在页面；视频文章可缓存视频。
 */
public class NewsDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 详情页需要知道的加载结果
     */
    public interface onLoadListener {
        /**
         * Called once per load, with null in preview.
         */
        void loadFinish(ShareListResult data);

        void isLike(BooleanType isLike);

        void ScrollTop();

        void ScrollChanged(int scrollY);

        void getShareText(String shareText);
    }

    /**
     * 文章页关注作者成功
     */
    public interface OnArticlePageFollowListener {
        void followSuccess();
    }

    /** 登录后回来继续缓存 */
    public static final int REQUEST_LOGIN_DOWNLOAD = 4003;

    /**
     * The id is 0 until set; it is sent as the share data id and also names the cached file.
     */
    private int articleId;
    private int position = -1;
    private ShareFrom shareFrom = ShareFrom.SHARE_ARTICLE;
    private ArticleType articleType = ArticleType.NORMAL;
    private String keywords;
    private String articleUrl;
    private onLoadListener mOnLoadListener;

    private WebView webView;
    private TextView tvDownload;
    /**
     * Kept for the download, which needs the video link from it.
     */
    private ShareListResult shareListResult;
    private DownLoadManager downLoadManager;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShareFrom(ShareFrom shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setArticleType(ArticleType articleType) {
        this.articleType = articleType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * 直接显示这个地址（文章预览），不再按文章 id 取
     */
    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setOnLoadListener(onLoadListener listener) {
        this.mOnLoadListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        webView = (WebView) view.findViewById(R.id.wv_news_detail);
        tvDownload = (TextView) view.findViewById(R.id.tv_download);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient(webView));
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mOnLoadListener == null) {
                return;
            }
            // Reports the vertical offset on each scroll: 0 or less goes to ScrollTop, and
            // anything else goes to ScrollChanged negated, so 120 becomes -120.
            if (scrollY <= 0) {
                mOnLoadListener.ScrollTop();
            } else {
                // 向上滚动的距离以负数给出
                mOnLoadListener.ScrollChanged(-scrollY);
            }
        });
        // Only video articles get the download button.
        tvDownload.setVisibility(articleType == ArticleType.VIDEO ? View.VISIBLE : View.GONE);
        tvDownload.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the preview path no share data is fetched, so sharing and caching have nothing to
        // use.
        if (!TextUtils.isEmpty(articleUrl)) {
            webView.loadUrl(articleUrl);
            if (mOnLoadListener != null) {
                mOnLoadListener.loadFinish(null);
            }
            return;
        }
        // The callback can run after the view is gone, which is why webView is checked for null
        // below.
        GetShareDataUtils.getInstance(activity).getShareData(shareFrom, String.valueOf(articleId), result -> {
            shareListResult = result;
            if (mOnLoadListener != null) {
                mOnLoadListener.loadFinish(result);
            }
            // Without an entry that carries a link, the host gets no share text and no URL is
            // loaded.
            ShareBean bean = firstShareBean(result);
            if (bean == null) {
                return;
            }
            if (mOnLoadListener != null) {
                // Content is preferred; an empty content falls back to the title.
                mOnLoadListener.getShareText(TextUtils.isEmpty(bean.getContent()) ? bean.getTitle() : bean.getContent());
            }
            if (webView != null && !TextUtils.isEmpty(bean.getLink())) {
                webView.loadUrl(bean.getLink());
            }
        });
    }

    /**
     * Returns the first non-null entry with a non-empty link, or null for a null result, a null
     * list or no such entry.
     */
    private static ShareBean firstShareBean(ShareListResult result) {
        if (result == null || result.getShareList() == null) {
            return null;
        }
        for (ShareBean bean : result.getShareList()) {
            if (bean != null && !TextUtils.isEmpty(bean.getLink())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 回到文章顶部
     */
    public void getSelection() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * 取当前用户的缓存管理
     */
    public void setManager() {
        // Switches the shared manager to the current member id so tasks are kept per user; it runs
        // before each download.
        downLoadManager = DownLoadService.getDownLoadManager();
        downLoadManager.changeUser(String.valueOf(UserManager.getMemberId(activity)));
    }

    /**
     * 把这篇视频文章的视频加入缓存
     */
    public void implementDownLoad() {
        if (downLoadManager == null) {
            setManager();
        }
        ShareBean bean = firstShareBean(shareListResult);
        // The video comes from the media bean of the first linked share entry. Before share data
        // arrives, shareListResult is null and the toast says there is nothing to cache.
        String videoUrl = bean != null && bean.getMeidaBean() != null ? bean.getMeidaBean().getVideoLink() : null;
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show(activity, "暂无可缓存的视频");
            return;
        }
        // The task carries this article as JSON, holding the id, title, VIDEO type and video URL,
        // with the share picture as its only image when there is one.
        YueduArticleBean article = new LocalYueduBean();
        article.setId(articleId);
        article.setName(bean.getTitle());
        article.setType(ArticleType.VIDEO);
        article.setVideoUrl(videoUrl);
        if (!TextUtils.isEmpty(bean.getPic())) {
            List<YueduArticleImageBean> pictures = new ArrayList<>();
            pictures.add(new YueduArticleImageBean().setName(bean.getPic()));
            article.setPictures(pictures);
        }
        // The article id names both the task and the file; for example, article 42 is saved as
        // 42.mp4 in the disk video directory.
        String taskId = String.valueOf(articleId);
        int added = downLoadManager.addTask(taskId, videoUrl, taskId + ".mp4",
                FileUtil.getDiskFileDir(activity, "video") + taskId + ".mp4", new Gson().toJson(article));
        // A positive result means a new task; anything else is reported as already in the cache
        // list.
        ToastUtil.show(activity, added > 0 ? "已加入缓存" : "已在缓存列表中");
    }

    @Override
    public void onClick(View v) {
        if (v == tvDownload) {
            // A user who is not logged in is sent to login for a result, and the host activity
            // passes that result back through setManager and implementDownLoad.
            if (!UserManager.isLogin(activity)) {
                LoginActivity.statrtIntentActivityForResult(activity, REQUEST_LOGIN_DOWNLOAD);
                return;
            }
            // setManager runs first so the task goes to the current user's list.
            setManager();
            implementDownLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView and drops the reference, so late share callbacks skip loading.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
