/*
 * Shows membership cards in a two-column grid with scrolling turned off, then reports this page's
 * measured height to a shared static pager. The card list can arrive before or after the view
 * exists. fillData sets isInit and either stores the list for initView to apply later or applies
 * it at once. setData refreshes the adapter and posts a runnable that measures rootView and calls
 * viewPager.addHeight(type, height), keyed by the type given to newInstance.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipHotSaleItemHolder;
import com.ralvevo.haoqiu.widget.recyclerview.ScrollGridLayoutManager;
import com.ralvevo.haoqiu.widget.view.CustomViewPager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.List;

public class MemberShipHotSaleFragment extends BaseFragment {
    RecyclerMoreView membershipRecyclerview;
    private View rootView;
    private int type;
    private BaseRecylerViewItemAdapter mAdapter;
	private boolean isInit;
	private List<RecommendMembershipCardBean> dataList;
	/**
	 * Static, so every instance reports to the same pager; it must be assigned before the runnable
	 * posted by setData runs, because that runnable dereferences it.
	 */
	public static CustomViewPager viewPager;
	private int height;

	public static MemberShipHotSaleFragment newInstance(int type) {
		MemberShipHotSaleFragment fragment = new MemberShipHotSaleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void setDataList(List<RecommendMembershipCardBean> list) {
		this.dataList = list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_membership_info, container, false);
		membershipRecyclerview = (RecyclerMoreView) rootView.findViewById(R.id.membership_recyclerview);
		// The type key comes from the arguments written by newInstance, so fragments built another
		// way fail here.
		type = getArguments().getInt("type");
		initView();
		return rootView;
	}

	private void initView() {
		ScrollGridLayoutManager manager = new ScrollGridLayoutManager(activity,2);
		// The grid does not scroll itself, so the pager's page height comes from the measured
		// rootView height that setData reports.
		manager.setScrollEnabled(false);
		membershipRecyclerview.setLayoutManager(manager);
		mAdapter = new BaseRecylerViewItemAdapter(activity, MemberShipHotSaleItemHolder.class, R.layout.user_goods_list_item);
		membershipRecyclerview.setAdapter(mAdapter);
		List<RecommendMembershipCardBean> lists = new ArrayList<>();
		// Six beans with cardInfoId -100 fill the grid until setData refreshes the adapter with a
		// non-empty list.
		for (int i = 0; i < 6; i++) {
			RecommendMembershipCardBean bean = new RecommendMembershipCardBean();
			bean.setCardInfoId(-100);
			lists.add(bean);
		}
		mAdapter.refresh(lists);
		// isInit is true when fillData ran before onCreateView, so the stored dataList is applied
		// now that the adapter exists.
		if(isInit) {
			setData(dataList);
		}
	}

	public void fillData(List<RecommendMembershipCardBean> list,boolean hasMore) {
		isInit =true;
		// The recycler view is null until onCreateView, so the list is only stored then.
		if(membershipRecyclerview == null) {
			setDataList(list);
		} else {
			setData(list);
		}
	}

	private void setData(List<RecommendMembershipCardBean> list) {
		// A null or empty list keeps the current items and reports no height.
		if(list == null || list.size() == 0) {
			return;
		}
		mAdapter.refresh(list);
		// Posting waits for the new items to be laid out. measure(0,0) passes UNSPECIFIED specs,
		// so the height is the full content height, not the height limited by a parent.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				rootView.measure(0,0);
				height = rootView.getMeasuredHeight();
				viewPager.addHeight(type,height);
			}
		});
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }
}
