/*
 * Shows a contacts screen as a four-page ViewPager under a row of four tab labels, each with an
 * underline indicator. Pages 0 to 2 are HomeFriendsFragment instances set to follow types 4, 1 and
 * 2, and page 3 is a circle list. The first page comes from the "current_tab" extra that
 * startAddressBookActivity puts in the intent. Swiping a page and tapping a tab label both mark
 * that label disabled and show its indicator. A local broadcast receiver, registered in onCreate
 * and unregistered in onDestroy, refreshes the new-follower badge from shared preferences. The
 * top-right icon opens user search.
 */
package com.ralvevo.haoqiu.activity.homeupdate.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.SearchUserActivity;
import com.ralvevo.haoqiu.activity.homeupdate.fragment.HomeCircleListFragment;
import com.ralvevo.haoqiu.activity.homeupdate.fragment.HomeFriendsFragment;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 通讯录
 */
public class AddressBookActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText;
    ImageView close;
    ImageView icPhone;
    View indicatorForma2;
    View indicatorForma3;
    View indicatorFormal;
    View indicatorPractice;
    ImageView ivMore;
    ImageView ivRight;
    ImageView ivRightSecond;
    ImageView ivSearch;
    ImageView ivShare;
    Button leftBtn;
    Button leftOk;
    LinearLayout llCircle;
    RelativeLayout llFans;
    LinearLayout llFocus;
    LinearLayout llFriend;
    LinearLayout llTab;
    TextView moreTv;
    RelativeLayout rlTab;
    TextView titlebarLeftBtn;
    TextView titlebarRightBtn;
    TextView titlebarRightBtnEnabled;
    RelativeLayout topHeight;
    TextView tvFans;
    TextView tvCircle;
    TextView tvConnectYungao;
    TextView tvFormal;
    TextView tvPractice;
    TextView tvFansNum;
    View view;
    ViewPager vpAddressBook;
    /**
     * Page index from 0 to 3, read from the "current_tab" extra and 0 when the extra is absent;
     * only used to pick the first page.
     */
    private int current_index;
    private AddressBookAdapter pagerAdapter;
    /**
     * Order matters: list index is the page index, and inintUi and onClick assume 0 = tvFormal, 1
     * = tvPractice, 2 = tvFans, 3 = tvCircle.
     */
    private List<Fragment> fragments;
    private HomeFriendsFragment homeFriendsFragment3, homeFriendsFragment2, homeFriendsFragment1;
    private HomeCircleListFragment homeCircleListFragment;
    /**
     * Kept as fields so onDestroy unregisters the same receiver instance from the same manager
     * that registered it.
     */
    private LocalBroadcastManager broadcastManager;
    private UpdateBroadcastReceiver updateBroadcastReceiver;

    /**
     * A null context is ignored without error. position is not range-checked here; a value outside
     * 0-3 gets no tab highlight, since inintUi has no case for it.
     */
    public static void startAddressBookActivity(Context context, int position) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, AddressBookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("current_tab", position);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_address_book);
        back = (ImageView) findViewById(R.id.back);//返回
        centerText = (TextView) findViewById(R.id.center_text);//标题
        close = (ImageView) findViewById(R.id.close);
        icPhone = (ImageView) findViewById(R.id.ic_phone);
        //分隔符
        indicatorForma2 = findViewById(R.id.indicator_forma2);
        indicatorForma3 = findViewById(R.id.indicator_forma3);
        indicatorFormal = findViewById(R.id.indicator_formal);
        indicatorPractice = findViewById(R.id.indicator_practice);

        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivRight = (ImageView) findViewById(R.id.iv_right);//寻找
        ivRightSecond = (ImageView) findViewById(R.id.iv_right_second);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        leftBtn = (Button) findViewById(R.id.left_btn);
        leftOk = (Button) findViewById(R.id.left_ok);

        llCircle = (LinearLayout) findViewById(R.id.ll_circle);
        llFans = (RelativeLayout) findViewById(R.id.ll_fans);
        llFocus = (LinearLayout) findViewById(R.id.ll_focus);
        llFriend = (LinearLayout) findViewById(R.id.ll_friend);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        moreTv = (TextView) findViewById(R.id.more_tv);
        rlTab = (RelativeLayout) findViewById(R.id.rl_tab);
        titlebarLeftBtn = (TextView) findViewById(R.id.titlebar_left_btn);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        titlebarRightBtnEnabled = (TextView) findViewById(R.id.titlebar_right_btn_enabled);
        topHeight = (RelativeLayout) findViewById(R.id.top_height);

        tvCircle = (TextView) findViewById(R.id.tv_circle);
        tvConnectYungao = (TextView) findViewById(R.id.tv_connect_yungao);
        tvFans = (TextView) findViewById(R.id.tv_fans);
        tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        tvFormal = (TextView) findViewById(R.id.tv_formal);
        tvPractice = (TextView) findViewById(R.id.tv_practice);

        view = findViewById(R.id.view);
        vpAddressBook = (ViewPager) findViewById(R.id.vp_address_book);

        // Only these six views react to taps; the other views bound above get no listener in this
        // class.
        back.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        llFriend.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llCircle.setOnClickListener(this);

        // initData builds the pager and tab state first; initEvents then starts listening for
        // follower-count broadcasts, so the badge only changes once such a broadcast arrives.
        initData();
        initEvents();
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.actionbar_tab_contact));
        // Changes the existing layout params object in place; it takes effect because the view has
        // not been laid out yet during onCreate.
        ivRight.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px);
        ivRight.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_40px);
        ivRight.setImageResource(R.drawable.icon_home_add);
        //当前选中的Tab项
        current_index = getIntent().getIntExtra("current_tab", 0);
        fragments = new ArrayList<>();

        // The follow type numbers are handed to HomeFriendsFragment, which decides what each one
        // lists; only their page order is fixed here.
        homeFriendsFragment1 = new HomeFriendsFragment();
        homeFriendsFragment1.setFollow_type(4);
        homeFriendsFragment2 = new HomeFriendsFragment();
        homeFriendsFragment2.setFollow_type(1);
        homeFriendsFragment3 = new HomeFriendsFragment();
        homeFriendsFragment3.setFollow_type(2);
        homeCircleListFragment = new HomeCircleListFragment();

        fragments.add(homeFriendsFragment1);
        fragments.add(homeFriendsFragment2);
        fragments.add(homeFriendsFragment3);
        fragments.add(homeCircleListFragment);

        // The adapter keeps a reference to the list rather than a copy, so setData has to run
        // before setAdapter asks for getCount.
        pagerAdapter = new AddressBookAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments);
        vpAddressBook.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The page-change listener is added only below, so this initial selection never reaches
        // onPageSelected; that is why inintUi is called directly on the next line.
        vpAddressBook.setCurrentItem(current_index, true);
        inintUi(current_index);
        // With four pages and a limit of 3, every other page is within range of any current page,
        // so all four fragments stay alive once created.
        vpAddressBook.setOffscreenPageLimit(3);
        vpAddressBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                inintUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * For positions 0-3 exactly one label is disabled and its indicator VISIBLE, while the other
     * three are enabled with INVISIBLE indicators, which keeps their space. For example, position
     * 2 disables tvFans and shows indicatorForma2. Any other position leaves every view unchanged.
     */
    private void inintUi(int position) {
        switch (position) {
            case 0:
                tvFormal.setEnabled(false);
                indicatorFormal.setVisibility(View.VISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(false);
                indicatorPractice.setVisibility(View.VISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(false);
                indicatorForma2.setVisibility(View.VISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(false);
                indicatorForma3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listens on the app-local broadcast bus for "com.ralvevo.haoqiu.newFollowNum". The receiver
     * is unregistered in onDestroy, and both must use the same manager and receiver instance.
     */
    private void initEvents() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralvevo.haoqiu.newFollowNum");
        broadcastManager.registerReceiver(updateBroadcastReceiver, intentFilter);
    }

    /**
     * Tab clicks change the page and also set the tab state inline. When the page actually
     * changes, onPageSelected runs inintUi again with the same result. When the tapped tab is
     * already current, only the inline block updates the state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
            case R.id.ll_circle:
                // The states set below match inintUi(3); keep the two in step when changing the
                // tab visuals.
                vpAddressBook.setCurrentItem(3, true);
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(false);
                indicatorForma3.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_fans:
                vpAddressBook.setCurrentItem(2, true);
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(false);
                indicatorForma2.setVisibility(View.VISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_focus:
                vpAddressBook.setCurrentItem(1, true);
                tvFormal.setEnabled(true);
                indicatorFormal.setVisibility(View.INVISIBLE);
                tvPractice.setEnabled(false);
                indicatorPractice.setVisibility(View.VISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_friend:
                vpAddressBook.setCurrentItem(0, true);
                tvFormal.setEnabled(false);
                indicatorFormal.setVisibility(View.VISIBLE);
                tvPractice.setEnabled(true);
                indicatorPractice.setVisibility(View.INVISIBLE);
                tvFans.setEnabled(true);
                indicatorForma2.setVisibility(View.INVISIBLE);
                tvCircle.setEnabled(true);
                indicatorForma3.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // broadcastManager stays null if the activity is destroyed before initEvents ran, so the
        // guard avoids unregistering a receiver that was never registered.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(updateBroadcastReceiver);
        }
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the badge views can be changed
     * directly here.
     */
    private class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.ralvevo.haoqiu.newFollowNum":
                    // Reads the stored count under "new_followed_counts" through the app
                    // reference. For example, 3 shows the badge with text "3", while 0 or a
                    // negative value hides it with GONE so it takes no space.
                    int followCount = SharedPreferencesManager.getSystemParamIntByKey(app, "new_followed_counts");
                    if (followCount > 0) {
                        tvFansNum.setVisibility(View.VISIBLE);
                        tvFansNum.setText(String.valueOf(followCount));
                    } else {
                        tvFansNum.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * getItem returns the prebuilt fragment at that index instead of creating one, so the
     * instances configured in initData are the ones shown. The count is the list size, which is
     * four here.
     */
    private class AddressBookAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public AddressBookAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<Fragment> data) {
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
}
