/*
 * Builds one screen that groups a user's tee-time, commodity and coach orders into three sections,
 * each with a short list, a "more" row and an empty-state view. On each resume it reorders the
 * sections from the pending-payment counts in the DepositInfo passed in the launch extras and
 * attaches fresh adapters. It then loads the three lists in a fixed chain, tee-time, then
 * commodity, then coach, each request started from afterProcess of the one before. doProcessData
 * fills each adapter and toggles that section's views, and the coach step, which runs last,
 * decides whether the whole-screen empty view replaces the sections.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommodityOrderAdapter;
import com.ralvevo.haoqiu.activity.adapter.OrderListAdapter;
import com.ralvevo.haoqiu.activity.adapter.TeachingOrderAdapter;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.coach.CoachOrderActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityOrderListActivity;
import com.ralvevo.haoqiu.activity.teetime.BookGroundMainActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderTotal;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderStationList;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.List;

public class AllOrderListActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes passed to run and switched on in doDataConnection, doProcessData and
	 * afterProcess, so one code ties a server call to the handling of its result.
	 */
	private final int ORDER_LIST = 1;
	private final int COMMODITY_ORDER_LIST = 2;
	private final int TEACHING_ORDER_LIST = 3;
	private final int COMMODITY_ORDER_MAINTAIN = 4;

	private TextView centerText;
	private LinearLayout llContent;
	private View back, refresh;

	/**
	 * Root views of the three sections; they are inflated once and re-added to llContent in a
	 * different order on each resume.
	 */
	private View inflate_coach, inflate_commody, inflate_teetime;
	private View rl_more_coach, rl_no_coach, go_to_shop_coach;
	private TextView tv_more_coach;
	private ListView lv_coach;
	private View rl_more_commody, rl_no_commody, go_to_shop_commody;
	private TextView tv_more_commody;
	private ListView lv_commody;
	private View rl_more_teetime, rl_no_teetime, go_to_shop_teetime;
	private TextView tv_more_teetime;
	private ListView lv_teetime;

	/**
	 * Order id sent with the COMMODITY_ORDER_MAINTAIN request; its result marks the matching
	 * adapter entry.
	 */
	public int orderId;
	private OrderListAdapter orderListAdapter;
	private CommodityOrderAdapter commodityOrderAdapter;
	private TeachingOrderAdapter teachingOrderAdapter;
	/**
	 * The last loaded data of each section is kept in fields so the coach step can check whether
	 * all three sections came back empty.
	 */
	private CommodityOrderList commodyData;
	private List<Order> addData;
	private List<ProductOrderDetail> coachData;
	private View rl_no_all_order;
	private LinearLayout.LayoutParams params;

	private DepositInfo depositInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_order_list);
		// Views must be looked up before setListener attaches handlers to them; initData only
		// reads the intent and builds the layout params that setData needs later in onResume.
		initView();
		initData();
		setListener();
	}

	private void initView() {
		back = findViewById(R.id.back);
		centerText = (TextView) findViewById(R.id.center_text);
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		rl_no_all_order = findViewById(R.id.rl_no_all_order);
		refresh = findViewById(R.id.refresh);

		// Inflated with no parent so setData can attach each section to llContent itself and
		// control its position and margins.
		inflate_coach = View.inflate(AllOrderListActivity.this,
				R.layout.item_listview_all_order_coach, null);
		inflate_commody = View.inflate(AllOrderListActivity.this,
				R.layout.item_listview_all_order_commody, null);
		inflate_teetime = View.inflate(AllOrderListActivity.this,
				R.layout.item_listview_all_order_teetime, null);

		rl_more_coach = inflate_coach.findViewById(R.id.rl_more_coach);
		tv_more_coach = (TextView) inflate_coach.findViewById(R.id.tv_more_coach);
		lv_coach=(ListView) inflate_coach.findViewById(R.id.lv_coach);
		rl_no_coach = inflate_coach.findViewById(R.id.rl_no_coach);
		go_to_shop_coach = inflate_coach.findViewById(R.id.go_to_shop_coach);
		
		rl_more_teetime = inflate_teetime.findViewById(R.id.rl_more_teetime);
		tv_more_teetime = (TextView) inflate_teetime.findViewById(R.id.tv_more_teetime);
		lv_teetime=(ListView) inflate_teetime.findViewById(R.id.lv_teetime);
		rl_no_teetime = inflate_teetime.findViewById(R.id.rl_no_teetime);
		go_to_shop_teetime = inflate_teetime.findViewById(R.id.go_to_shop_teetime);

		rl_more_commody = inflate_commody.findViewById(R.id.rl_more_commody);
		tv_more_commody = (TextView)inflate_commody.findViewById(R.id.tv_more_commody);
		lv_commody=(ListView) inflate_commody.findViewById(R.id.lv_commody);
		rl_no_commody = inflate_commody.findViewById(R.id.rl_no_commody);
		go_to_shop_commody = inflate_commody.findViewById(R.id.go_to_shop_commody);
	}

	private void setListener() {
		back.setOnClickListener(this);

		rl_more_coach.setOnClickListener(this);
		rl_more_teetime.setOnClickListener(this);
		rl_more_commody.setOnClickListener(this);

		go_to_shop_coach.setOnClickListener(this);
		go_to_shop_commody.setOnClickListener(this);
		go_to_shop_teetime.setOnClickListener(this);
	}

	private void setData() {
		centerText.setText(R.string.text_my_order);

		back.setVisibility(View.VISIBLE);
		// Clears the sections added on the previous resume; re-adding a view that still has a
		// parent throws, so this must run before the addView calls below.
		llContent.removeAllViews();
		// Sections are ordered by pending-payment count, largest first
		int[] arr = { depositInfo.getWait_pay_count(),
				depositInfo.getWait_pay_count2(),
				depositInfo.getWait_pay_count3() };
		// Each branch compares the first and then the second returned entry with the three counts,
		// and the first matching branch wins on ties. With counts {2, 2, 0}, if the first two
		// entries returned are 2 and 2, the tee-time branch matches, then wait_pay_count2 matches,
		// so the order is tee-time, commodity, coach.
		int[] max_to_min_order = ShowUtil.getMax(arr);
		if (max_to_min_order[0] == depositInfo.getWait_pay_count()) {
			llContent.addView(inflate_teetime);
			// Only the two sections below the first get the shared params with a 10dp top margin;
			// the first keeps its own layout params.
			inflate_commody.setLayoutParams(params);
			inflate_coach.setLayoutParams(params);
			if (max_to_min_order[1] == depositInfo.getWait_pay_count2()) {
				llContent.addView(inflate_commody);
				llContent.addView(inflate_coach);
			} else {
				llContent.addView(inflate_coach);
				llContent.addView(inflate_commody);
			}
		} else if (max_to_min_order[0] == depositInfo.getWait_pay_count2()) {
			llContent.addView(inflate_commody);
			inflate_teetime.setLayoutParams(params);
			inflate_coach.setLayoutParams(params);
			if (max_to_min_order[1] == depositInfo.getWait_pay_count()) {
				llContent.addView(inflate_teetime);
				llContent.addView(inflate_coach);
			} else {
				llContent.addView(inflate_coach);
				llContent.addView(inflate_teetime);
			}
		} else if (max_to_min_order[0] == depositInfo.getWait_pay_count3()) {
			llContent.addView(inflate_coach);
			inflate_teetime.setLayoutParams(params);
			inflate_commody.setLayoutParams(params);
			if (max_to_min_order[1] == depositInfo.getWait_pay_count()) {
				llContent.addView(inflate_teetime);
				llContent.addView(inflate_commody);
			} else {
				llContent.addView(inflate_commody);
				llContent.addView(inflate_teetime);
			}
		}
		// New, empty adapters are built on every resume, so each section starts blank until its
		// request returns.
		orderListAdapter = new OrderListAdapter(this);
		commodityOrderAdapter = new CommodityOrderAdapter(this);
		teachingOrderAdapter = new TeachingOrderAdapter(this);
		lv_teetime.setAdapter(orderListAdapter);
		lv_commody.setAdapter(commodityOrderAdapter);
		lv_coach.setAdapter(teachingOrderAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sections must be reattached and the adapters in place before the chain starts,
		// because doProcessData writes into these adapters.
		setData();
		showLoadingDialog();
		run(ORDER_LIST);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Kept for setData, which reads the three pending-payment counts from it on every
			// resume.
			depositInfo = (DepositInfo) bundle.getSerializable("depositInfo");
		}
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// dip2px converts 10dp to pixels for this device, so the gap between sections keeps the
		// same physical size.
		params.setMargins(0, DataTools.dip2px(this, 10), 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Each "more" row opens that order type's full list, and each go-to-shop view opens the
		// matching booking or shopping screen.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_more_coach:
			Intent intent3 = new Intent(AllOrderListActivity.this,
					CoachOrderActivity.class);
			Bundle bundle3 = new Bundle();
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		case R.id.go_to_shop_coach:
			Intent go_to_coach_intent = new Intent(AllOrderListActivity.this,
					CoachMainActivity.class);
			startActivity(go_to_coach_intent);
			break;
		case R.id.rl_more_commody:
			Intent intent2 = new Intent(AllOrderListActivity.this,
					CommodityOrderListActivity.class);
			startActivity(intent2);
			break;
		case R.id.go_to_shop_commody:
			Intent go_to_commody_intent = new Intent(AllOrderListActivity.this,
					CommodityActivity.class);
			Bundle bundle2 = new Bundle();
			go_to_commody_intent.putExtras(bundle2);
			startActivity(go_to_commody_intent);
			break;
		case R.id.rl_more_teetime:
			Intent intent = new Intent(AllOrderListActivity.this,
					OrderActivity.class);
			startActivity(intent);
			break;
		case R.id.go_to_shop_teetime:
			Intent go_to_teetime_intent = new Intent(AllOrderListActivity.this,
					BookGroundMainActivity.class);
			startActivity(go_to_teetime_intent);
			break;
		}
	}

	@Override
	public Object doDataConnection(int what, Object... o) throws Exception {
		Object result = null;
		switch (what) {
		case ORDER_LIST:
			// The session id from UserUtil is read again for each request rather than cached on
			// the activity.
			result = OrderService.getOrderList(
					UserUtil.getSessionId(AllOrderListActivity.this), 1, 2);
			break;
		case COMMODITY_ORDER_LIST:
			String session_id = UserUtil
					.getSessionId(AllOrderListActivity.this);
			result = CommodityService.commodityOrderList(session_id, 0, 1, 2);
			break;
		case TEACHING_ORDER_LIST:
			result = CoachService.teachingOrderList(
					UserUtil.getSessionId(AllOrderListActivity.this), 0, 1, 2,
					0, 0, "");
			break;
		case COMMODITY_ORDER_MAINTAIN:
			result = CommodityService.commodityOrderMaintain(
					UserUtil.getSessionId(AllOrderListActivity.this), orderId,
					3, "");
			break;
		}
		return result;
	}

	@Override
	public void doProcessData(int what, Object... o) {
		switch (what) {
		case ORDER_LIST:
			// The second argument is cast to the response payload for the request code.
			OrderListResponse.Data orderData = (OrderListResponse.Data) o[1];
			if (orderData != null) {
				addData = orderData.getData_list();
				if (addData != null && addData.size() > 0) {
					rl_no_teetime.setVisibility(View.GONE);
				} else {
					rl_no_teetime.setVisibility(View.VISIBLE);
				}
				// Sums the order counts of every total entry. For totals of 1 and 2 the sum is 3,
				// so the "more" row is enabled and its label shown, while a sum of 2 or less
				// disables the row and hides the label.
				int count = 0;
				List<OrderStationList> total_list = orderData.getTotal_list();
				for (int i = 0; i < total_list.size(); i++) {
					count += total_list.get(i).getOrder_count();
				}
				if (count > 2) {
					rl_more_teetime.setEnabled(true);
					tv_more_teetime.setVisibility(View.VISIBLE);
				} else {
					rl_more_teetime.setEnabled(false);
					tv_more_teetime.setVisibility(View.GONE);
				}
			} else {
				rl_no_teetime.setVisibility(View.VISIBLE);
				rl_more_teetime.setEnabled(false);
				tv_more_teetime.setVisibility(View.GONE);
			}
			// Runs on both branches, so when the payload is null the adapter gets whatever addData
			// last held.
			orderListAdapter.setData(addData);
			orderListAdapter.notifyDataSetChanged();
			break;
		case COMMODITY_ORDER_LIST:
			commodyData = (CommodityOrderList) o[1];
			if (commodyData != null) {
				List<CommodityOrder> data_list = commodyData.getData_list();
				if (data_list != null && data_list.size() > 0) {
					rl_no_commody.setVisibility(View.GONE);
				} else {
					rl_no_commody.setVisibility(View.VISIBLE);
				}
				int count = 0;
				List<CommodityOrderTotal> total_list = commodyData
						.getTotal_list();
				for (int i = 0; i < total_list.size(); i++) {
					count += total_list.get(i).getOrder_count();
				}
				if (count > 2) {
					rl_more_commody.setEnabled(true);
					tv_more_commody.setVisibility(View.VISIBLE);
				} else {
					rl_more_commody.setEnabled(false);
					tv_more_commody.setVisibility(View.GONE);
				}
				// In the null-payload branch below, the adapter is not updated, so it keeps what
				// it held, which after a resume is the fresh empty adapter from setData.
				commodityOrderAdapter.setData(data_list);
				commodityOrderAdapter.notifyDataSetChanged();
			} else {
				rl_no_commody.setVisibility(View.VISIBLE);
				rl_more_commody.setEnabled(false);
				tv_more_commody.setVisibility(View.GONE);
			}
			break;
		case TEACHING_ORDER_LIST:
			TeachingOrderListResponse.TeachingOrderData TeachOrderData = (TeachingOrderListResponse.TeachingOrderData) o[1];
			if (TeachOrderData != null) {
				coachData = TeachOrderData.getData_list();
				if (coachData != null && coachData.size() > 0) {
					rl_no_coach.setVisibility(View.GONE);
				} else {
					rl_no_coach.setVisibility(View.VISIBLE);
				}
				int count = 0;
				List<OrderStationList> total_list = TeachOrderData
						.getTotal_list();
				for (int i = 0; i < total_list.size(); i++) {
					count += total_list.get(i).getOrder_count();
				}
				if (count > 2) {
					rl_more_coach.setEnabled(true);
					tv_more_coach.setVisibility(View.VISIBLE);
				} else {
					rl_more_coach.setEnabled(false);
					tv_more_coach.setVisibility(View.GONE);
				}
				// Unlike the other two, this passes the field, so the emptiness check below sees
				// the list just loaded.
				teachingOrderAdapter.setData(coachData);
				teachingOrderAdapter.notifyDataSetChanged();
			} else {
				rl_no_coach.setVisibility(View.VISIBLE);
				rl_more_coach.setEnabled(false);
				tv_more_coach.setVisibility(View.GONE);
			}
			// Placed in the last step of the chain, so all three fields have been set by this
			// round's requests. When every section is empty, the sections are removed and the
			// single empty view is shown instead.
			if ((coachData == null || coachData.size() == 0)
					&& (commodyData == null
							|| commodyData.getData_list() == null || commodyData
							.getData_list().size() == 0)
					&& (addData == null || addData.size() == 0)) {
				llContent.removeAllViews();
				rl_no_all_order.setVisibility(View.VISIBLE);
			} else {
				rl_no_all_order.setVisibility(View.GONE);
			}
			break;
		case COMMODITY_ORDER_MAINTAIN:
			// Every adapter entry whose order_id equals the returned order's id gets state 1 and
			// the list is redrawn; a null result leaves the list unchanged.
			CommodityOrder commodityOrder = (CommodityOrder) o[1];
			if (commodityOrder != null) {
				for (int i = 0; i < commodityOrderAdapter.getData().size(); i++) {
					if (((CommodityOrder) commodityOrderAdapter.getData().get(i)).getOrder_id() == commodityOrder
							.getOrder_id()) {
						((CommodityOrder) commodityOrderAdapter.getData().get(i))
								.setOrder_state(1);
						commodityOrderAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}

	@Override
	public void afterProcess(int what, Object... o) {
		// Runs after every request, so the refresh view is hidden and the loading dialog closed
		// each time before the next request opens it again.
		refresh.setVisibility(View.GONE);
		dismissLoadingDialog();
		// The three lists are loaded one after another
		switch (what) {
		// Only the first two requests start a successor; the coach list and
		// COMMODITY_ORDER_MAINTAIN end the chain.
		case ORDER_LIST:
			showLoadingDialog();
			run(COMMODITY_ORDER_LIST);
			break;
		case COMMODITY_ORDER_LIST:
			showLoadingDialog();
			run(TEACHING_ORDER_LIST);
			break;
		}
		super.afterProcess(what, o);
	}

	@Override
	public void doProcessError(int what, String errorMsg) {
		// Shows the refresh view when a request fails; afterProcess hides it again after the next
		// request completes.
		refresh.setVisibility(View.VISIBLE);
		super.doProcessError(what, errorMsg);
	}
}
