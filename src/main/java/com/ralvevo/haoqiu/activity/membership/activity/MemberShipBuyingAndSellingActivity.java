/*
 * Shows a club's membership card listings as swipeable tabs, one MemberShipGoodsListFragment per
 * big card type. The launch intent carries the club id, an operate type and, optionally, a big
 * card id to preselect. initData chooses the request by operate type. FIND_SELLANDBUYMEMBERSHIP
 * loads big card info and goes to setCourtMembershipData; any other type loads the club's card
 * types with ALL_AND_DEFAULT and goes to setData. Both handlers build the pager adapter, link the
 * TabLayout, label the tabs and select the matching card.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.CommonOldMembershipService.BigAndSmallCardTpyeBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.GetMembershipTypeByClubIdAndAll;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardTpye;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipGoodsListFragment;
import com.ralvevo.haoqiu.activity.membership.utils.MembershipRequestUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.ralvevo.haoqiu.activity.membership.activity
 * @Description: 会籍卡买卖列表（按大卡分页）
 */
public class MemberShipBuyingAndSellingActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TextView centerText;
    ViewPager pager;
    TabLayout tablayout;

    private int clubId;
    /**
     * Big card id to open on. It is 0 when the activity is started through the overload that omits
     * it.
     */
    private int bigCardId;
    private MembershipCardOfOperateType sellOrBuyingType;   //查看是会员卡求购还是售卖

    /**
     * Omits bigCardId, so getIntentData falls back to 0 and the pager stays on its first page
     * unless some card id is also 0.
     */
    public static void startActivity(Context context, int clubId, MembershipCardOfOperateType operateType) {
        Intent intent = new Intent(context, MemberShipBuyingAndSellingActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("sellOrBuyingType", operateType);
        context.startActivity(intent);
    }

    /**
     * Same extras plus bigCardId, which setData or setCourtMembershipData uses to preselect a tab.
     */
    public static void startActivity(Context context, MembershipCardOfOperateType sellOrBuyingType, int clubId, int bigCardId) {
        Intent intent = new Intent(context, MemberShipBuyingAndSellingActivity.class);
        intent.putExtra("sellOrBuyingType", sellOrBuyingType);
        intent.putExtra("clubId", clubId);
        intent.putExtra("bigCardId", bigCardId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_buying_and_selling);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        pager = (ViewPager) findViewById(R.id.pager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        back.setOnClickListener(this);
        // Intent data must be read before initData, because initData branches on sellOrBuyingType.
        getIntentData();
        initData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            clubId = intent.getIntExtra("clubId", 0);
            bigCardId = intent.getIntExtra("bigCardId", 0);
            // This is null when the extra is absent. The else branch of initData calls getValue on
            // it, so callers must always pass a type.
            sellOrBuyingType = (MembershipCardOfOperateType) intent.getSerializableExtra("sellOrBuyingType");
        }
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);

        centerText.getPaint().setFakeBoldText(true);
        if (sellOrBuyingType == MembershipCardOfOperateType.FIND_SELLANDBUYMEMBERSHIP) {
            centerText.setText(R.string.text_court_membership);
            MembershipRequestUtils.getInstance(context, new MembershipRequestUtils.OnRequestResultListener() {
                @Override
                public void onResult(Object obj) {
                    BigMembershipInfoBeanList beanList = (BigMembershipInfoBeanList) obj;
                    setCourtMembershipData(beanList);
                }
            }).requestCardListByType();
        } else {
            // An operate type value of 1 shows the want-to-buy title, and any other value shows
            // the selling title.
            centerText.setText(sellOrBuyingType.getValue() == 1 ? R.string.text_someone_want_buy : R.string.text_someone_is_selling);
            MembershipRequestUtils.getInstance(context, new MembershipRequestUtils.OnRequestResultListener() {
                @Override
                public void onResult(Object obj) {
                    GetMembershipTypeByClubIdAndAll typeByClubIdAndAll = (GetMembershipTypeByClubIdAndAll) obj;
                    setData(typeByClubIdAndAll);
                }
            }).requestCardList(clubId, MembershipCardTpye.ALL_AND_DEFAULT);
        }

    }

    /**
     * @param typeByClubIdAndAll All Type
     */
    private void setData(GetMembershipTypeByClubIdAndAll typeByClubIdAndAll) {
        // A null result or an empty list returns early, leaving the pager without an adapter and
        // the tab bar empty.
        if (typeByClubIdAndAll == null) {
            return;
        }
        List<BigAndSmallCardTpyeBeanList> list = typeByClubIdAndAll.getBigAndSmallCardTpyeBeanList();
        if (list == null || list.size() == 0) {
            return;
        }
        List<MemberShipGoodsListFragment> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each fragment gets the club, the operate type and its own big card id, so the list
            // order fixes the tab order.
            MemberShipGoodsListFragment goodsListFragment = MemberShipGoodsListFragment.newInstance(clubId, sellOrBuyingType, list.get(i).getBigMembershipCardId());
            list1.add(goodsListFragment);
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), list1);
        pager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. MyAdapter supplies no page titles,
        // so the loop below names the tabs. getTabAt(a) is valid because the page count equals the
        // list size.
        tablayout.setupWithViewPager(pager);
        for (int a = 0; a < list.size(); a++) {
            tablayout.getTabAt(a).setText(list.get(a).getBigMembershipCardName());
            // Selects the tab whose id equals bigCardId. If several match, the last one wins; if
            // none match, the first page stays selected.
            if (bigCardId == list.get(a).bigMembershipCardId) {
                pager.setCurrentItem(a);
            }
        }
        ShowUtil.reflex(tablayout, this);
    }

    /**
     * Follows the same flow as setData, but is fed by the BigMembershipInfoBeanList from the
     * court-membership request, so there is one tab per listed big card.
     */
    private void setCourtMembershipData(BigMembershipInfoBeanList beanList) {
        if (beanList == null) {
            return;
        }
        List<BigMembershipInfoBean> list = beanList.getBigCardInfoBeanList();
        if (list == null || list.size() == 0) {
            return;
        }
        List<MemberShipGoodsListFragment> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MemberShipGoodsListFragment goodsListFragment = MemberShipGoodsListFragment.newInstance(clubId, sellOrBuyingType, list.get(i).getBigMembershipCardId());
            list1.add(goodsListFragment);
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), list1);
        pager.setAdapter(adapter);
        tablayout.setupWithViewPager(pager);
        for (int a = 0; a < list.size(); a++) {
            tablayout.getTabAt(a).setText(list.get(a).getBigMembershipCardName());
            if (bigCardId == list.get(a).bigMembershipCardId) {
                pager.setCurrentItem(a);
            }
        }
        ShowUtil.reflex(tablayout, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager adapter over the prebuilt fragment list. getItem returns the stored instance rather
     * than creating a new one, and getCount is the list size.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<MemberShipGoodsListFragment> fragmentList;

        public MyAdapter(FragmentManager fm, List<MemberShipGoodsListFragment> list) {
            super(fm);
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
