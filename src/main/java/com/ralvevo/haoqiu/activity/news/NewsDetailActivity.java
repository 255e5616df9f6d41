/*
 * Hosts a NewsDetailFragment in one of two modes, chosen from the intent. With an article id, it
 * shows the article, records a view point and offers sharing once the fragment reports share data
 * through loadFinish. With a SendInfoEvent, it previews the draft's URL and offers a publish
 * button that issues the article, posts the result on EventBus and closes. The spinner stays until
 * loadFinish, and a successful login for caching is passed back to the fragment.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.BooleanType;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.questions.event.DraftsRefreshEvent;
import com.ralvevo.haoqiu.activity.questions.event.SendInfoEvent;
import com.ralvevo.haoqiu.activity.questions.utils.ArticleRequstUtils;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.widget.view.ShareNewsDialog;

import de.greenrobot.event.EventBus;

/**
 * 文章详情。按文章 id 打开时显示文章并可分享；从文章编辑页预览时显示预览地址，
 * 右上“发布”把文章发出去，成功后告诉编辑页（SendInfoEvent create）并关闭。
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, NewsDetailFragment.onLoadListener {

    private ImageView ivBack;
    private TextView tvBarTitle;
    private ImageView ivShare;
    private TextView tvPublish;
    private ProgressBar running;

    private NewsDetailFragment fragment;
    private ShareListResult shareListResult;
    private SendInfoEvent sendInfoEvent;
    private ArticleType articleType;

    public static void startIntentActivity(Context context, int articleId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("article_id", articleId);
        // Marks the article as read through FileUtil before opening it.
        FileUtil.writeArticleHasRead(context, articleId);
        context.startActivity(intent);
    }

    public static void startIntentActivity(Context context, int articleId, String comeFrom) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("article_id", articleId);
        // comeFrom is handed to the fragment as its keywords.
        intent.putExtra("from_where", comeFrom);
        FileUtil.writeArticleHasRead(context, articleId);
        context.startActivity(intent);
    }

    /**
     * 预览编辑中的文章
     */
    public static void startIntentActivity(Context context, SendInfoEvent sendInfoEvent, ArticleType articleType) {
        // No article id is added and nothing is marked read; the SendInfoEvent alone selects
        // preview mode in onCreate.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("send_info", sendInfoEvent);
        intent.putExtra("article_type", articleType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBarTitle = (TextView) findViewById(R.id.tv_bar_title);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        running = (ProgressBar) findViewById(R.id.running);

        // The id is 0 when the intent carries none, as in preview.
        int articleId = getIntent().getIntExtra("article_id", 0);
        sendInfoEvent = (SendInfoEvent) getIntent().getSerializableExtra("send_info");
        articleType = (ArticleType) getIntent().getSerializableExtra("article_type");
        // With no type passed, the page opens as a normal article; only VIDEO changes the share
        // source and the dialog.
        if (articleType == null) {
            articleType = ArticleType.NORMAL;
        }

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        // The spinner shows until the fragment calls loadFinish.
        running.setVisibility(View.VISIBLE);

        fragment = new NewsDetailFragment();
        fragment.setArticleType(articleType);
        fragment.setShareFrom(articleType == ArticleType.VIDEO ? ShareFrom.SHARE_ARTICLE_VIDEO : ShareFrom.SHARE_ARTICLE);
        fragment.setOnLoadListener(this);
        // A SendInfoEvent in the intent chooses preview mode, whatever article id came with it.
        if (sendInfoEvent != null) {
            // 预览：只显示，不分享
            tvBarTitle.setText("预览");
            ivShare.setVisibility(View.GONE);
            tvPublish.setVisibility(View.VISIBLE);
            tvPublish.setText("发布");
            fragment.setArticleUrl(sendInfoEvent.getArticleUrl());
        } else {
            tvPublish.setVisibility(View.GONE);
            fragment.setArticleId(articleId);
            fragment.setKeywords(getIntent().getStringExtra("from_where"));
            // The position is -1 when the intent carries none.
            fragment.setPosition(getIntent().getIntExtra("position", -1));
            BuriedPointApi.setPoint(10010, articleId + "");
        }
        // The fragment is added only after all its setters have run, so their values are in place
        // before it builds its view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivShare) {
            // Taps before share data arrives, or in preview where loadFinish gets null, do
            // nothing.
            if (shareListResult != null) {
                BuriedPointApi.setPoint(10006);
                if (articleType == ArticleType.VIDEO) {
                    ShareNewsDialog.showDialog(context, shareListResult, true, CollectionType.ARTICLE, TopicShareFromType.FROMARTICLE, ShareTypeMsgEnum.INFORMATION_ViDEO, ShareFrom.SHARE_ARTICLE_VIDEO);
                } else {
                    ShareNewsDialog.showDialog(context, shareListResult, true, CollectionType.ARTICLE, TopicShareFromType.FROMARTICLE, ShareTypeMsgEnum.INFORMATION, ShareFrom.SHARE_ARTICLE);
                }
            }
        } else if (v == tvPublish) {
            publish();
        }
    }

    /**
     * Sends the draft through issueArticle. On success, it tells the editor with a create
     * SendInfoEvent, asks the drafts list to refresh and closes.
     */
    private void publish() {
        // There is nothing to publish without a draft bean.
        if (sendInfoEvent == null || sendInfoEvent.getCreateArticleBean() == null) {
            return;
        }
        // The button stays disabled while the request runs, so a second tap cannot issue the
        // article twice; the callback enables it again.
        tvPublish.setEnabled(false);
        ArticleRequstUtils.getInstance(this).issueArticle(obj -> {
            tvPublish.setEnabled(true);
            AckBean ackBean = (AckBean) obj;
            // A non-null success means the article was published; with neither success nor error,
            // the button simply becomes usable again.
            if (ackBean != null && ackBean.getSuccess() != null) {
                SendInfoEvent created = new SendInfoEvent();
                created.setSubmittype("create");
                created.setStatus(1);
                created.setInfo("发布成功");
                EventBus.getDefault().post(created);
                EventBus.getDefault().post(new DraftsRefreshEvent(true));
                finish();
            } else if (ackBean != null && ackBean.getErr() != null) {
                ToastUtil.show(this, ackBean.getErr().getErrorMsg());
            }
        }, sendInfoEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful return from login for caching, the fragment takes the new user's
        // download manager and adds the video.
        if (requestCode == NewsDetailFragment.REQUEST_LOGIN_DOWNLOAD && resultCode == RESULT_OK && fragment != null) {
            fragment.setManager();
            fragment.implementDownLoad();
        }
    }

    @Override
    public void loadFinish(ShareListResult data) {
        // The data may be null in preview, which keeps sharing off.
        shareListResult = data;
        running.setVisibility(View.GONE);
    }

    /**
     * The remaining callbacks are not used by this page.
     */
    @Override
    public void isLike(BooleanType isLike) {
    }

    @Override
    public void ScrollTop() {
    }

    @Override
    public void ScrollChanged(int scrollY) {
    }

    @Override
    public void getShareText(String shareText) {
    }
}
