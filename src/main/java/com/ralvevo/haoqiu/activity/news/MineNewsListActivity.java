/*
 * Shows the user's collected reading items as two ViewPager pages, articles at index 0 and albums
 * at index 1, with a tab row in llGroup. The tab row is kept in sync with the current page by
 * setCheck from tab taps, page swipes and the start-up choice. The "yuedu_download" extra opens
 * the screen on the album page. A double tap on the title bar calls getSelection on both
 * fragments.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.widget.DoubleClickLayout;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class MineNewsListActivity extends BaseActivity implements View.OnClickListener, DoubleClickLayout.ListViewTopListener {
    RelativeLayout btCollectAlbum;
    RelativeLayout btCollectContent;
    RelativeLayout btCollectDownload;
    ImageView ivBack;
    ImageView ivCollect;
    ImageView ivShare;
    LinearLayout llGroup;
    DoubleClickLayout rlTitle;
    TextView tvBarTitle;
    ViewPager viewpager;
    private final List<Fragment> fragmnetList = new ArrayList<>();
    private NewsCollectArticleFragment newsCollectArticleFragment;
    private NewsCollectAlbumFragment newsCollectAlbumFragment;
    private boolean isDownLoad = false;
    View v_title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_news);
        btCollectAlbum = (RelativeLayout) findViewById(R.id.bt_collect_album);
        btCollectContent = (RelativeLayout) findViewById(R.id.bt_collect_content);
        btCollectDownload = (RelativeLayout) findViewById(R.id.bt_collect_download);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        rlTitle = (DoubleClickLayout) findViewById(R.id.rl_title);
        tvBarTitle = (TextView) findViewById(R.id.tv_bar_title);
        v_title_line = findViewById(R.id.v_title_line);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // True opens on page 1 instead of page 0.
        isDownLoad = getIntent().getBooleanExtra("yuedu_download", false);
        initData();
        initView();
    }

    private void initView() {
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.INVISIBLE);
        v_title_line.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvBarTitle.setText("我的悦读");
        btCollectContent.setOnClickListener(this);
        btCollectDownload.setOnClickListener(this);
        btCollectAlbum.setOnClickListener(this);
        rlTitle.setListViewTopListener(this);
        // The order of adding sets the page indexes, which must match the order of llGroup's
        // children for setCheck to highlight the right tab.
        newsCollectArticleFragment=new NewsCollectArticleFragment();
        newsCollectAlbumFragment=new NewsCollectAlbumFragment();
        fragmnetList.add(newsCollectArticleFragment);
        fragmnetList.add(newsCollectAlbumFragment);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmnetList, context));
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // setCheck is called directly, so the tab row is right even if no page-change callback
        // fires for the start page.
        if (isDownLoad) {
            viewpager.setCurrentItem(1);
            setCheck(1);
        } else {
            viewpager.setCurrentItem(0);
            setCheck(0);
        }

        // With two pages this is 1, so both fragments stay loaded and ViewTop can reach either
        // one.
        viewpager.setOffscreenPageLimit(fragmnetList.size() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            // Behaves the same as the system back key.
            this.onBackPressed();
        } else if (v == btCollectContent) {
            setCheck(0);
            viewpager.setCurrentItem(0);
        } else if (v == btCollectAlbum) {
            setCheck(1);
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void ViewTop() {
        newsCollectArticleFragment.getSelection();
        newsCollectAlbumFragment.getSelection();
    }

    /**
     * Selects only the child at index page and clears the rest; a page outside the child range
     * clears all of them.
     */
    public void setCheck(int page) {
        for (int i = 0; i < llGroup.getChildCount(); i++) {
            llGroup.getChildAt(i).setSelected(i == page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            setCheck(pos);
            GLog.e("page", pos + "");
        }
    }


}
