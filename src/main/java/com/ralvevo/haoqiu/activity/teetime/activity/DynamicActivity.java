/*
 * Shows one club's header (photo, name, course kind and data, address) above two pages of that
 * club's posts, with pull-to-refresh and a publish button. The club id comes from the launch
 * intent and is read before the fragments are built, since both are created with it. onCreate then
 * starts the DYNAMIC task with run: for that id, doDataConnection requests the club list and
 * doProcessData fills the header from the first entry. The ScrollableLayout offset and the
 * fragments' scroll-top callbacks together decide when swipe-to-refresh is enabled, through the
 * shared curY field that the page-change listener also reads. EventBus registration lasts from
 * onCreate to onDestroy and passes Topic share events and activity results to the current page's
 * fragment.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.teetime.fragment.NewsDynamicBallFragment;
import com.ralvevo.haoqiu.activity.teetime.fragment.SelectedDynamicBallFragment;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.ScrollableLayout;
import com.base.mvp.PublishBean;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the scroll, refresh and both fragment scroll-top callbacks lets this one class
 * decide when refreshLayout is enabled.
 */
public class DynamicActivity extends BaseActivity implements ScrollableLayout.OnScrollListener, SwipeRefreshLayout.OnRefreshListener, NewsDynamicBallFragment.onNewScorllTopListener, SelectedDynamicBallFragment.onScorllTopListener, View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TabLayout mTablayout;
    ViewPager mViewPager;
    ImageView iv_bg;
    TextView bt_public;
    TextView tv_club_address;
    TextView tv_club_type;
    TextView tv_club_name;
    private List<BaseTopicFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Stays 0 until getIntentData reads the launch extra. Both fragments and the club request are
     * built with this value.
     */
    private int club_id = 0;
    /**
     * Stays null until a DYNAMIC result with at least one club arrives, so a publish before that
     * sends a null club name.
     */
    private String club_name;
    /**
     * The task id passed to run and checked in both doDataConnection and doProcessData.
     */
    private static final int DYNAMIC = 1;

    private NewsDynamicBallFragment newsPalyBallFragment;
    private SelectedDynamicBallFragment selectedPlayBallFragment;
    SwipeRefreshLayout refreshLayout;
    ScrollableLayout scrollableLayout;

    RelativeLayout rl_detail_top;

    public static void startIntentActivity(final Context context, int club_id) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren_play_ball);
        bt_public = findViewById(R.id.bt_public);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rl_detail_top = (RelativeLayout) findViewById(R.id.rl_detail_top);
        scrollableLayout = (ScrollableLayout) findViewById(R.id.sl_root);
        tv_club_address = (TextView) findViewById(R.id.tv_club_address);
        tv_club_name = (TextView) findViewById(R.id.tv_club_name);
        tv_club_type = (TextView) findViewById(R.id.tv_club_type);
        bt_public.setOnClickListener(this);
        mBack.setOnClickListener(this);
        findViewById(R.id.view_newest).setOnClickListener(this);
        findViewById(R.id.view_hostest).setOnClickListener(this);
        EventBus.getDefault().register(this);
        // Must run before initView, because initFragmentList creates the fragments with club_id.
        getIntentData();
        initView();
        run(DYNAMIC);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // startIntentActivity always puts this key, so a launch through it never reaches the 0
        // default.
        club_id = bundle.getInt("club_id");

    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.blue_font_color);
        // The spinner scales in and travels from -20 px to 100 px, so it starts just above the top
        // edge.
        refreshLayout.setProgressViewOffset(true, -20, 100);
        refreshLayout.setOnRefreshListener(this);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        bt_public.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.text_club_title));
        initFragmentList();
        initTitleList();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        ShowUtil.reflex(mTablayout, context);

        scrollableLayout.setOnScrollListener(this);
        // Before any page change, page 0's fragment is made the current scrollable container.
        // onPageSelected replaces it on each page change.
        scrollableLayout.getHelper().setCurrentScrollableContainer(mFragmentList.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // While the header is not fully scrolled away (curY below maxY), the newly
                // selected page is reset to its top. Once the header is fully hidden, the page
                // keeps its own position.
                if (curY < scrollableLayout.getMaxY()) {
                    mFragmentList.get(position).scrollToTop();
                }
                scrollableLayout.getHelper().setCurrentScrollableContainer(mFragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initTitleList() {
        mTitleList.add(getString(R.string.text_daren_news));
        mTitleList.add(getString(R.string.text_daren_selected));
    }

    private void initFragmentList() {
        // Restored fragments are reused after recreation so that the fields, the listeners and the
        // pager all refer to the attached instances.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsDynamicBallFragment) {
                newsPalyBallFragment = (NewsDynamicBallFragment) f;
            } else if (f instanceof SelectedDynamicBallFragment) {
                selectedPlayBallFragment = (SelectedDynamicBallFragment) f;
            }
        }
        if (newsPalyBallFragment == null) {
            newsPalyBallFragment = NewsDynamicBallFragment.newInstance(club_id);
        }
        if (selectedPlayBallFragment == null) {
            selectedPlayBallFragment = SelectedDynamicBallFragment.newInstance(club_id);
        }
        // The listeners are set on both reused and new fragments, so either page can switch
        // refreshing on and off.
        newsPalyBallFragment.setOnScorllTopListener(this);
        selectedPlayBallFragment.setOnScorllTopListener(this);
        mFragmentList.add(newsPalyBallFragment);
        mFragmentList.add(selectedPlayBallFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_public:
                // A logged-out user is sent to login with request code 1. The result then reaches
                // onActivityResult and is passed to the current page's fragment.
                if (!UserManager.isLogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // If the avatar and nickname check fails, nothing is published and the click
                    // ends here.
                    if (!TopicUtils.checkAvatarAndNickName(this)) {
                        return;
                    }
                    Intent intent = new Intent(this, PublishTopicActivity.class);
                    // The bean carries the club id and the name loaded by the DYNAMIC task, and it
                    // is sent to the publish screen with request code 2.
                    PublishBean mPublishBean = new PublishBean();
                    mPublishBean.setClub_id(club_id);
                    mPublishBean.setClub_name(club_name);
                    intent.putExtra("mPublishBean", mPublishBean);
                    startActivityForResult(intent, 2);
                }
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
    public void doProcessData(int taskId, Object... result) {
        // The refresh spinner stops for every result, whatever its task id.
        refreshLayout.setRefreshing(false);
        if (taskId == DYNAMIC) {
            // Only result[1] is read, and it is cast to a list of Club. Only the first club in
            // that list fills the header.
            List<Club> list = (List<Club>) result[1];
            // A null or empty list hides the whole header block instead of showing stale or blank
            // fields.
            if (list != null && list.size() > 0) {
                club_name = list.get(0).getClub_name();
                rl_detail_top.setVisibility(View.VISIBLE);
                GlideImageUtil.Load(this, iv_bg, list.get(0).getClub_photo());
                tv_club_name.setText(list.get(0).getClub_name());
                // Kind and data are joined by a single space, so a kind "A" with data "B" shows as
                // "A B".
                tv_club_type.setText(list.get(0).getCourse_kind() + " " + list.get(0).getCourse_data());
                tv_club_address.setText(list.get(0).getAddress());
            } else {
                rl_detail_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object doDataConnection(int taskId, Object... param) throws Exception {
        if (taskId == DYNAMIC) {
            // Requests page 1 with 20 items for this club, using the app's current longitude and
            // latitude and an empty string as the last argument.
            return TeetimeService.getClubList(club_id, app.getLongitude(), app.getLatitude(), 1, 20, "");
        }
        // Any other task id yields null.
        return null;
    }

    /**
     * The last header offset reported by onScroll. The scroll-top callbacks reset it to 0, and
     * onPageSelected compares it with the maximum offset.
     */
    private int curY = 0;

    @Override
    public void onScroll(int currentY, int maxY) {
        curY = currentY;
        // Pull-to-refresh is only allowed while the header sits at the top, so an offset of 0
        // enables it and an offset of 15 disables it.
        refreshLayout.setEnabled(currentY <= 0);

    }


    /**
     * Backed directly by mFragmentList, so page indexes match list indexes and the count is always
     * the list size, which is two here.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void onRefresh() {
        // One pull reloads the header through the DYNAMIC task and also asks both fragments to
        // reload, not just the one on screen.
        refreshLayout.setRefreshing(true);
        run(DYNAMIC);
        newsPalyBallFragment.refreshData();
        selectedPlayBallFragment.refreshData();
    }

    @Override
    public void onNewItemScorllTop(boolean scroll) {
        // A true flag from the news fragment resets curY to 0 and enables refreshing, and false
        // disables it.
        if (scroll) {
            curY = 0;
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onItemScorllTop(boolean scroll) {
        // Does the same as onNewItemScorllTop for the selected fragment, so whichever page reports
        // last sets the refresh state.
        if (scroll) {
            curY = 0;
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    public void onEventMainThread(ShareEvent event) {
        // Unlike the court-tag screen, this screen only reacts to Topic share events, and only for
        // a logged-in user.
        if (event != null && event.getEvent() == ShareEvent.Event.Topic && UserManager.isLogin(this)) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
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
        // Results, including those for request codes 1 and 2 started from the publish button, go
        // only to the current page's fragment. Any exception is printed and not rethrown.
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
    protected void onDestroy() {
        // Balances the register call in onCreate so that no more events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
