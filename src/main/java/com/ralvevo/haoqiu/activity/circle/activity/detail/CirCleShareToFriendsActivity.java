/*
 * Shows two tabs, recent chats and all friends, in a ViewPager and hands both tab fragments the
 * share data from the launching Intent. initData builds the two fragments, gives them the bean,
 * installs them in the pager adapter and selects tab 0. selectIndex keeps the title bar's
 * background and label colours in step with the current page. Taps on the tab labels and swipes
 * both end in selectIndex, while back and the title bar's right button close the screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleAllFriendsFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleLatelyChatFragment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友或者最近聊天列表
 *
 */
public class CirCleShareToFriendsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_circle_friends_lately)
    TextView tvCircleFriendsLately;
    @Bind(R.id.tv_circle_all_friends)
    TextView tvCircleAllFriends;
    @Bind(R.id.vp_circle_share_friends)
    ViewPager vpCircleShareFriends;
    @Bind(R.id.ll_circle_share_friends_title)
    LinearLayout llCircleShareFriendsTitle;
    private LatelyAndFriendsAdapter pagerAdapter;
    private List<Fragment> fragments;
    private CircleLatelyChatFragment mCircleLatelyChatFragment;
    private CircleAllFriendsFragment mCircleAllFriendsFragment;
    private CircleShareFriendsBean mCircleShareFriendsBean;

    /**
     * The bean travels under the key "circle_share_bean", which initData reads back with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static void startIntentActivity(Context context,CircleShareFriendsBean circleShareFriendsBean) {
        Intent intent = new Intent(context, CirCleShareToFriendsActivity.class);
        intent.putExtra("circle_share_bean",circleShareFriendsBean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_share_friends);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        AndroidUtils.initToolBar(back, null, null, null, null);
        // Yields null if the Intent carries no bean, and that null is then passed on to both
        // fragments.
        mCircleShareFriendsBean = (CircleShareFriendsBean) getIntent().getSerializableExtra("circle_share_bean");
        fragments = new ArrayList<>();
        mCircleLatelyChatFragment = new CircleLatelyChatFragment();
        mCircleAllFriendsFragment = new CircleAllFriendsFragment();
        //传递分享数据
        mCircleLatelyChatFragment.setShareData(mCircleShareFriendsBean);
        mCircleAllFriendsFragment.setShareData(mCircleShareFriendsBean);
        // List order fixes the page index: 0 is recent chats and 1 is all friends, which
        // selectIndex and onViewClicked rely on.
        fragments.add(mCircleLatelyChatFragment);
        fragments.add(mCircleAllFriendsFragment);
        pagerAdapter = new LatelyAndFriendsAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments);
        vpCircleShareFriends.setAdapter(pagerAdapter);
        vpCircleShareFriends.addOnPageChangeListener(this);
        vpCircleShareFriends.setCurrentItem(0);
        // Applies the tab-0 title styling explicitly rather than waiting for a page-change
        // callback.
        selectIndex(0);
    }

    /**
     * Positions 0 and 1 swap the title background and which label is white; any other position
     * skips the styling but still moves the pager. When this is reached from onPageSelected the
     * pager is already on that page, so the setCurrentItem call matters mainly for label taps.
     */
    public void selectIndex(int postion) {
        switch (postion) {
            case 0:
                llCircleShareFriendsTitle.setBackgroundResource(R.drawable.friends_title_left);
                tvCircleFriendsLately.setTextColor(getResources().getColor(R.color.white));
                tvCircleAllFriends.setTextColor(getResources().getColor(R.color.lite_blue));
                break;
            case 1:
                llCircleShareFriendsTitle.setBackgroundResource(R.drawable.friends_title_right);
                tvCircleFriendsLately.setTextColor(getResources().getColor(R.color.lite_blue));
                tvCircleAllFriends.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        vpCircleShareFriends.setCurrentItem(postion, true);
        ShowUtil.hideSoft(this, llCircleShareFriendsTitle);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Swipes reach selectIndex here, which keeps the title styling in step with the visible page.
     */
    @Override
    public void onPageSelected(int i) {
        selectIndex(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves fragments from the list given to setData. setData must be called before the adapter
     * is handed to the pager, because getCount and getItem read that list.
     */
    private class LatelyAndFriendsAdapter extends FragmentPagerAdapter {

        private List<Fragment> data;

        public LatelyAndFriendsAdapter(FragmentManager fm) {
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof CircleLatelyChatFragment) {
                ((CircleLatelyChatFragment) item).setShareData(mCircleShareFriendsBean);
            } else if (item instanceof CircleAllFriendsFragment) {
                ((CircleAllFriendsFragment) item).setShareData(mCircleShareFriendsBean);
            }
            return item;
        }
    }

    /**
     * back and titlebar_right_btn both just finish the activity, and the two labels jump to their
     * tab.
     */
    @OnClick({R.id.back, R.id.tv_circle_friends_lately, R.id.tv_circle_all_friends, R.id.titlebar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_circle_friends_lately:
                selectIndex(0);
                break;
            case R.id.tv_circle_all_friends:
                selectIndex(1);
                break;
            case R.id.titlebar_right_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy.
        ButterKnife.unbind(this);
    }
}
