/*
 * Shows one normal article by hosting a NewsDetailFragment and reacting to its callbacks. The
 * activity reads the article id, source keyword and list position from its launch intent, then
 * passes them to a new fragment in the container. loadFinish hands over the share data, which
 * hides the spinner and lets the share button open the share dialog. isLike reports the favourite
 * state, which sets the collect icon and configures the CollectClick handler. isCollect is written
 * by both isLike and onCollect, and isLike pushes it into CollectClick. The static launchers
 * record the article as read and then start the screen.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.BooleanType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.widget.DoubleClickLayout;
import com.ralvevo.haoqiu.widget.view.ShareNewsDialog;

public class NewsNormalDetailActivity extends BaseActivity implements View.OnClickListener, NewsDetailFragment.onLoadListener, DoubleClickLayout.ListViewTopListener,CollectClick.OnCollectListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_bar_title)
    TextView tvBarTitle;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.running)
    ProgressBar running;
    @Bind(R.id.rl_title)
    DoubleClickLayout rlTitle;
    @Bind(R.id.v_title_line)
    View v_title_line;

    /**
     * Created in initView and kept so that ViewTop can forward to it.
     */
    private NewsDetailFragment fragment;
    private String shareText;
    //传值
    private int articleId;
    private String keywords;
    /**
     * Starts false; isLike updates it from the fragment, and onCollect updates it from
     * CollectClick.
     */
    private boolean isCollect;
    private String loadUrl;
    /**
     * Null until loadFinish runs; while it is null, onClick ignores the share button.
     */
    private ShareListResult shareListResult;
    private CollectClick collectClick;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_normal_detail);
        // Binding must follow setContentView and precede any use of a bound field, because it
        // looks the views up in the content that was just set.
        ButterKnife.bind(this);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        v_title_line.setVisibility(View.VISIBLE);
        // initData must run first, because it fills articleId, keywords and position, which
        // initView passes to the fragment.
        initData();
        initView();
    }

    private void initData() {
        // A missing extra falls back to id 0, null keywords or position -1; each launcher below
        // sets only some of these extras.
        articleId = getIntent().getIntExtra("article_id",0);
        keywords = getIntent().getStringExtra("from_where");
        position = getIntent().getIntExtra("position",-1);
        // CollectClick receives the current isCollect, which is still false here, together with
        // the collect icon; isLike later updates its state and attaches it as the listener.
        collectClick=new CollectClick(context,isCollect,1,ivCollect,articleId);
        collectClick.setOnCollectListener(this);
        BuriedPointApi.setPoint(10010,articleId+"");
    }

    private void initView() {
        running.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlTitle.setListViewTopListener(this);
        fragment = new NewsDetailFragment();
        fragment.setArticleId(articleId);
        fragment.setPosition(position);
        fragment.setShareFrom(ShareFrom.SHARE_ARTICLE);
        fragment.setArticleType(ArticleType.NORMAL);
        fragment.setKeywords(keywords);
        fragment.setOnLoadListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes whatever the container already holds before it adds this fragment.
        ft.replace(R.id.fl_container, fragment);
        ft.commit();
        // The collect icon stays hidden, even though isLike still sets its image and click
        // handler.
        ivCollect.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            AppManager.getAppManager().finishActivity();
        } else if (v == ivShare) {
            // Share does nothing until loadFinish has stored the share data.
            if (shareListResult != null) {
                BuriedPointApi.setPoint(10006);
                ShareNewsDialog.showDialog(context, shareListResult,true, CollectionType.ARTICLE,TopicShareFromType.FROMARTICLE, ShareTypeMsgEnum.INFORMATION,ShareFrom.SHARE_ARTICLE);
            }
        }
    }

    @Override
    public void loadFinish(ShareListResult data) {
        shareListResult=data;
        // setOnClickListener replaces the listener already set in initView, so registering again
        // has no extra effect.
        ivShare.setOnClickListener(this);
        running.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 4000 with RESULT_OK is handled, and it calls setRun on CollectClick;
            // other codes and results are ignored.
            case 4000: {
                if (resultCode == RESULT_OK) {
                    collectClick.setRun();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void isLike(BooleanType isLike) {
        //赋值收藏
        if (isLike == BooleanType.YES) {
            // YES sets one icon and isCollect true, NO sets the other icon and false, and any
            // other value leaves isCollect unchanged; in every case the state is then pushed to
            // collectClick.
            ivCollect.setImageResource(R.drawable.icon_title_collect);
            isCollect = true;
        } else if (isLike == BooleanType.NO) {
            ivCollect.setImageResource(R.drawable.icon_title_collected);
            isCollect = false;
        }
        collectClick.setisCollect(isCollect);
        // The collect handler is attached only after the favourite state is known.
        ivCollect.setOnClickListener(collectClick);
    }
    @Override
    public void ScrollTop() {

    }

    @Override
    public void ScrollChanged(int scrollY) {

    }

    @Override
    public void getShareText(String shareText) {
        this.shareText=shareText;
    }

    @Override
    public void ViewTop() {
        // rlTitle calls this through the listener registered in initView; the call is forwarded
        // only if the fragment exists.
        if(fragment!=null){
            fragment.getSelection();
        }
    }


    @Override
    public void onCollect(boolean mIsCollect) {
        // CollectClick reports the new state here, so the next isLike call or collect tap starts
        // from it.
        isCollect=mIsCollect;
    }


    public static void toNewsNormalDetail(Context context,int newsId){
        // Each launcher marks the article as read before starting the screen; any extra it leaves
        // out takes its default in initData.
        Intent intent=new Intent(context,NewsNormalDetailActivity.class);
        intent.putExtra("article_id",newsId);
        FileUtil.writeArticleHasRead(context,newsId);
        context.startActivity(intent);
    }

    public static void toNewsNormalDetail(Context context,int newsId,String comeFrom){
        Intent intent=new Intent(context,NewsNormalDetailActivity.class);
        intent.putExtra("article_id",newsId);
        intent.putExtra("from_where",comeFrom);
        FileUtil.writeArticleHasRead(context,newsId);
        context.startActivity(intent);
    }

    public static void toNewsNormalDetail(Context context,int newsId,int position){
        Intent intent=new Intent(context,NewsNormalDetailActivity.class);
        intent.putExtra("article_id",newsId);
        intent.putExtra("position",position);
        FileUtil.writeArticleHasRead(context,newsId);
        context.startActivity(intent);
    }

}
