/*
 * Shows a two-page picker of share recipients: recent chats on page 0 and all friends on page 1.
 * One Bundle holding the share payload, its type and shareId is passed to both page fragments. A
 * two-button title strip mirrors the pager: taps on the strip and swipes both go through
 * selectIndex, which restyles the strip and moves the pager. The back button and the right
 * title-bar button both close the screen.
 */
package com.ralvevo.haoqiu.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友统一跳转到这个列表页面
 * 好友列表
 */
public class ShareToFriendsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ImageView back;
    LinearLayout llCircleShareFriendsTitle;
    TextView tvCircleAllFriends;
    TextView tvCircleFriendsLately;
    ViewPager vpCircleShareFriends;

    /**
     * If shareId is omitted by the caller, initData later reads it as -1.
     */
    public static void startIntentActivity(Context context, ShareBean shareBean, int shareId, ShareTypeMsgEnum type) {
        Intent intent = new Intent(context, ShareToFriendsActivity.class);
        intent.putExtra("share_bean", shareBean);//share消息
        intent.putExtra("shareId", shareId);
        intent.putExtra("share_type", type);//消息类型以及跳转方式
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_circle_share_friends);
        back = findViewById(R.id.back);
        llCircleShareFriendsTitle = findViewById(R.id.ll_circle_share_friends_title);
        tvCircleAllFriends = findViewById(R.id.tv_circle_all_friends);
        tvCircleFriendsLately = findViewById(R.id.tv_circle_friends_lately);
        vpCircleShareFriends = findViewById(R.id.vp_circle_share_friends);
        back.setOnClickListener(this);
        tvCircleFriendsLately.setOnClickListener(this);
        tvCircleAllFriends.setOnClickListener(this);
        // The right title-bar button is found only by id, and onClick closes the screen for it
        // just as for back.
        findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        initData();
    }

    private void initData() {
        AndroidUtils.initToolBar(back, null, null, null, null);
        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        ShareTypeMsgEnum type = (ShareTypeMsgEnum) getIntent().getSerializableExtra("share_type");
        int shareId = getIntent().getIntExtra("shareId", -1);

        // The same Bundle instance is handed to both fragments, so both receive identical share
        // data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_bean", shareBean);
        bundle.putSerializable("share_type", type);
        bundle.putInt("shareId", shareId);
        List<Fragment> fragmentList = new ArrayList<>();
        ShareLatelyChatFragment latelyChat = ShareLatelyChatFragment.newInstance(bundle);//最近聊天
        ShareAllFriendsFragment allFriends = ShareAllFriendsFragment.newInstance(bundle);//所有好友
        // List order fixes the page index: 0 is recent chats and 1 is all friends, matching the
        // cases in selectIndex and the title-tap mapping in onClick.
        fragmentList.add(latelyChat);
        fragmentList.add(allFriends);
        LatelyAndFriendsAdapter adapter = new LatelyAndFriendsAdapter(getSupportFragmentManager());
        adapter.setData(fragmentList);
        vpCircleShareFriends.setAdapter(adapter);
        vpCircleShareFriends.addOnPageChangeListener(this);
        vpCircleShareFriends.setCurrentItem(0);
        // Applies the first page's title styling directly, without waiting for a page-change
        // callback.
        selectIndex(0);
    }

    /**
     * Index 0 highlights the recent-chats label in white and index 1 highlights all-friends. Any
     * other index leaves the styling unchanged but still moves the pager. Because onPageSelected
     * also calls this method, the title follows swipes as well as taps.
     */
    public void selectIndex(int index) {
        switch (index) {
            case 0:
                llCircleShareFriendsTitle.setBackgroundResource(R.drawable.friends_title_left);
                tvCircleFriendsLately.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvCircleAllFriends.setTextColor(ContextCompat.getColor(this, R.color.lite_blue));
                break;
            case 1:
                llCircleShareFriendsTitle.setBackgroundResource(R.drawable.friends_title_right);
                tvCircleFriendsLately.setTextColor(ContextCompat.getColor(this, R.color.lite_blue));
                tvCircleAllFriends.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
        vpCircleShareFriends.setCurrentItem(index, true);
        // Hides the soft keyboard on every page switch, whether it came from a tap or a swipe.
        ShowUtil.hideSoft(this, llCircleShareFriendsTitle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title strip in step when the user swipes between pages.
        selectIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.titlebar_right_btn:
                finish();
                break;
            case R.id.tv_circle_friends_lately:
                selectIndex(0);
                break;
            case R.id.tv_circle_all_friends:
                selectIndex(1);
                break;
        }
    }

    /**
     * Serves the fragments from the list given to setData. setData must be called before the
     * adapter is attached, because getCount reads the list directly.
     */
    private static class LatelyAndFriendsAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public LatelyAndFriendsAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<Fragment> fragmentList) {
            data = fragmentList;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
