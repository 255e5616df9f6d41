/*
 * Hosts two search result pages, selling and buying old membership cards, in a tabbed ViewPager.
 * Both pages are created with the cityName and keyword from the arguments. Keyword searches and
 * the keyword-hiding flag are forwarded to both pages. Close requests from either page are relayed
 * to an onCloseSearchListener set from outside. hideKey is applied when the view is built and
 * again, set to true, on each tab selection.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberShipSearchFragment extends BaseFragment implements MemberShipSearchResultFragment.onCloseFragment,TabLayout.OnTabSelectedListener {
	TabLayout saleBuyingTabs;
	ViewPager viewPager;
	private String cityName = "";
	private String keyword = "";
	private List<MemberShipSearchResultFragment> fragmentList;
	private boolean hideKey;
	private onCloseSearchListener closeSearchListener;

	public static MemberShipSearchFragment newInstance(String cityName, String keyword) {
		MemberShipSearchFragment fragment = new MemberShipSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cityName", cityName);
		bundle.putString("keyword", keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, cityName and keyword stay "".
		if (bundle != null) {
			cityName = bundle.getString("cityName");
			keyword = bundle.getString("keyword");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_membership_common_list, container, false);
		saleBuyingTabs = (TabLayout) rootView.findViewById(R.id.sale_buying_tabs);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		initView();
		return rootView;
	}

	private void initView() {
		// Sell then buy order fixes tab indices 0 and 1, which getItem, the tab titles and the
		// forwarding methods index into.
		MemberShipSearchResultFragment saleFragment = MemberShipSearchResultFragment.newInstance(cityName, keyword, MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
		MemberShipSearchResultFragment buyingFragment = MemberShipSearchResultFragment.newInstance(cityName, keyword, MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);
		fragmentList = new ArrayList<>();
		fragmentList.add(saleFragment);
		fragmentList.add(buyingFragment);
		saleFragment.setCloseFragment(this);
		buyingFragment.setCloseFragment(this);
		// The pages live in the activity's fragment manager, which is why onDestroy removes them
		// from it explicitly.
		ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		saleBuyingTabs.setupWithViewPager(viewPager);
		// getTabAt returns tabs only after setupWithViewPager has created them from the adapter's
		// count of two.
		saleBuyingTabs.getTabAt(0).setText(getResources().getString(R.string.text_sell_membership));
		saleBuyingTabs.getTabAt(1).setText(getResources().getString(R.string.text_buying_membership));
		ShowUtil.reflex(saleBuyingTabs,activity);
		saleBuyingTabs.addOnTabSelectedListener(this);
		// Pushes the current hideKey, so hideKeyword(boolean) must be called before onCreateView
		// for the first display to use it.
		hideKeyword();
	}

	/**
	 * fragmentList is created in initView, so this needs onCreateView to have run.
	 */
	public void searchByKeyword(String keyword) {
		fragmentList.get(0).searchMembershipByKeyword(keyword);
		fragmentList.get(1).searchMembershipByKeyword(keyword);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {
		private ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	private void hideKeyword() {
		fragmentList.get(0).hideSearchKeyword(hideKey);
		fragmentList.get(1).hideSearchKeyword(hideKey);
	}

	/**
	 * Only stores the flag. It reaches the pages at initView or on the next tab selection.
	 */
	public void hideKeyword(boolean hideKey) {
		this.hideKey = hideKey;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The removal is skipped while the activity is finishing.
		if (!activity.isFinishing()) {
			activity.getSupportFragmentManager().beginTransaction().remove(fragmentList.get(0)).commitAllowingStateLoss();
			activity.getSupportFragmentManager().beginTransaction().remove(fragmentList.get(1)).commitAllowingStateLoss();
		}
	}

	@Override
	public void onCloseFragmentListener(boolean isClose) {
		// Without a listener the close request is dropped.
		if(closeSearchListener!=null){
			closeSearchListener.onCloseListener(isClose);
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Any tab selection sets hideKey to true for the rest of this fragment's life, then pushes
		// it to both pages.
		hideKey = true;
		hideKeyword();
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	public onCloseSearchListener getCloseSearchListener() {
		return closeSearchListener;
	}

	public void setCloseSearchListener(onCloseSearchListener closeSearchListener) {
		this.closeSearchListener = closeSearchListener;
	}

	public interface onCloseSearchListener {
		void onCloseListener(boolean isClose);
	}
}
