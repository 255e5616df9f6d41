/*
 * Hosts a two-page pager for sharing a ShareBean: page 0 is a recent-chats fragment and page 1 an
 * all-friends fragment. Both pages receive the same bundle of share bean, share type and share id,
 * taken from the launching intent. Tab taps and pager swipes both go through selectIndex, which
 * restyles the two-part title, moves the pager and hides the keyboard, keeping the highlighted tab
 * and the visible page in step.
 */
package com.ralvevo.haoqiu.activity.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveAllFriendsFragment;
import com.ralvevo.haoqiu.activity.share.ShareLatelyChatFragment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveShareToFriendsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.ll_circle_share_friends_title)
    LinearLayout llCircleShareFriendsTitle;
    @Bind(R.id.tv_circle_friends_lately)
    TextView tvCircleFriendsLately;
    @Bind(R.id.tv_circle_all_friends)
    TextView tvCircleAllFriends;
    @Bind(R.id.vp_circle_share_friends)
    ViewPager vpCircleShareFriends;

    private List<Fragment> fragments;
    private LatelyAndFriendsAdapter pagerAdapter;

    //分享bean
    private ShareBean mShareBean;

    //最近聊天窗口
    private ShareLatelyChatFragment mLiveLatelyChatFragment;

    //全部好友
    private LiveAllFriendsFragment mLiveAllFriendsFragment;

    /**
     * Packs the share bean, id and share type under the keys that initData reads back. The
     * ShareTypeMsgEnum travels as a Serializable extra.
     */
    public static void startIntentActivity(Context mContext, ShareBean mShareBean, int shareId, ShareTypeMsgEnum shareTypeMsgEnum) {
        Intent intent = new Intent(mContext, LiveShareToFriendsActivity.class);
        intent.putExtra("share_bean", mShareBean);
        intent.putExtra("shareId", shareId);
        intent.putExtra("share_type", shareTypeMsgEnum);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_share_friends);
        ButterKnife.bind(this);
        initData();
    }

    private ShareTypeMsgEnum mShareTypeMsgEnum;

    private int shareId;

    private void initData() {
        AndroidUtils.initToolBar(back, null, null, null, null);
        mShareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        mShareTypeMsgEnum = (ShareTypeMsgEnum) getIntent().getSerializableExtra("share_type");
        shareId = getIntent().getIntExtra("shareId", -1);
        // One Bundle holding the share bean, share type and shareId (-1 if absent) is passed to
        // both fragments' newInstance calls.
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_bean", mShareBean);
        bundle.putSerializable("share_type", mShareTypeMsgEnum);
        bundle.putInt("shareId", shareId);
        fragments = new ArrayList<>();
        mLiveLatelyChatFragment = ShareLatelyChatFragment.newInstance(bundle);
        mLiveAllFriendsFragment = LiveAllFriendsFragment.newInstance(bundle);
        // List order defines the page indices: recent chats is page 0 and all friends is page 1,
        // matching the cases in selectIndex and onViewClicked.
        fragments.add(mLiveLatelyChatFragment);
        fragments.add(mLiveAllFriendsFragment);
        // setData must come before setAdapter, because getItem and getCount read the list directly
        // and would fail on a null list.
        pagerAdapter = new LatelyAndFriendsAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments);
        vpCircleShareFriends.setAdapter(pagerAdapter);
        vpCircleShareFriends.addOnPageChangeListener(this);
        vpCircleShareFriends.setCurrentItem(0);
        // Explicitly applies the page-0 title styling on startup.
        selectIndex(0);
    }


    /**
     * An index other than 0 or 1 skips the restyling but is still passed to the pager. When a tab
     * tap moves the pager, the pager reports the change through onPageSelected, so selectIndex can
     * run twice for one tap; the second pass only reapplies the same state.
     */
    public void selectIndex(int index) {
        switch (index) {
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
        vpCircleShareFriends.setCurrentItem(index, true);
        // Hides the soft keyboard on each page switch through ShowUtil.hideSoft.
        ShowUtil.hideSoft(this, llCircleShareFriendsTitle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.back, R.id.tv_circle_friends_lately, R.id.tv_circle_all_friends, R.id.titlebar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_circle_friends_lately:
                selectIndex(0);//最近聊天
                break;
            case R.id.tv_circle_all_friends:
                selectIndex(1);//全部好友
                break;
            // The title-bar right button closes the screen, the same as back.
            case R.id.titlebar_right_btn:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Serves the stored fragment list as pages. getItem returns the existing instance for each
     * position rather than creating a new fragment.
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
    }
}
