/*
 * Hosts a two-tab pager of group members (signed-up and friends) for one team, and hands a
 * manually entered player back to the caller. The launcher starts it for a result from a
 * CircleGroupDetailActivity and passes the team id, position and activity id as extras. onCreate
 * reads these extras before it builds the pages, and the getters expose them afterwards. The
 * title-bar button opens CircleAddMemberActivity under request code 1881. A successful reply is
 * repackaged with the team id and position, returned through setResult, and this screen then
 * closes.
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
import com.ralvevo.haoqiu.activity.circle.fragment.CircleFriendMemberFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleSignUpMemberFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组成员界面
 */
public class CircleGroupMemberActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TabLayout mTablayout;
    TextView mTitlebarRightBtn;
    ViewPager mViewPager;
    private int mPosition;
    private int mTeamId;
    private int mActivityId;
    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();

    /**
     * The context must be a CircleGroupDetailActivity, because it is cast to one to start this
     * screen for a result. The answer comes back to that activity's onActivityResult under the
     * same requestCode.
     */
    public static void startIntentActivity(Context context, int teamId , int position ,int activityId , int requestCode) {
        Intent intent = new Intent(context, CircleGroupMemberActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("position", position);
        intent.putExtra("activityId", activityId);
        ((CircleGroupDetailActivity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the activity id read from the intent, or -1 when the extra was absent.
     */
    public int getActivityId() {
        return mActivityId;
    }

    public int getTeamId() {
        return mTeamId;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_group_member);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mTitlebarRightBtn = (TextView)findViewById(R.id.titlebar_right_btn);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);

        // Extras are read before initView so the getters already hold the intent values. Absent
        // extras leave the team id and position at 0 and the activity id at -1.
        getIntentData();
        initView();

    }

    private void getIntentData() {
        if (getIntent() != null) {
            mTeamId = getIntent().getIntExtra("teamId", 0);
            mPosition = getIntent().getIntExtra("position", 0);
            mActivityId = getIntent().getIntExtra("activityId",-1);
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("圈成员");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("手动输入");
        // Fragments must be added before the adapter is built from the list. Their order makes tab
        // 0 the signed-up members and tab 1 the friends, matching the two titles.
        initFragmentList();
        initTitleList();
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),mFragmentList,this);
        mViewPager.setAdapter(pagerAdapter);
        mTablayout.setupWithViewPager(mViewPager);
        // Titles are set after setupWithViewPager because that call recreates the tabs from the
        // adapter, which would replace any text set earlier. Indexes 0 and 1 rely on the list
        // holding exactly two pages.
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        ShowUtil.reflex(mTablayout,context);
    }

    private void initTitleList() {
        mTitleList.add("已报名");
        mTitleList.add("好友");
    }

    private void initFragmentList() {
        CircleSignUpMemberFragment signUpMemberFragment = new CircleSignUpMemberFragment();
        CircleFriendMemberFragment friendMemberFragment = new CircleFriendMemberFragment();
        mFragmentList.add(signUpMemberFragment);
        mFragmentList.add(friendMemberFragment);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                CircleAddMemberActivity.startIntentActivity(this,1881);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply to the manual-entry request that carries data is forwarded; a
        // cancellation or a null intent keeps this screen open. The forwarded intent carries
        // playerName together with the team id and position this screen was started with.
        if (requestCode == 1881 && resultCode == RESULT_OK ){
            if (data != null){
                String playerName = data.getStringExtra("playerName");
                Intent intent = new Intent(this, CircleGroupDetailActivity.class);
                intent.putExtra("playerName",playerName);
                intent.putExtra("teamId",mTeamId);
                intent.putExtra("position",mPosition);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }
}
