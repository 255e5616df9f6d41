/*
 * Builds a header of equal-width tabs and a ViewPager of AllTypeOrderListsFragment pages for one
 * order kind. The kind is chosen by the fromWhere extra as an index into the shared static
 * OrderViewParam. Tab clicks and page swipes both go through setCheck, so the header's selected
 * state follows the page. The pages report counts back through the public count setters. Each
 * setter ignores other kinds, maps order states to tabs through its own array and writes
 * "name(count)" on the matching tab.
 */
package com.ralvevo.haoqiu.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailListBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderType;
import cn.com.valralia.tf.teaching.VirtualCourseOrderList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderTotal;
import com.ralvevo.haoqiu.domain.order.OrderStationList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 某一类订单 (球场、商城、教学、练习场、寄包、会籍) 的列表，按状态分页签。
 * 各页签是 AllTypeOrderListsFragment，数据返回后把各状态的数量显示到页签上。
 */
public class AllTypeOrderListsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Because this is static, every instance reads the same tab names and titles.
     */
    public static OrderViewParam mOrderViewParam = new OrderViewParam();

    private static final String EXTRA_FROM_WHERE = "fromWhere";

    /** 订单种类，OrderViewParam.allShowString 的下标 */
    private int fromWhere;
    private String[] tabNames;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();

    ImageView back;
    TextView centerText;
    LinearLayout llHeader;
    ViewPager viewpager;

    /**
     * The values follow the checks in the count setters: 0 course, 1 shop, 2 teaching, 3 practice
     * range, 4 bag shipping and 5 membership.
     */
    public static void start(Context context, int fromWhere) {
        Intent intent = new Intent(context, AllTypeOrderListsActivity.class);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_type_order_lists);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        llHeader = findViewById(R.id.ll_header);
        viewpager = findViewById(R.id.viewpager);

        fromWhere = getIntent().getIntExtra(EXTRA_FROM_WHERE, 0);
        // An out-of-range extra falls back to kind 0, so it never indexes past the arrays.
        if (fromWhere < 0 || fromWhere >= mOrderViewParam.orderType.length) {
            fromWhere = 0;
        }
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(mOrderViewParam.allShowString[fromWhere]);
        initView();
    }

    private void initView() {
        tabNames = mOrderViewParam.orderType[fromWhere];
        for (int i = 0; i < tabNames.length; i++) {
            // Each header cell is inflated on its own, its label is centred, and the cell gets
            // weight 1 so all tabs share the width equally.
            View view = View.inflate(this, R.layout.layout_horizontal_button, null);
            TextView tvHeader = (TextView) view.findViewById(R.id.tv_head);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvHeader.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvHeader.setLayoutParams(params);
            tvHeader.setText(tabNames[i]);
            tabViews.add(tvHeader);
            llHeader.addView(view);
            llHeader.getChildAt(i).setOnClickListener(this);
            ((LinearLayout.LayoutParams) llHeader.getChildAt(i).getLayoutParams()).weight = 1;

            // Each page is given the kind and its own index, so page i always matches tab i.
            AllTypeOrderListsFragment fragment = new AllTypeOrderListsFragment();
            fragment.setFragmentData(fromWhere, i);
            fragmentList.add(fragment);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, context));
        // With the limit equal to the page count, no page is destroyed when it goes off screen.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.addOnPageChangeListener(this);
        setCheck(0);
    }

    @SuppressLint("NewApi")
    private void setCheck(int position) {
        for (int i = 0; i < llHeader.getChildCount(); i++) {
            llHeader.getChildAt(i).setSelected(i == position);
        }
    }

    /** 页签文字后面显示数量，0 时只显示名称 */
    private void setTabCount(int tab, int count) {
        // Tab 0 and out-of-range tabs are ignored. For example, tab 2 with count 3 shows name(3),
        // and with count 0 just the name.
        if (tab <= 0 || tab >= tabViews.size()) {
            return;
        }
        tabViews.get(tab).setText(count > 0 ? tabNames[tab] + "(" + count + ")" : tabNames[tab]);
    }

    /** 状态码对应的页签，与 AllTypeOrderListsFragment 中页签到状态的对应相同 */
    private void setStateCounts(int[] tabStates, int state, int count) {
        // Index 0 of the state array is a placeholder, so tab 0 is never matched.
        for (int tab = 1; tab < tabStates.length; tab++) {
            if (tabStates[tab] == state) {
                setTabCount(tab, count);
            }
        }
    }

    /** 球场、教学订单的页签数量 */
    private void setStationCounts(int[] tabStates, List<OrderStationList> totalList) {
        for (int tab = 1; tab < tabStates.length; tab++) {
            setTabCount(tab, 0);   // a state no order holds any more is not in the list
        }
        // For the course array {0, 5, 6, 2}, an entry with state 6 and count 3 writes name(3) on
        // tab 2.
        for (OrderStationList station : totalList) {
            setStateCounts(tabStates, station.getOrder_state(), station.getOrder_count());
        }
    }

    /** 球场订单: 待确认 5, 待付款 6, 已完成 2 */
    public void setTopBollCounts(List<OrderStationList> totalList) {
        if (fromWhere != 0 || totalList == null) {
            return;
        }
        setStationCounts(new int[]{0, 5, 6, 2}, totalList);
    }

    /** 商城订单: 待付款 6, 待发货 5, 已发货 3, 已完成 2 */
    public void setTopCommodityCounts(List<CommodityOrderTotal> totalList) {
        if (fromWhere != 1 || totalList == null) {
            return;
        }
        int[] tabStates = {0, 6, 5, 3, 2};
        // Unlike the course and teaching kinds, the tabs are not cleared first. A state missing
        // from the list keeps its earlier count.
        for (CommodityOrderTotal total : totalList) {
            setStateCounts(tabStates, total.getOrder_state(), total.getOrder_count());
        }
    }

    /** 教学订单: 待付款 6, 教学中 1, 已完成 2 */
    public void setTopTeachCounts(List<OrderStationList> totalList) {
        if (fromWhere != 2 || totalList == null) {
            return;
        }
        setStationCounts(new int[]{0, 6, 1, 2}, totalList);
    }

    /** 练习场订单: 待付款数 */
    public void setTopVirCounts(VirtualCourseOrderList orderList) {
        if (fromWhere != 3 || orderList == null) {
            return;
        }
        // This kind puts a count on tab 1 only.
        setTabCount(1, orderList.getWaitPayCount());
    }

    /** 寄包订单: 待付款数 */
    public void setGolfBagCounts(GolfBagOrderDetailListBean listBean) {
        if (fromWhere != 4 || listBean == null || listBean.getOrderStatusCountMap() == null) {
            return;
        }
        // A missing map entry counts as 0, which shows the bare name.
        Integer waitPay = listBean.getOrderStatusCountMap().get(GolfBagOrderType.WAIT_PAY);
        setTabCount(1, waitPay == null ? 0 : waitPay);
    }

    /** 会籍订单: 购买、售出的数量 */
    public void setMemberCounts(Map<MembershipCardOfOperateType, Integer> countMap) {
        if (fromWhere != 5 || countMap == null) {
            return;
        }
        Integer buy = countMap.get(MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);
        Integer sell = countMap.get(MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
        // At least two tabs are needed. The buy count is written to tab 0 directly, because
        // setTabCount skips tab 0, and the sell count goes on tab 1.
        if (tabViews.size() > 1) {
            tabViews.get(0).setText(buy != null && buy > 0 ? tabNames[0] + "(" + buy + ")" : tabNames[0]);
            setTabCount(1, sell == null ? 0 : sell);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else {
            // The tapped cell is found by identity and the pager moves to it. onPageSelected then
            // selects the same tab again.
            for (int i = 0; i < llHeader.getChildCount(); i++) {
                if (v == llHeader.getChildAt(i)) {
                    setCheck(i);
                    viewpager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCheck(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
