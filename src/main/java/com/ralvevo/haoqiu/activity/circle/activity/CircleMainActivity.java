/*
 * Hosts the circle screen: a two-page ViewPager with the mine fragment at index 0 and the find
 * fragment at index 1, wired to a TabLayout and two header views that switch pages. onCreate binds
 * the views, registers with EventBus, reads the optional findType extra and then builds the pager.
 * Page 0 requires login; without it the pager is moved to page 1 and the login screen is opened.
 * Share events, activity results and the resume-time share check go to whichever fragment holds
 * the current page, and onDestroy unregisters and clears the shared CircleDetailEntity singleton.
 */
package com.ralvevo.haoqiu.activity.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleCreateActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.RefuseCircleUnreadEvent;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleFindFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleMineFragment;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CircleMainActivity extends BaseActivity implements View.OnClickListener {


    ImageView back;
    TextView centerText;
    ImageView ivCreate;
    TabLayout mTab;
    View mViewFind;
    View mViewMine;
    ViewPager vpCircle;


    /**
     * Tab titles, index-aligned with fragments: 0 is the mine page and 1 the find page. The
     * adapter takes its page count from this array, so the array and the fragments list must keep
     * the same length.
     */
    private String[] titles = new String[]{"我的","发现"};
    private List<Fragment> fragments;
    private com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity.ContentPagerAdapter mAdapter;
    private CircleMineFragment mCircleMineFragment;
    private CircleFindFragment mCircleFindFragment;
    /**
     * Start page selector: 0 (the default when the extra is absent) asks for the mine page, and
     * any other value asks for the find page. startIntentFindActivity passes 1.
     */
    private int findType = 0;

    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as startIntentActivity, but sets findType to 1 so the find page is selected first.
     */
    public static void startIntentFindActivity(Context context) {
        Intent intent = new Intent(context, com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity.class);
        intent.putExtra("findType",1);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_circle);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivCreate = findViewById(R.id.iv_more);
        mTab = findViewById(R.id.tablayout);
        mViewFind = findViewById(R.id.view_find);
        mViewMine = findViewById(R.id.view_mine);
        vpCircle = findViewById(R.id.vp_circle);

        // The null checks only guard listener setup; initView later uses ivCreate, the pager and
        // the tab layout directly, so the layout must provide those views.
        if (back != null) {
            this.back.setOnClickListener(this);
        }
        if (ivCreate != null) {
            ivCreate.setOnClickListener(this);
        }

        if (mViewFind != null) {
            mViewFind.setOnClickListener(this);
        }

        if (mViewMine != null) {
            mViewMine.setOnClickListener(this);
        }


        // Registered here and unregistered in onDestroy, so onEventMainThread receives ShareEvent
        // posts for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Order matters: findType must be read before initView uses it to choose the start page.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        findType = getIntent().getIntExtra("findType",0);
    }

    private void initView() {
        AndroidUtils.initToolBar(back, centerText, "圈子", null, null);
        ivCreate.setVisibility(View.VISIBLE);
        ivCreate.setImageResource(R.drawable.icon_add_bar_normal);

        fragments = new ArrayList<>();
        mCircleMineFragment = new CircleMineFragment();
        // Only the mine fragment is handed the pager; the find fragment gets no reference to it.
        mCircleMineFragment.setViewPager(vpCircle);
        mCircleFindFragment = new CircleFindFragment();
        fragments.add(mCircleMineFragment);
        fragments.add(mCircleFindFragment);

        mAdapter = new com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity.ContentPagerAdapter(getSupportFragmentManager());
        vpCircle.setAdapter(mAdapter);

        int currentPage = 0;
        // Event 7001 is recorded at start only when the mine page is requested and the user is
        // logged in. The nested ifs have no braces, so both conditions guard the single call.
        if (findType == 0)
            if (UserManager.isLogin(context))
            BuriedPointApi.setPoint(7001,"");

        // Logged-in users land on the requested page, and anyone else lands on page 1. For
        // example, findType 0 with no login still opens the find page.
        currentPage = findType == 0 ? 0 : 1;
        if (UserManager.isLogin(context))
        vpCircle.setCurrentItem(currentPage);
        else
            vpCircle.setCurrentItem(1);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // the adapter is set.
        mTab.setupWithViewPager(vpCircle);


        vpCircle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                GLog.e(position + ":" + positionOffset + ":" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Records 7001 for page 0 and 7002 for page 1, even when the user is logged out. A
                // logged-out user who swipes to page 0 is then sent to login, and the pager is
                // moved back to page 1.
                BuriedPointApi.setPoint(position == 0 ? 7001 : 7002,"");
                if(position == 0 && !UserManager.isLogin(context)){
                    LoginActivity.startIntentActivity(context);
                    vpCircle.setCurrentItem(1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                GLog.e(state + ":" + state);
            }
        });
    }

    /**
     * Resizes each tab so its indicator spans only the tab's text, centring each tab in half the
     * screen width. The method runs after layout through post, reads each tab view's private
     * mTextView field by reflection, and falls back to measure(0, 0) when the text has no width
     * yet. Example: a 1080 px screen gives 540 px per tab, and text 120 px wide gets margins of
     * (540 - 120) / 2 = 210 on each side. A missing field or an access failure is printed, and the
     * tabs not yet processed stay unchanged.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Half the screen width: the slot each tab should fill.
                    int dp16 = ScreenUtils.getScreenWidth(context)/2;

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距，使每个tab占半屏宽度  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;

                        // If the text is wider than the half-screen slot, this margin becomes
                        // negative.
                        int margin = (dp16 - width) / 2;

                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity. The add icon and the mine header both require login and open
        // the login screen instead when it is missing. The find header switches to page 1 without
        // any check.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                if(!UserManager.isLogin(context)){
                    LoginActivity.startIntentActivity(context);
                    return;
                }
                // Event 7003 is recorded only for logged-in users, just before circle creation
                // opens.
                BuriedPointApi.setPoint(7003,"");
                CircleCreateActivity.startIntentActivity(this);
                break;
            case R.id.view_find:
                vpCircle.setCurrentItem(1);
                break;
            case R.id.view_mine:
                if(!UserManager.isLogin(context)){
                    LoginActivity.startIntentActivity(context);
                    return;
                }
                vpCircle.setCurrentItem(0);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is created in onCreate, so this check passes on every resume and a
        // RefuseCircleUnreadEvent is posted each time.
        if (mCircleMineFragment != null) {
            EventBus.getDefault().post(new RefuseCircleUnreadEvent());
        }

        // A share error code of 0 with a logged-in user triggers run(104) on the fragment of the
        // current page. The code is set to -4 first, so the next resume does not repeat the call.
        if (app.getShareErrorCode() == 0 && UserManager.isLogin(context)) {
            app.setShareErrorCode(-4);
            int type = vpCircle.getCurrentItem();
            switch (type) {
                case 0:
                    mCircleMineFragment.run(104);
                    break;
                case 1:
                    mCircleFindFragment.run(104);
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and only to the fragment on the current page.
        // Other result codes are dropped, and exceptions thrown by the fragment are printed rather
        // than rethrown.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    if (vpCircle.getCurrentItem() == 0) {
                        mCircleMineFragment.onActivityResult(requestCode, resultCode, data);
                    } else if (vpCircle.getCurrentItem() == 1) {
                        mCircleFindFragment.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers each posted ShareEvent here on the main thread. Only CircleList events for
     * a logged-in user are handled, and toShareTask runs only on the current page's fragment, and
     * only while its user-visible hint is true.
     */
    public void onEventMainThread(ShareEvent event) {
        if (event != null && event.getEvent() == ShareEvent.Event.CircleList && UserManager.isLogin(this)) {
            int type = vpCircle.getCurrentItem();
            switch (type) {
                case 0:
                    if (mCircleMineFragment.getUserVisibleHint())
                        mCircleMineFragment.toShareTask();
                    break;
                case 1:
                    if (mCircleFindFragment.getUserVisibleHint())
                        mCircleFindFragment.toShareTask();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the CircleDetailEntity singleton so its data does not outlive this screen.
        CircleDetailEntity.getInstance().clear();
    }

    /**
     * 初始化方法
     */
    private void initData() {

    }

    /**
     * Serves the fragments list built in initView, so getItem returns those same instances, and
     * their positions must match titles.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
