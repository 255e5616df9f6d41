/*
 * Shows a paged list of old membership cards for one operate type (goods_type), with a row of club
 * filter check boxes above it. onRealViewLoaded wires the views and calls requestData, which
 * resets to page 0 and starts run(FLAG_SP). doDataConnection builds a Location from cityId,
 * provinceId or the device position, adds the selected club id and calls the membership service.
 * doProcessData posts MemberHomeEmptyEvent on an error result or when isCityHashMore is false,
 * then hands valid results to setData. setData replaces or appends rows, rebuilds the club row
 * unless a tag toggle started the load, and adopts the server's PageBean for the next page.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MainOldMembershipService.CityAllMembershipInfoBean;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.LazyFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipSellAndBuyingHolder;
import com.ralvevo.haoqiu.event.membership.MemberHomeEmptyEvent;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.ScrollableHelper;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberShipSaleAndBuyingFragment extends LazyFragment implements ScrollableHelper.ScrollableContainer,RecyclerMoreView.OnScrollListener{
	RecyclerMoreView mRecyclerView;
	LinearLayout llClubNameView;
	HorizontalScrollView scrollClubNameView;
	private View rootView;
	private int goods_type;
	private BaseRecylerViewItemAdapter mAdapter;

	private PageBean mPageBean;

	private List<ClubDetailInfoBean> clubShortNameList;
	/**
	 * -1 means no club is selected, and getClubId then sends 0.
	 */
	private int currentClubIndex = -1;
	/**
	 * cityId and provinceId stay -1 until refreshCityData sets them.
	 */
	private int cityId = -1;
	private int provinceId = -1;
	/**
	 * Counts tags with non-empty names; when it is zero the tag row is hidden.
	 */
	private int visibleTagCount;
	private View emptyView;
	/**
	 * A club tag toggle sets this to false so the next setData keeps the existing tags and their
	 * check state; setData sets it back to true afterwards.
	 */
	private boolean needRefreshHeadView = true;
	private static final int FLAG_SP = 13022;

	public static MemberShipSaleAndBuyingFragment newInstance(int type) {
		MemberShipSaleAndBuyingFragment fragment = new MemberShipSaleAndBuyingFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getResId() {
		return R.layout.layout_membership_sale_buying;
	}

	@Override
	protected void onRealViewLoaded(View view) {
		rootView = view;
		llClubNameView = (LinearLayout) rootView.findViewById(R.id.ll_club_name_view);
		mRecyclerView = (RecyclerMoreView) rootView.findViewById(R.id.saleBuying_recyclerview);
		scrollClubNameView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_club_name_view);
		initView();
		requestData();
	}

	private void initView() {
		goods_type = getArguments().getInt("type");
		mPageBean = new PageBean();
		// Each page requests 10 rows.
		mPageBean.setRowNumber(10);
		clubShortNameList = new ArrayList<>();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		mAdapter = new BaseRecylerViewItemAdapter(activity, MemberShipSellAndBuyingHolder.class, R.layout.user_goods_list_item);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setOnScrollListener(this);
	}

	private void requestData() {
		// Page 0 makes setData replace the adapter contents instead of appending.
		mPageBean.setPageNumber(0);
		showLoadingDialog();
		scrollToTop();
		run(FLAG_SP);
	}

	@Override
	public Object doDataConnection(int action, Object... obj) throws Exception {
		Object object = null;
		switch (action) {
			case FLAG_SP:
				Location location = new Location();
				// A city id takes precedence. Otherwise the province id is sent, even when it is
				// -1.
				if (cityId != -1)
					location.setCityId(cityId);
				else
					location.setProvinceId(provinceId);

				// With neither id set, the application's coordinates are sent. For example, cityId
				// 5 sends city 5; cityId -1 with provinceId 3 sends province 3; both -1 send
				// province -1 plus longitude and latitude.
				if (cityId == -1 && provinceId == -1) {
					location.setLongitude(HaoQiuApplication.app.getLongitude());
					location.setLatitude(HaoQiuApplication.app.getLatitude());
				}
				object = ShowUtil.getMembershipMainInstance().client()
						.getCityAllMembershipInfoList(location, mPageBean, MembershipCardOfOperateType.findByValue(goods_type), getClubId(), ShowUtil.getHeadBean(activity, null));
				break;
		}
		return object;
	}

	@Override
	public void doProcessData(int what, Object... objects) {
		switch (what) {
			case FLAG_SP:
				// The service result is read from objects[1].
				CityAllMembershipInfoBean cityAllMembershipInfoBean = (CityAllMembershipInfoBean) objects[1];
				// On an error result the empty view shows the server's message. On a null result
				// it gets "", which keeps the layout's default text.
				if (cityAllMembershipInfoBean == null || cityAllMembershipInfoBean.getError() != null) {
					EventBus.getDefault().post(new MemberHomeEmptyEvent(this));
					addEmptyView(cityAllMembershipInfoBean==null?"":cityAllMembershipInfoBean.getError().getErrorMsg());
					return;
				}
				GLog.json(cityAllMembershipInfoBean);
				// When the city has no more data the empty event is still posted, but the rows are
				// shown as well.
				if (!cityAllMembershipInfoBean.isCityHashMore()){
					EventBus.getDefault().post(new MemberHomeEmptyEvent(this));
				}
				setData(cityAllMembershipInfoBean);
				break;
			default:
				break;
		}
	}

	@Override
	public void doProcessError(int action, String errorMessage) {
		super.doProcessError(action, errorMessage);
	}

	private void setData(CityAllMembershipInfoBean cityAllMembershipInfoBean) {
		List<RecommendMembershipCardBean> cityMembershipInfoList = cityAllMembershipInfoBean.getCityMembershipInfoList();
		// An empty page shows no_data and leaves mPageBean unchanged, so onScrollMore keeps using
		// the previous page state.
		if (cityMembershipInfoList == null || cityMembershipInfoList.size() == 0) {
			addEmptyView(getString(R.string.no_data));
			return;
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (needRefreshHeadView)
			fillHeadData(cityAllMembershipInfoBean.isCityHashMore(), cityAllMembershipInfoBean.getClubShortNameBean());
		needRefreshHeadView = true;
		// Page 0 comes from requestData. Later pages use the PageBean stored below, so they are
		// appended.
		if (mPageBean.getPageNumber() == 0) {
			mAdapter.refresh(cityMembershipInfoList);
			mRecyclerView.setMoreViewColor();
		} else {
			mAdapter.addData(cityMembershipInfoList);
		}
		// The next run(FLAG_SP) sends this server-returned bean as it is, so the server's bean
		// sets which page is requested next.
		mPageBean = cityAllMembershipInfoBean.getPageBean();
		// The footer uses the server's hasMore flag and the total number of loaded rows.
		mRecyclerView.setFootViewStatus(mPageBean.hasMore, mAdapter.getData().size(),6);
	}
	/**
	 * Each call replaces any previous empty view with a newly inflated one kept in emptyView,
	 * which setData hides.
	 */
	private void addEmptyView(String errorMsg){
		if (emptyView != null)
			((ViewGroup) rootView).removeView(emptyView);
		emptyView = LayoutInflater.from(activity).inflate(R.layout.ll_none_data, (ViewGroup) rootView, false);
		emptyView.setVisibility(View.VISIBLE);
		TextView tv_none_date = emptyView.findViewById(R.id.tv_none_date);
		tv_none_date.setVisibility(View.VISIBLE);
		// An empty message keeps the layout's default text.
		if (!StringUtils.isEmpty(errorMsg))
			tv_none_date.setText(errorMsg);
		((ViewGroup) rootView).addView(emptyView);
	}

	/**
	 * Rebuilds the tag row from clubDetailInfoBeans with one check box per club, in list order. A
	 * box's child index therefore equals its list index, which currentClubIndex and getClubId rely
	 * on. A null or empty list keeps the existing tags.
	 */
	public void fillHeadData(boolean show, List<ClubDetailInfoBean> clubDetailInfoBeans) {

		if (clubDetailInfoBeans == null || clubDetailInfoBeans.size() == 0) {
			return;
		}
		clubShortNameList = clubDetailInfoBeans;
		llClubNameView.removeAllViews();
		visibleTagCount = 0;
		for (int i = 0; i < clubShortNameList.size(); i++) {
			final int index = i;
			CheckBox checkBox = new CheckBox(activity);
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			checkBox.setTextColor(getResources().getColorStateList(R.color.user_tag_text_color));
			checkBox.setPadding(19, 17, 19, 17);
			checkBox.setMinWidth(DataTools.dip2px(activity, 75));
			checkBox.setMinHeight(DataTools.dip2px(activity, 30));
			checkBox.setBackgroundResource(R.drawable.user_industy_check);
			checkBox.setSingleLine();
			checkBox.setEllipsize(TextUtils.TruncateAt.END);
			// A transparent drawable removes the check mark, so only the background shows the
			// checked state.
			checkBox.setButtonDrawable(new ColorDrawable(0));
			checkBox.setText(clubShortNameList.get(i).getClubShortName());
			checkBox.setGravity(Gravity.CENTER);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton btn, boolean b) {
					if (b) {
						int previousIndex = currentClubIndex;
						// currentClubIndex is updated before the old box is unchecked. For
						// example, with box 0 checked and box 2 tapped, unchecking box 0 calls
						// this listener with b false. btn is box 0 while currentClubIndex is 2, so
						// the else branch is skipped and only one request is made.
						currentClubIndex = index;
						if (previousIndex != -1) {
							((CheckBox) llClubNameView.getChildAt(previousIndex)).setChecked(false);
						}
						needRefreshHeadView = false;
						requestData();
					} else if (btn == ((CheckBox) llClubNameView.getChildAt(currentClubIndex))) {
						currentClubIndex = -1;
						needRefreshHeadView = false;
						requestData();
					}
				}
			});
			llClubNameView.addView(checkBox);
			// A box with an empty name is still added, which keeps the indices aligned, but it is
			// hidden.
			if (StringUtils.isEmpty(checkBox.getText().toString())) {
				checkBox.setVisibility(View.GONE);
			} else {
				visibleTagCount++;
			}
			// The cast to LinearLayout.LayoutParams works because addView into the LinearLayout
			// has already run.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
			layoutParams.setMarginEnd(ShowUtil.dp2px(activity, 10));
			checkBox.setLayoutParams(layoutParams);
		}
		scrollClubNameView.setVisibility(visibleTagCount > 0 ? View.VISIBLE : View.GONE);
	}

	private int getClubId() {
		if (clubShortNameList == null || clubShortNameList.size() == 0) {
			return 0;
		}
		// 0 is sent when no club is selected or no clubs are loaded.
		return currentClubIndex == -1 ? 0 : clubShortNameList.get(currentClubIndex).getClubId();
	}

	public void refreshCityData(int cityId, int provinceId) {
		this.cityId = cityId;
		this.provinceId = provinceId;
		// Before the view is loaded, only the ids are stored, and the first requestData in
		// onRealViewLoaded uses them. Afterwards the club selection and tags are cleared and page
		// 0 is reloaded.
		if (rootView != null) {
			currentClubIndex=-1;
			clubShortNameList.clear();
			llClubNameView.removeAllViews();
			visibleTagCount = 0;
			requestData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onScrollMore() {
		// The next page is requested only when the last PageBean reported more.
		if (mPageBean.hasMore) {
			run(FLAG_SP);
		}
	}

	@Override
	public View getScrollableView() {
		return mRecyclerView;
	}

	@Override
	public void scrollToTop() {
		if (mRecyclerView != null)
			mRecyclerView.scrollToPosition(0);
	}
}
