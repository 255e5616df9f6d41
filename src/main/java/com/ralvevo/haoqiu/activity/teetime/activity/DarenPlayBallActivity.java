/*
 * Hosts two fragment pages in a ViewPager under a TabLayout, with two more views that also switch
 * pages. initFragmentList reuses any fragments the fragment manager already holds, for example
 * after the activity is recreated, before it creates new ones. This keeps the pager and the two
 * fields pointing at the same instances. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered, a CourtTag share event is passed to the fragment on
 * the current page if the user is logged in and that fragment is visible. Activity results are
 * likewise passed to the current page's fragment.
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
import com.ralvevo.haoqiu.activity.teetime.fragment.NewsPlayBallFragment;
import com.ralvevo.haoqiu.activity.teetime.fragment.SelectedPlayBallFragment;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人约球
 */
public class DarenPlayBallActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    TabLayout mTablayout;
    ViewPager mViewPager;
    /**
     * Index 0 holds the news fragment and index 1 the selected fragment, which matches the tab
     * titles and the page indexes used in onClick, onEventMainThread and onActivityResult.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private NewsPlayBallFragment newsPalyBallFragment;
    private SelectedPlayBallFragment selectedPlayBallFragment;

    public static void startIntentActivity(final Context context) {
        Intent intent = new Intent(context, DarenPlayBallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren_play);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mBack.setOnClickListener(this);
        findViewById(R.id.view_newest).setOnClickListener(this);
        findViewById(R.id.view_hostest).setOnClickListener(this);
        // Registration comes before initView, so share events can arrive as soon as the pages
        // exist. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.text_daren_title));
        // The fragment and title lists must be filled before the adapter and tabs are built,
        // because the tabs read the titles by index 0 and 1.
        initFragmentList();
        initTitleList();

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                mFragmentList, this);
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab for each adapter page, so the titles can only be set
        // after it. The two getTabAt calls rely on the list holding exactly two fragments.
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        ShowUtil.reflex(mTablayout,context);
    }

    private void initTitleList() {
        mTitleList.add(getString(R.string.text_daren_news));
        mTitleList.add(getString(R.string.text_daren_selected));
    }

    private void initFragmentList() {
        // When the activity is recreated, the fragment manager restores the earlier fragments.
        // Picking them up here keeps the fields on the restored instances instead of new ones that
        // would never be attached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsPlayBallFragment) {
                newsPalyBallFragment = (NewsPlayBallFragment) fragment;
            } else if (fragment instanceof SelectedPlayBallFragment) {
                selectedPlayBallFragment = (SelectedPlayBallFragment) fragment;
            }
        }
        if (newsPalyBallFragment == null) {
            newsPalyBallFragment = new NewsPlayBallFragment();
        }
        if (selectedPlayBallFragment == null) {
            selectedPlayBallFragment = new SelectedPlayBallFragment();
        }
        mFragmentList.add(newsPalyBallFragment);
        mFragmentList.add(selectedPlayBallFragment);
    }


    /**
     * EventBus delivers this on the main thread because of the method name. Only CourtTag events
     * from a logged-in user are acted on.
     */
    public void onEventMainThread(ShareEvent event) {
        if (event != null && event.getEvent() == ShareEvent.Event.CourtTag && UserManager.isLogin(this)) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    // The visibility hint check limits sharing to the fragment the user is
                    // actually looking at on the current page.
                    if (newsPalyBallFragment != null && newsPalyBallFragment.getUserVisibleHint()) {
                        newsPalyBallFragment.toShareTask();
                    }
                    break;
                case 1:
                    if (selectedPlayBallFragment != null && selectedPlayBallFragment.getUserVisibleHint()) {
                        selectedPlayBallFragment.toShareTask();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding failures are caught and printed so they do not end the activity. Only the
        // page that is current when the result arrives receives it.
        try {
            if (mViewPager.getCurrentItem() == 0) {
                newsPalyBallFragment.onActivityResult(requestCode, resultCode, data);
            } else if (mViewPager.getCurrentItem() == 1) {
                selectedPlayBallFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in onCreate, so events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
