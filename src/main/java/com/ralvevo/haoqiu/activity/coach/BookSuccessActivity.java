/*
 * Shows the confirmation screen after a coaching lesson is booked, filled either from a
 * Reservation passed in the intent or from order details fetched by order id. With a Reservation,
 * the views are set at once and the red-packet and coupon sections stay hidden. With only an order
 * id, the detail task runs first; once it has been processed, afterProcess starts the award task,
 * whose result may show a red packet and a list of coupons. The address row opens map navigation
 * using whichever of the two sources is filled, and leaving the screen always returns RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class BookSuccessActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back;
	private TextView tv_title;
	private TextView tv_red_packet;
	
	/**
	 * Order details from the server, set only on the order-id path; the address click relies on it
	 * when r is null.
	 */
	private ProductOrderDetail pod;
	private HaoQiuApplication app;
	/**
	 * Reservation passed by the caller; when it is non-null no network task is started.
	 */
	private Reservation r;
	/**
	 * Stays 0 on the Reservation path, which is harmless because neither task runs there.
	 */
	private int order_id;
	
	private LinearLayout ll_data;
	private TextView tv_coach_name;
	private TextView tv_teaching_date;
	private TextView tv_teaching_time;
	private RelativeLayout rl_address;
	private TextView tv_teach_site;
	private TextView tv_teach_address;
	private TextView coupon_money;

	private ListView lv_coupon;
	private CouponAdapter adapter;
	private LinearLayout ll_coupon;
	
	/**
	 * Task ids passed to run; CONSUME_AWARD is only started after TEACHING_ORDER_DETAIL, from
	 * afterProcess.
	 */
	private final static int TEACHING_ORDER_DETAIL = 1;
	private final static int CONSUME_AWARD = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_book_success);
		app = (HaoQiuApplication) getApplication();
		// The intent must carry extras; a Serializable "reservation" takes priority over the
		// "order_id" int.
		if (getIntent().getExtras().getSerializable("reservation") != null) {
			r = (Reservation) getIntent().getExtras().getSerializable("reservation");
		} else {
			order_id = getIntent().getExtras().getInt("order_id");
		}
		ll_data = (LinearLayout) findViewById(R.id.ll_data);
		tv_title = (TextView) findViewById(R.id.center_text);
		back = (ImageView) findViewById(R.id.back);
		tv_coach_name = (TextView) findViewById(R.id.tv_coach_name);
		tv_teaching_date = (TextView) findViewById(R.id.tv_teaching_date);
		tv_teaching_time = (TextView) findViewById(R.id.tv_teaching_time);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		tv_teach_site = (TextView) findViewById(R.id.tv_teach_site);
		tv_teach_address = (TextView) findViewById(R.id.tv_teach_address);
		
		tv_title.setText(getResources().getString(R.string.text_book_success_info));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_red_packet = (TextView) findViewById(R.id.tv_red_packet);
		
		coupon_money = (TextView) findViewById(R.id.coupon_money);
		lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		adapter = new CouponAdapter(this);
		lv_coupon.setAdapter(adapter);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		// The address listener is attached only once r or pod has data, so the click handler never
		// sees both of them null.
		if (r != null) {
			ll_data.setVisibility(View.VISIBLE);
			tv_coach_name.setText(r.getNick_name());
			tv_teaching_date.setText(r.getReservation_date() + " " + r.getReservation_weekname());
			tv_teaching_time.setText(r.getReservation_time());
			rl_address.setOnClickListener(this);
			tv_teach_site.setText(r.getTeaching_site());
			tv_teach_address.setText(r.getDistance() + "km  " + r.getAddress());
			tv_red_packet.setVisibility(View.GONE);
			ll_coupon.setVisibility(View.GONE);
		} else {
			ll_data.setVisibility(View.GONE);
			run(TEACHING_ORDER_DETAIL);
		}
	}
	
	@Override
	public Object doDataConnection(int whichTask, Object... tArgs) throws Exception {
		Object obj = null;
		switch (whichTask) {
		case TEACHING_ORDER_DETAIL:
			// Passes the app's current position, so the server can return the distance shown with
			// the address.
			obj = CoachService.getTeachingOrderDetail(app.getLongitude(), app.getLatitude(), UserManager.getSessionId(this), order_id, 0);
			break;
			
		case CONSUME_AWARD:
			obj = OrderService.consumeAward(UserManager.getSessionId(this), order_id, "teaching");
			break;
		}
		return obj;
	}
	
	@Override
	public void doProcessData(int whichTask, Object... tArgs) {
		switch (whichTask) {
		case TEACHING_ORDER_DETAIL:
			// The task result arrives in tArgs[1]; when it is null the data section stays hidden
			// as set in onCreate.
			pod = (ProductOrderDetail) tArgs[1];
			if (pod != null) {
				ll_data.setVisibility(View.VISIBLE);
				tv_coach_name.setText(pod.getNick_name());
				// The weekday is worked out from the date here, while the Reservation path takes
				// it ready-made from getReservation_weekname.
				tv_teaching_date.setText(pod.getTeaching_date() + "  " + DateUtil.getWeekStr(pod.getTeaching_date()));
				tv_teaching_time.setText(pod.getTeaching_time() + "");
				rl_address.setOnClickListener(this);
				tv_teach_site.setText(pod.getTeaching_site());
				tv_teach_address.setText(pod.getDistance() + "km  " + pod.getAddress());
			}
			break;
		case CONSUME_AWARD:
			CouponRedPacket crp = (CouponRedPacket) tArgs[1];
			if (crp != null) {
				if (crp.getRed_packet() != null) {
					final RedPacket rp = crp.getRed_packet();
					// The packet dialog opens once automatically, and the now-visible label
					// reopens the same packet on each tap.
					TeetimeResultActivity.showPacket(BookSuccessActivity.this, rp);
					tv_red_packet.setVisibility(View.VISIBLE);
					tv_red_packet.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TeetimeResultActivity.showPacket(BookSuccessActivity.this, rp);
						}
					});
				} else {
					tv_red_packet.setVisibility(View.GONE);
				}
				if (crp.getCoupon_list() != null && crp.getCoupon_list().size() > 0) {
					// Coupon amounts are summed as ints and then divided by 100 with integer
					// division, so 500 and 1250 give 1750 and display 17, dropping the remainder.
					int money = 0;
					for (int i = 0; i < crp.getCoupon_list().size(); i++) {
						money = money + crp.getCoupon_list().get(i).getCoupon_amount(); 
					}
					coupon_money.setText(getResources().getString(R.string.text_package_get_money, money / 100));
					ll_coupon.setVisibility(View.VISIBLE);
					adapter.setData(crp.getCoupon_list());
					adapter.notifyDataSetChanged();
					// Resizes the list to fit all its rows, presumably so it can sit inside an
					// outer scrolling layout.
					HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
			} else {
				tv_red_packet.setVisibility(View.GONE);
				ll_coupon.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	@Override
	public void doProcessError(int whichTask, String errMsg) {
		super.doProcessError(whichTask, errMsg);
		ToastUtil.show(this, errMsg);
	}
	
	@Override
	public void afterProcess(int whichTask, Object... tArgs) {
		super.afterProcess(whichTask, tArgs);
		switch (whichTask) {
		case TEACHING_ORDER_DETAIL:
			// Chains the award request after the detail task, so the award always uses the
			// order_id taken from the intent.
			run(CONSUME_AWARD);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_OK);
			finish();
			break;
			
		case R.id.rl_address:
			if (r != null) {
				// Prefers the passed Reservation; the pod branch is reached only after the detail
				// response has set the listener.
				IntentUtils.toMapNav(this, r.getLongitude(), r.getLatitude(), "", r.getTeaching_site(), r.getAddress());
			} else {
				IntentUtils.toMapNav(this, pod.getLongitude(), pod.getLatitude(), "", pod.getTeaching_site(), pod.getAddress());
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before finishing, so the caller sees RESULT_OK on both the back key
		// and the back icon.
		setResult(RESULT_OK);
		finish();
		super.onBackPressed();
	}

}
