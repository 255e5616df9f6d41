/*
 * Shows one video article under a title bar that starts transparent with white icons and fades to
 * an opaque bar with dark icons as the content scrolls. onCreate reads the launch extras and
 * styles the status bar. initView then attaches or reuses a NewsDetailFragment, and initData
 * creates the CollectClick handler. After that the fragment drives the screen: loadFinish supplies
 * the share data, isLike supplies the favourite state, and the scroll callbacks set the bar's
 * alpha. The static launchers mark the article as read and then start this screen.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.BooleanType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.widget.DoubleClickLayout;
import com.ralvevo.haoqiu.widget.DoubleClickView;
import com.ralvevo.haoqiu.widget.view.ShareNewsDialog;

public class NewsVedioDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, NewsDetailFragment.onLoadListener, DoubleClickView.ListViewTopListener, CollectClick.OnCollectListener {

    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_bar_title)
    DoubleClickView tvBarTitle;
    @Bind(R.id.rl_title)
    DoubleClickLayout rlTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.running)
    ProgressBar running;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.v_title_line)
    View v_title_line;

    private NewsDetailFragment fragment;

    private String shareText;
    //传值
    private int articleId;
    private String keywords;
    private boolean isCollect;
    private ShareListResult shareListResult;
    private CollectClick collectClick;
    private int position;
    private final int RESULT_LOG = 3000;
    private YueduArticleBean mArticle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_vedio);
        ButterKnife.bind(this);
        // The extras are read before initView because the fragment setters there need them;
        // missing extras give 0, null and -1.
        articleId = getIntent().getIntExtra("article_id", 0);
        keywords = getIntent().getStringExtra("from_where");
        position = getIntent().getIntExtra("position", -1);
        BuriedPointApi.setPoint(10010, articleId + "");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        setSatusBarInitial(rlTitle);
        // initView runs before initData, so collectClick is still null while initView executes,
        // and initView never touches it.
        initView();
        initData();
    }


    private void initData() {
        collectClick = new CollectClick(context, isCollect, 1, ivCollect, articleId);
        collectClick.setOnCollectListener(this);
        // White icons match the transparent title bar that loadFinish and ScrollTop set.
        ivBack.setImageResource(R.drawable.ic_back_white);
        ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
        ivCollect.setImageResource(R.drawable.icon_title_collected_white);
        ivCollect.setVisibility(View.GONE);
    }

    private void initView() {
        rlTitle.setAlpha(1);
        tvBarTitle.setListViewTopListener(this);
        ivBack.setOnClickListener(this);
        // A fragment already in the container, for example after the activity is recreated, is
        // reused and only reconfigured, so no second fragment is stacked on top of it.
        fragment = (NewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        boolean isNewFragment = fragment == null;
        if (isNewFragment) {
            fragment = new NewsDetailFragment();
        }
        fragment.setArticleId(articleId);
        fragment.setShareFrom(ShareFrom.SHARE_ARTICLE_VIDEO);
        fragment.setArticleType(ArticleType.VIDEO);
        fragment.setKeywords(keywords);
        fragment.setPosition(position);
        fragment.setOnLoadListener(this);
        // Only a newly created fragment is committed, and add is enough here because no fragment
        // was found in the container.
        if (isNewFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fl_container, fragment);
            ft.commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        } else if (v == ivShare) {
            if (shareListResult != null) {
                BuriedPointApi.setPoint(10006);
                ShareNewsDialog.showDialog(context, shareListResult,true, CollectionType.ARTICLE,TopicShareFromType.FROMARTICLE, ShareTypeMsgEnum.INFORMATION_ViDEO,ShareFrom.SHARE_ARTICLE_VIDEO);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 4000 with RESULT_OK calls setRun on CollectClick.
            case 4000:
                if (resultCode == RESULT_OK) {
                    collectClick.setRun();
                }
                break;
            case 4003:
                // Request 4003 with RESULT_OK has the fragment run setManager and then
                // implementDownLoad; other codes and results are ignored.
                if (resultCode == RESULT_OK) {
                    fragment.setManager();
                    fragment.implementDownLoad();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets every bound view to null, which is why loadFinish checks each view before
        // using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void loadFinish(ShareListResult data) {
        shareListResult = data;
        if (running != null) {
            running.setVisibility(View.GONE);
        }
        if (ivShare != null) {
            ivShare.setOnClickListener(this);
        }
        if (rlTitle != null) {
            // mutate gives this view its own drawable state, so setting alpha to 0 does not affect
            // other views that use the same background resource.
            rlTitle.getBackground().mutate().setAlpha(0);
        }
    }

    @Override
    public void isLike(BooleanType isLike) {
        //赋值收藏
        if (isLike == BooleanType.YES) {
            // NO uses the white icon, which matches the transparent bar; any value other than YES
            // or NO leaves isCollect unchanged.
            ivCollect.setImageResource(R.drawable.icon_title_collect);
            isCollect = true;
        } else if (isLike == BooleanType.NO) {
            ivCollect.setImageResource(R.drawable.icon_title_collected_white);
            isCollect = false;
        }
        collectClick.setisCollect(isCollect);
        ivCollect.setOnClickListener(collectClick);
    }

    @Override
    public void ScrollTop() {
        // Back at the top, the bar becomes fully transparent again.
        rlTitle.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void ScrollChanged(int scrollY) {
        // The ratio grows as scrollY becomes more negative and reaches full opacity after 200dp.
        // For example, if dip2px gives 400 and scrollY is -340, the ratio is 0.85, which is above
        // 0.8, so the dark icons show; scaled to 255 it is 216.75, stored as 216. A positive
        // scrollY gives a negative ratio, which means white icons and an alpha clamped to 0.
        int mMaxDistance = DataTools.dip2px(this,200);
        float mAlpha = (float) -scrollY / mMaxDistance;
        // The icon switch tests the ratio before it is clamped, so any value above 0.8 counts as
        // scrolled; setTitleStatus runs on every scroll event.
        if (mAlpha > 0.8) {
            setTitleStatus(true);
        } else {
            setTitleStatus(false);
        }

        if (mAlpha > 1) {
            mAlpha = 1;
        }
        if (mAlpha < 0) {
            mAlpha = 0;
        }
        mAlpha = mAlpha*255;
        rlTitle.getBackground().setAlpha((int)mAlpha);
        // The status bar receives the same 0 to 255 value, so it fades together with the title
        // bar.
        setAlphaStatusBar(mAlpha);
    }

    /**
     * true shows the divider, switches to gray and dark icons and passes false to setIsTitleShow.
     * false hides the divider while keeping its layout space, restores the white icons and passes
     * true.
     */
    private void setTitleStatus(boolean isLoading) {
        if (isLoading) {
            v_title_line.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.ic_back_gray);
            ivShare.setImageResource(R.mipmap.ic_share_tag_detail);
            // The collect icon still follows isCollect, so the favourite state survives the colour
            // swap.
            ivCollect.setImageResource(isCollect ? R.drawable.icon_title_collect : R.drawable.icon_title_collected);
            collectClick.setIsTitleShow(false);
        } else {
            if (!isLoading) {
                v_title_line.setVisibility(View.INVISIBLE);
                ivBack.setImageResource(R.drawable.ic_back_white);
                ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
                ivCollect.setImageResource(isCollect ? R.drawable.icon_title_collect : R.drawable.icon_title_collected_white);
                collectClick.setIsTitleShow(true);
            }
        }
    }


    @Override
    public void getShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public void ViewTop() {
        // tvBarTitle calls this through the listener set in initView; the call is forwarded only
        // if the fragment exists.
        if (fragment != null) {
            fragment.getSelection();
        }
    }

    @Override
    public void onCollect(boolean mIsCollect) {
        isCollect = mIsCollect;
    }


    public static void toNewsNormalDetail(Context context, int newsId) {
        // These overloads start NewsVedioDetailActivity; each one marks the article as read first
        // and sets only some of the extras.
        Intent intent = new Intent(context, NewsVedioDetailActivity.class);
        intent.putExtra("article_id", newsId);
        FileUtil.writeArticleHasRead(context, newsId);
        context.startActivity(intent);
    }

    public static void toNewsNormalDetail(Context context, int newsId, String comeFrom) {
        Intent intent = new Intent(context, NewsVedioDetailActivity.class);
        intent.putExtra("article_id", newsId);
        intent.putExtra("from_where", comeFrom);
        FileUtil.writeArticleHasRead(context, newsId);
        context.startActivity(intent);
    }


    public static void toNewsNormalDetail(Context context, int newsId, int position) {
        Intent intent = new Intent(context, NewsVedioDetailActivity.class);
        intent.putExtra("article_id", newsId);
        intent.putExtra("position", position);
        FileUtil.writeArticleHasRead(context, newsId);
        context.startActivity(intent);
    }
}
