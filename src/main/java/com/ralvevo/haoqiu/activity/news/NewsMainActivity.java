/*
 * Builds a four-page news pager whose tabs and pages stay in step, and records which page is
 * showing so article fragments can read it through getOnPageSelected. onCreate makes one fragment
 * per title: index 2 gets the specials fragment and every other index gets an article list built
 * from the matching column id. It then wires the pager and the tabs so that each drives the other.
 * The start page comes from the "page" extra and is clamped into range before it is shown.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommonFragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.search.NewsSearchUpdateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读主页：推荐、头条、专辑、视频四页。页 0、1、3 是文章栏目，页 2 是专辑。
 * 文章行的点击统计按当前页（getOnPageSelected）区分。
 */
public class NewsMainActivity extends BaseActivity implements View.OnClickListener {

    /** 各页标题 */
    private static final String[] TITLES = {"推荐", "头条", "专辑", "视频"};
    /** 文章页对应的栏目 id（专辑页不用） */
    private static final int[] COLUMN_IDS = {1, 2, 0, 3};

    private ImageView ivBack;
    private ImageView ivSearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index of the page now showing; set at start and by every page-change callback, so it is
     * valid from the end of onCreate onward.
     */
    private int onPageSelected;

    /**
     * @param page 打开时显示的页（0 推荐 1 头条 2 专辑 3 视频）
     */
    public static void startNewsMainActivity(Context context, int page) {
        Intent intent = new Intent(context, NewsMainActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tabLayout = (TabLayout) findViewById(R.id.tab_news);
        viewPager = (ViewPager) findViewById(R.id.vp_news);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // COLUMN_IDS[2] is never read, because index 2 always gets the specials fragment.
            fragments.add(i == 2 ? new NewsSpecialsFragment() : NewsArticleListFragment.newInstance(COLUMN_IDS[i]));
            tabLayout.addTab(tabLayout.newTab().setText(TITLES[i]));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        // A limit of 3 keeps all four fragments alive, so switching tabs never rebuilds a list.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(adapter);
        // Paired with the tab listener below: pager swipes move the tab indicator, and tab taps
        // move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageSelected = position;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        int page = getIntent().getIntExtra("page", 0);
        // An extra outside 0..3, such as 7 or -1, falls back to the first page.
        if (page < 0 || page >= TITLES.length) {
            page = 0;
        }
        // Set directly because moving to page 0, which is already current, fires no onPageSelected
        // callback.
        onPageSelected = page;
        viewPager.setCurrentItem(page, false);
    }

    /**
     * 当前显示的页
     */
    public int getOnPageSelected() {
        return onPageSelected;
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == ivSearch) {
            startActivity(new Intent(this, NewsSearchUpdateActivity.class));
        }
    }
}
