/*
 * Lets the user pick a player for a team from three contact tabs in a ViewPager (recent contacts,
 * friends and the phone address book), or type a name manually. It is started for result by
 * CircleGroupDetailActivity with a team id and a list position, which hosted fragments can read
 * through getTeamId and getPosition. The manual entry button opens CircleAddMemberActivity with
 * request code 1881. When a name comes back, this activity returns RESULT_OK with playerName,
 * teamId and position to its own caller and closes, so the name travels two screens back.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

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
import com.ralvevo.haoqiu.activity.circle.fragment.CircleAddressListFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleRecentContactFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleYunGaoFriendFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 通讯录页面  最近联系人 云高好友 通讯录 手动输入
 */

public class CircleGroupAddressListActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TabLayout mTablayout;
    TextView mTitlebarRightBtn;
    ViewPager mViewPager;
    /**
     * Read from the "teamId" extra; it defaults to 0 here, whereas the sibling screens default to
     * -1.
     */
    private int mTeamId;
    /**
     * The caller's list position, read from the "position" extra with a default of 0. It is sent
     * back unchanged in the result so the caller knows which entry the name belongs to.
     */
    private int mPosition;

    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();


    public int getTeamId() {  //球队id
        return mTeamId;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The context is cast to CircleGroupDetailActivity, so this launcher must be called from that
     * activity. Any other context throws a ClassCastException.
     */
    public static void startIntentActivity(Context context, int teamId, int position, int requestCode) {
        Intent intent = new Intent(context, CircleGroupAddressListActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("position", position);
        CircleGroupDetailActivity activity = (CircleGroupDetailActivity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_group_address_list);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mTeamId = getIntent().getIntExtra("teamId", 0);
            mPosition = getIntent().getIntExtra("position", 0);
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("通讯录");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("手动输入 ");

        // The lists must be filled before the adapter is built. The three tab setText calls below
        // assume exactly three pages and three titles at indices 0 to 2.
        initFragmentList();
        initTitleList();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, this);
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        mTablayout.getTabAt(2).setText(mTitleList.get(2));
        ShowUtil.reflex(mTablayout, context);
    }

    private void initTitleList() {
        mTitleList.add("最近联系人");
        mTitleList.add("云高好友");
        mTitleList.add("通讯录");
    }

    private void initFragmentList() {
        CircleRecentContactFragment recentContactFragment = new CircleRecentContactFragment();  //最近联系人
        CircleYunGaoFriendFragment yunGaoFriendFragment = new CircleYunGaoFriendFragment();  //云高好友
        CircleAddressListFragment addressListFragment = new CircleAddressListFragment();// 通讯录
        mFragmentList.add(recentContactFragment);
        mFragmentList.add(yunGaoFriendFragment);
        mFragmentList.add(addressListFragment);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:  //手动输入
                // The request code 1881 must match the check in onActivityResult, or the typed
                // name is dropped.
                CircleAddMemberActivity.startIntentActivity(this, 1881);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1881) {
            if (resultCode == RESULT_OK && data != null) {
                String playerName = data.getStringExtra("playerName");
                // The extras here (playerName, teamId, position) are what the caller reads back.
                // teamId and position are echoed from this screen's own intent, so values missing
                // at launch come back as 0.
                Intent intent = new Intent(this, CircleGroupDetailActivity.class);
                intent.putExtra("playerName",playerName);
                intent.putExtra("teamId", mTeamId);
                intent.putExtra("position",mPosition);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }
}
