/*
 * Hosts a two-tab order screen: a header row of inflated tab labels sits above a ViewPager holding
 * NewlyOrderListFragment and AllOrderListFragment. Header child i matches page i in fragmentList,
 * and setCheck keeps the header's selected state in step whether the user taps a tab or swipes a
 * page. onCreate must look up the views before wiring listeners and building the tabs, since both
 * later steps use them. The back icon either finishes the screen or, when the launching intent
 * sets isReturnMain, opens the main page; a system back press runs the default handling before
 * that same step.
 */
package com.ralvevo.haoqiu.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员的订单管理
 */
public class OrderManagerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    // 导航栏数据
    private final List<String> listStr = new ArrayList<>();
    // 用于fragment的装载
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read once from the launching intent's isReturnMain extra, defaulting to false; back() checks
     * it to choose between opening the main page and finishing.
     */
    private boolean mIsReturnMain;
    ImageView back;
    TextView centerText;
    LinearLayout llHeader;
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        initFindView();
        initSetListener();
        initView();
    }

    private void initFindView() {
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        llHeader = findViewById(R.id.ll_header);
        viewpager = findViewById(R.id.viewpager);
    }

    private void initSetListener() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("订单管理");
        back.setOnClickListener(this);
        mIsReturnMain = getIntent().getBooleanExtra("isReturnMain", false);
    }

    private void initView() {
        listStr.add("最近订单");
        listStr.add("全部订单");
        // 添加header数据
        for (int i = 0; i < listStr.size(); i++) {
            // One inflated tab view per title; its label is centred in its RelativeLayout parent
            // before the view is appended, so header child i carries title i.
            View view = View.inflate(this, R.layout.layout_horizontal_button, null);
            TextView tvHeader = (TextView) view.findViewById(R.id.tv_head);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvHeader.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvHeader.setLayoutParams(params);
            tvHeader.setText(listStr.get(i));
            llHeader.addView(view);
        }

        for (int i = 0; i < listStr.size(); i++) {
            // Weight 1 on every tab makes them split the header width equally; onClick finds which
            // tab was tapped by comparing view identity.
            llHeader.getChildAt(i).setOnClickListener(this);
            ((LinearLayout.LayoutParams) llHeader.getChildAt(i).getLayoutParams()).weight = 1;
        }

        AllOrderListFragment allOrderListFragment = new AllOrderListFragment();
        NewlyOrderListFragment newlyOrderListFragment = new NewlyOrderListFragment();

        // Insertion order must follow listStr: index 0 holds the first title, so
        // NewlyOrderListFragment goes first.
        fragmentList.add(newlyOrderListFragment);
        fragmentList.add(allOrderListFragment);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, context);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(0);
        // 选择第一项
        setCheck(0);
        // Registered after the initial setCheck(0), so the first selection is set directly rather
        // than through onPageSelected.
        viewpager.addOnPageChangeListener(this);

    }

    @SuppressLint("NewApi")
    public void setCheck(int position) {
        for (int i = 0; i < llHeader.getChildCount(); i++) {
            llHeader.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            back();
        } else {
            for (int i = 0; i < fragmentList.size(); i++) {
                // The loop bound is the fragment count while it compares header children, so both
                // lists must hold the same two entries in the same order.
                if (v == llHeader.getChildAt(i)) {
                    setCheck(i);
                    viewpager.setCurrentItem(i);
                }
            }
        }
    }


    /**
     * 返回：需要时回到主页，否则关闭当前页面
     */
    private void back() {
        if (mIsReturnMain) {
            MainFragmentActivity.startActivity(context);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then back() adds the jump to the main page when
        // mIsReturnMain is set.
        super.onBackPressed();
        back();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Swipes update the header selection here; taps have already set it in onClick before
        // changing the page.
        setCheck(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
