/*
 * Renders the middle section of a travel package order detail screen from the TravelPackageOrder
 * in the inherited data field. It shows the package name and departure date, the head count, the
 * price list, the coupon and total, the contact, the traveller names and the user's memo.
 * updateViewWithData is the entry point: it stores the order and calls the setters in a fixed
 * order, because setPackageDate computes peopleCount and setTravelPeopleList then reads it. The
 * expand state isOpen is shared by the click listener, setExpansionAndCollapse and the traveller
 * list adapter, and it survives data updates.
 */
package com.ralvevo.haoqiu.activity.travel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPeopleInfoListAdapter;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPeopleInfoListItem;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPriceListAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class TravelOrderDetailCenterLayout extends
		BaseXMLLayout<TravelPackageOrder>{

	TextView tvPackageName;
	ImageView goToYouhui;
	RelativeLayout rlpackageName;
	TextView startDate;
	TextView howManyPeople;
	ListViewForScrollView PackageSpecList;
	TextView tvCoupon;
	RelativeLayout rlCoupon;
	TextView tvAllPrice;
	TextView tvPayTitle;
	TextView connectionNameTitle;
	TextView tvConnectionName;
	TextView connectionPhoneTitle;
	TextView tvConnectionPhone;
	ListViewForScrollView travelPeopleInfoList;
	TextView operationText;
	ImageView expansionPic;
	ImageView collapsePic;
	LinearLayout expansionAndCollapse;
	LinearLayout llAllPeopleInfo;
	TextView leaveMessageTx;
	EditText edLeaveMessage;

	private TravelPriceListAdapter travelPriceListAdapter;
	/**
	 * Whether the traveller list is expanded; only the toggle click changes it, so a later data
	 * update keeps the last state.
	 */
	boolean isOpen = false;
	private TravelPeopleInfoListAdapter travelPeopleInfoListAdapter;
	/**
	 * Number of non-empty names in the order's persons list, recounted by setPackageDate and read
	 * by setTravelPeopleList.
	 */
	private int peopleCount;
	/**
	 * Sum of the spec counts shown as the head count; it can differ from peopleCount, which counts
	 * only filled-in names.
	 */
	private int allPeopleCount;

	/**
	 * Kept so the listeners built in setListener read the order shown last.
	 */
	private TravelPackageOrder travelPackageOrder = null;

	public TravelOrderDetailCenterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The price adapter is made once and reused; each update only hands it the new order and
		// refreshes it.
		travelPriceListAdapter = new TravelPriceListAdapter(context);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById(View rootView) {
		tvPackageName = (TextView) rootView.findViewById(R.id.tv_packageName);
		goToYouhui = (ImageView) rootView.findViewById(R.id.go_to_youhui);
		rlpackageName = (RelativeLayout) rootView
				.findViewById(R.id.rlpackageName);
		startDate = (TextView) rootView.findViewById(R.id.start_date);
		howManyPeople = (TextView) rootView.findViewById(R.id.how_many_people);
		PackageSpecList = (ListViewForScrollView) rootView
				.findViewById(R.id.PackageSpecList);
		tvCoupon = (TextView) rootView.findViewById(R.id.tv_coupon);
		rlCoupon = (RelativeLayout) rootView.findViewById(R.id.rl_coupon);
		tvAllPrice = (TextView) rootView.findViewById(R.id.tv_all_price);
		tvPayTitle = (TextView) rootView.findViewById(R.id.tv_pay_title);
		connectionNameTitle = (TextView) rootView
				.findViewById(R.id.connection_name_title);
		tvConnectionName = (TextView) rootView
				.findViewById(R.id.tv_connection_name);
		connectionPhoneTitle = (TextView) rootView
				.findViewById(R.id.connection_phone_title);
		tvConnectionPhone = (TextView) rootView
				.findViewById(R.id.tv_connection_phone);
		travelPeopleInfoList = (ListViewForScrollView) rootView
				.findViewById(R.id.travel_people_info_list);
		operationText = (TextView) rootView.findViewById(R.id.operation_text);
		expansionPic = (ImageView) rootView.findViewById(R.id.expansion_pic);
		collapsePic = (ImageView) rootView.findViewById(R.id.collapse_pic);
		expansionAndCollapse = (LinearLayout) rootView
				.findViewById(R.id.expansion_and_collapse);
		llAllPeopleInfo = (LinearLayout) rootView
				.findViewById(R.id.ll_all_people_info);
		leaveMessageTx = (TextView) rootView.findViewById(R.id.leave_message_tx);
		edLeaveMessage = (EditText) rootView.findViewById(R.id.ed_leave_message);
	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.layout_travel_order_detail_center;
	}

	@Override
	protected void updateViewWithData() {

		// Assigned before the null check, so after a null update the stored order is null too and
		// nothing else in the view changes.
		travelPackageOrder = data;
		if (data == null) {
			return;
		}
		GLog.json("TravelOrderDetailCenterLayout.updateViewWithData", data);

		// Listeners are set again on every update, replacing the previous ones.
		setListener();
		// Must run before setTravelPeopleList, since it resets and recounts peopleCount, which
		// that method uses to decide what to show.
		setPackageDate();
		PackageSpecList.setAdapter(travelPriceListAdapter);
		travelPriceListAdapter.setTravelPackageOrder(travelPackageOrder);
		travelPriceListAdapter.notifyDataSetChanged();

		setPriceType();
		setPrice();
		setConnection();
		setTravelPeopleList();
		setMessage();
	}

	private void setListener(){
		expansionAndCollapse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter exists by the time this runs: the toggle is only made visible by
				// setTravelPeopleList, and that same call creates the adapter.
				isOpen = !isOpen;
				setExpansionAndCollapse();
				travelPeopleInfoListAdapter.setIsopen(isOpen);

			}
		});

		rlpackageName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the package detail for this order's package id; context is cast to
				// Activity, so the layout must live in an Activity context.
				Intent mintent = new Intent(context, TravelDetailActivity.class);
				mintent.putExtra("package_id", travelPackageOrder.getPackageId());
				((Activity) context).startActivity(mintent);

			}
		});
	}

	private void setPackageDate() {
		// Both counters restart at zero so repeated updates don't add up.
		peopleCount = 0;
		allPeopleCount = 0;
		// Empty values skip setText, so the view keeps whatever it showed before.
		if(!StringUtils.isEmpty(travelPackageOrder.getPackageName())){
			tvPackageName.setText(travelPackageOrder.getPackageName());
		}
		
		if(!StringUtils.isEmpty(travelPackageOrder.getDepartureDate())){
			startDate.setText(context.getString(R.string.goto_date_time,
					travelPackageOrder.getDepartureDate()));
		}
		
		if (travelPackageOrder.getPersons() != null
				&& travelPackageOrder.getPersons().size() > 0) {
			// Only non-empty names count: persons ["A", "", "B"] gives peopleCount 2.
			for (String string : travelPackageOrder.getPersons()) {
				if (!StringUtils.isEmpty(string)) {
					peopleCount++;
				}
			}
		}
		if (travelPackageOrder.getSpecList() != null) {
			for (PackageSpecBean bean : travelPackageOrder.getSpecList()) {
				// Specs with counts 2 and 1 give "3人"; with no spec list the head count text is
				// left as it was.
				allPeopleCount += bean.getCount();
			}
			howManyPeople.setText(allPeopleCount + "人");
		}
	}

	private void setPrice() {
		// Amounts are divided by 100 before display, so a stored price of 12300 shows as 123.
		tvAllPrice.setText("￥ " + travelPackageOrder.getPrice() / 100);
		// The coupon row appears only when a coupon object exists, showing its amount negated and
		// scaled by 100 the same way.
		if (travelPackageOrder.getCoupon() != null) {
			rlCoupon.setVisibility(View.VISIBLE);
			tvCoupon.setText("-￥"
					+ travelPackageOrder.getCoupon().getCouponAmount() / 100);
		} else {
			rlCoupon.setVisibility(View.GONE);
		}
	}

	private void setPriceType() {
		// WAITCOMPLETE, WAITRETURN and RETURNED use the already-paid title; the other listed
		// statuses use the to-pay title, and a status not listed leaves the title unchanged.
		switch (travelPackageOrder.getOrderStatus()) {
		case BOOK_STATUS_CANCELED:
			tvPayTitle.setText(context.getString(R.string.text_ready_pay));
			break;
		case BOOK_STATUS_COMPLETED:
			tvPayTitle.setText(context.getString(R.string.text_ready_pay));
			break;
		case BOOK_STATUS_WAITCOMPLETE:
			tvPayTitle.setText(context.getString(R.string.text_already_apy));
			break;
		case BOOK_STATUS_WAITCONFIRM:
			tvPayTitle.setText(context.getString(R.string.text_ready_pay));
			break;
		case BOOK_STATUS_WAITPAY:
			tvPayTitle.setText(context.getString(R.string.text_ready_pay));
			break;
		case BOOK_STATUS_WAITRETURN:
			tvPayTitle.setText(context.getString(R.string.text_already_apy));
			break;
		case BOOK_STATUS_RETURNED:
			tvPayTitle.setText(context.getString(R.string.text_already_apy));
			break;
		case BOOK_STATUS_ABSENT:
			tvPayTitle.setText(context.getString(R.string.text_ready_pay));
			break;
		}
	}

	private void setConnection() {
		if(!StringUtils.isEmpty(travelPackageOrder.getLinkMan())){
			tvConnectionName.setText(travelPackageOrder.getLinkMan());
		}
		
		if(!StringUtils.isEmpty(travelPackageOrder.getLinkPhone())){
			tvConnectionPhone.setText(travelPackageOrder.getLinkPhone());
		}
		
	}

	private void setTravelPeopleList() {
		// With no filled-in names the whole traveller block is hidden and the adapter is not
		// touched.
		if (peopleCount > 0) {
			llAllPeopleInfo.setVisibility(View.VISIBLE);

			// The toggle appears only above three names: 4 names show it, 3 hide it; its text and
			// icons follow the current isOpen.
			if (peopleCount > 3) {
				expansionAndCollapse.setVisibility(View.VISIBLE);
				setExpansionAndCollapse();
			} else {
				expansionAndCollapse.setVisibility(View.GONE);
			}
		} else {
			llAllPeopleInfo.setVisibility(View.GONE);
			return;
		}

		// The adapter is created once with the count and later only given the new count.
		if (travelPeopleInfoListAdapter == null) {
			travelPeopleInfoListAdapter = new TravelPeopleInfoListAdapter(
					context, peopleCount);
		} else {
			if (travelPeopleInfoListAdapter != null) {
				travelPeopleInfoListAdapter.setAllCount(peopleCount);
			}

		}

		// The detail screen shows travellers read-only.
		travelPeopleInfoListAdapter.setEditable(false);

		List<TravelPeopleInfoListItem> travelPeopleInfoListItems = new ArrayList<TravelPeopleInfoListItem>();
		if (travelPackageOrder.getPersons() != null) {
			// One item per entry in persons, empty names included, titled with a 1-based index, so
			// the second entry gets "出行人2："; the adapter's count is still peopleCount.
			for (int i = 0; i < travelPackageOrder.getPersons().size(); i++) {
				TravelPeopleInfoListItem travelPeopleInfoListItem = new TravelPeopleInfoListItem();
				travelPeopleInfoListItem.setTitle("出行人" + (i + 1) + "：");
				travelPeopleInfoListItem.setName(travelPackageOrder
						.getPersons().get(i));
				travelPeopleInfoListItems.add(travelPeopleInfoListItem);
			}

		}

		travelPeopleInfoListAdapter
				.setTravelPeopleInfoListItems(travelPeopleInfoListItems);
		// The adapter is set again on every update, then notified so the new items are drawn.
		travelPeopleInfoList.setAdapter(travelPeopleInfoListAdapter);
		travelPeopleInfoList.setItemsCanFocus(true);
		travelPeopleInfoListAdapter.notifyDataSetChanged();

	}

	private void setExpansionAndCollapse() {
		// Closed shows the expand text with the expansion icon; open shows the collapse text with
		// the collapse icon.
		if (!isOpen) {
			operationText.setText(getResources().getString(R.string.expansion));
			expansionPic.setVisibility(View.VISIBLE);
			collapsePic.setVisibility(View.GONE);
		} else {
			operationText.setText(getResources().getString(R.string.collapse));
			expansionPic.setVisibility(View.GONE);
			collapsePic.setVisibility(View.VISIBLE);
		}
	}
	
	private void setMessage(){
		// The memo goes into the EditText only when non-empty; otherwise its current text stays.
		if(!StringUtils.isEmpty(travelPackageOrder.getUserMemo())){
			edLeaveMessage.setText(travelPackageOrder.getUserMemo());
		}
	}
}
