/*
 * Shows a video category as a titled screen with two tabs, a lately list and a hottest list, held
 * in a ViewPager. The category title arrives URL-encoded in the intent and is decoded before it is
 * shown. The menu id is kept and exposed through getMenuId, defaulting to -1. The two header views
 * jump straight to either page.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.live.fragment.main.LivePlayBackLatelyFragment;
import com.ralvevo.haoqiu.activity.live.fragment.main.LivePlaybackHottestFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多视频分类
 */
public class LivePlaybackTypeActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;

    TabLayout mTablayout;
    ViewPager mViewPager;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private String mTitle;
    private int mMenuId;
    public int getMenuId() {
        return mMenuId;
    }

    /**
     * The title is expected URL-encoded, because getIntentData decodes it.
     */
    public static void startActivity(Context context, int menuId,String title) {
        Intent intent = new Intent(context, LivePlaybackTypeActivity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("type", title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_type);

        mBack = (ImageView)findViewById(R.id.back);
        mCenterText = (TextView)findViewById(R.id.center_text);
        mTablayout = (TabLayout)findViewById(R.id.tablayout);
        mViewPager = (ViewPager)findViewById(R.id.viewPager);

        mBack.setOnClickListener(this);
        findViewById(R.id.view_newest).setOnClickListener(this);
        findViewById(R.id.view_hostest).setOnClickListener(this);

        // Must run before initView, which shows mTitle.
        getIntentData();
        initView();
    }

    private void getIntentData(){
        if (getIntent() != null) {
            mMenuId = getIntent().getIntExtra("menuId",-1);
            mTitle= getIntent().getStringExtra("type");
            try {
                // URLDecoder also turns '+' into a space, so "golf+swing" displays as "golf
                // swing". A malformed escape throws IllegalArgumentException, which is caught here
                // so the raw title is shown instead.
                if (mTitle != null) mTitle = URLDecoder.decode(mTitle, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {

        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(mTitle);

        // Fragments must exist before the adapter is built; their order (lately, then hottest)
        // must match the titles and the page indexes used in onClick.
        initFragmentList();
        initTitleList();

        FragmentPagerAdapter fragmentPager = new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, this);
        mViewPager.setAdapter(fragmentPager);
        mTablayout.setupWithViewPager(mViewPager);

        // setupWithViewPager creates one tab per fragment, so exactly two tabs exist here; their
        // texts are then replaced with the title list.
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        
        ShowUtil.reflex(mTablayout, context);
    }

    private void initTitleList() {
        mTitleList.add(getString(R.string.text_lately));
        mTitleList.add(getString(R.string.live_most_hot));
    }

    private void initFragmentList() {
        LivePlayBackLatelyFragment fragment2 = new LivePlayBackLatelyFragment();
        LivePlaybackHottestFragment fragment3 = new LivePlaybackHottestFragment();

        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.view_newest:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.view_hostest:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
