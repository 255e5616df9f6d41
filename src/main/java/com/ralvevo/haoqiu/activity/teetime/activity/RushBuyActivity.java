/*
 * Hosts two rush-buy pages, the limited-quantity fragment and the upcoming fragment, in a
 * ViewPager linked to a TabLayout. initView builds the fragment list and the title list in
 * matching order, so index 0 is limited and index 1 is soon. It then hands the fragments to the
 * pager adapter and names the tabs that setupWithViewPager created. Two extra views, view_newest
 * and view_hostest, switch the pager to those same indices.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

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
import com.ralvevo.haoqiu.activity.teetime.fragment.LimitedRushBuyFragment;
import com.ralvevo.haoqiu.activity.teetime.fragment.SoonRushBuyFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * limited 限量购
 * soon 即将购
 */
public class RushBuyActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    ViewPager mViewPager;
    TabLayout mTablayout;

    /**
     * The order here fixes each page's index; mTitleList, the tab texts and the click handler all
     * assume the same two positions.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private LimitedRushBuyFragment limitedFragment;
    private SoonRushBuyFragment soonFragment;


    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, RushBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rush_buy);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mBack.setOnClickListener(this);
        findViewById(R.id.view_newest).setOnClickListener(this);
        findViewById(R.id.view_hostest).setOnClickListener(this);

        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.text_special_reminder));

        initFragmentList();
        initTitleList();

        // The fragment list must be filled before this adapter is built, since setupWithViewPager
        // makes tabs from its pages and getTabAt(1) below needs a second one.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList,this);
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        // The tab texts are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter.
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        ShowUtil.reflex(mTablayout,context);
    }

    private void initTitleList() {
        mTitleList.add(getString(R.string.text_limited_reminder));
        mTitleList.add(getString(R.string.text_soon_reminder));
    }

    private void initFragmentList() {
        limitedFragment = new LimitedRushBuyFragment();
        soonFragment = new SoonRushBuyFragment();
        mFragmentList.add(limitedFragment);
        mFragmentList.add(soonFragment);
    }

    @Override
    public void onClick(View v) {
        // back closes the screen; the two other views jump the pager to page 0 or 1, and the
        // linked TabLayout follows the pager.
        switch (v.getId()) {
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
