/*
 * Shows a two-page tabbed screen for a circle's groups, with CircleActionGroupFragment on the
 * first page and CircleCustomGroupFragment on the second. onCreate binds the title bar, tabs and
 * pager, registers with EventBus, reads the circle id from the launching intent, and only then
 * builds the pager in initView. While registered, a SelectCustomEvent moves the selected tab. The
 * right title button opens CircleNewCreateGroupActivity for the same circle id, which hosted
 * fragments can also read through getCircleId.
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
import com.ralvevo.haoqiu.activity.circle.event.SelectCustomEvent;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleActionGroupFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleCustomGroupFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 活动分组表
 */

public class CircleActionGroupActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TabLayout mTablayout;
    TextView mTitlebarRightBtn;
    ViewPager mViewPager;

    /**
     * Filled from the "circleId" extra; it stays -1 when the extra is absent and 0 if there was no
     * intent at all.
     */
    private int mCircleId;
    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();

    /**
     * Writes the same "circleId" key that getIntentData reads back.
     */
    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleActionGroupActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_action_group);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        // Paired with the unregister in onDestroy so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An event id of 0 selects tab index 1, the custom group page, and any other id selects index
     * 0. For example, leaving a group in CircleCustomActionDetailActivity posts
     * SelectCustomEvent(0, ...), which lands here and shows the custom tab. The catch logs any
     * exception, such as a missing tab.
     */
    public void onEventMainThread(SelectCustomEvent event) {  //自定义分组
        try {
            if (event.getId() == 0) {
                mTablayout.getTabAt(1).select();
            } else {
                mTablayout.getTabAt(0).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getIntentData() {
        if (getIntent() != null) {
            mCircleId = getIntent().getIntExtra("circleId", -1);
        }
    }

    public int getCircleId() {
        return mCircleId;
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("分组表");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("新建分组");

        // Both lists must be filled before the adapter is built, because setupWithViewPager
        // creates one tab per adapter page. The two setText calls below then assume at least two
        // tabs and two titles exist.
        initFragmentList();
        initTitleList();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, this);
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.getTabAt(0).setText(mTitleList.get(0));
        mTablayout.getTabAt(1).setText(mTitleList.get(1));
        ShowUtil.reflex(mTablayout, context);
    }

    private void initTitleList() {
        mTitleList.add("活动分组");
        mTitleList.add("自定义分组");
    }

    private void initFragmentList() {
        CircleActionGroupFragment actionGroupFragment = new CircleActionGroupFragment();
        CircleCustomGroupFragment customGroupFragment = new CircleCustomGroupFragment();
        mFragmentList.add(actionGroupFragment);
        mFragmentList.add(customGroupFragment);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // Passes mCircleId as read at startup, so -1 reaches the new screen when no extra
                // was given.
                CircleNewCreateGroupActivity.startIntentActivity(this, mCircleId);
                break;
        }
    }
}
