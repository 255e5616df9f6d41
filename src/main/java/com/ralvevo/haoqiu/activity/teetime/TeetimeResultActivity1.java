/*
 * Shows the result screen after a tee-time booking and fetches any award earned by the order.
 * onCreate binds the views, reads the passed Order, then calls the inherited run with
 * CONSUME_AWARD. That id is handled by the serviceID switch in doDataConnection, which calls
 * OrderService.consumeAward, and in doProcessData, which reads the CouponRedPacket reply. The
 * reply decides whether the red-packet link and the coupon list are shown, and a red packet also
 * opens its dialog at once; from that dialog the packet can be shared. The back key, the back icon
 * and the home button all open MainFragmentActivity.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 预约结果
 * 
 * 
 */

public class TeetimeResultActivity1 extends BaseActivity implements View.OnClickListener {

	/**
	 * Taken from the "order" extra; its order_id feeds both the award request and the order-detail
	 * screen.
	 */
	private Order order;// 传递过来的订单

	private CouponAdapter adapter;
	private Bundle bundle;

	// 优惠券
	private final int CONSUME_AWARD = 1;
	ListViewForScrollView lv_coupon;
	LinearLayout ll_coupon;
	// 只有红包的时候
	private RedPacket redPacket;

	Button btnToMain, bViewOrder, refresh;
	TextView couponMoney, tAgentHint, tTeetime, tPackage, tvHongbao, tvWaiter;
	ImageView ivBack;
	ProgressBar running;
	RelativeLayout top;

	/**
	 * Static and taking any Activity, so it does not depend on this screen's state. It inflates
	 * R.layout.packet into a CommonDialog and fills the count text with the packet's
	 * total_quantity. The share button then hands the packet to share, and cancel only closes the
	 * dialog.
	 */
	public static void showPacket(final Activity context, final RedPacket packet) {
		final CommonDialog.Builder builder = new CommonDialog.Builder(context);
		View dialogView = View.inflate(context, R.layout.packet, null);
		builder.setContentView(dialogView);
		final CommonDialog myDialog = builder.create();
		((TextView) dialogView.findViewById(R.id.tv_consume_num)).setText(context.getResources().getString(R.string.text_packet_num, packet.getTotal_quantity()));
		((Button) dialogView.findViewById(R.id.bt_share)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The packet dialog is closed before the share dialog opens, so the two are never
				// stacked.
				myDialog.dismiss();
				share(context, packet);
			}
		});
		((Button) dialogView.findViewById(R.id.bt_cancel)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();

	}

	/**
	 * Builds a ShareDialog with the fixed red-packet icon as its image. The award title goes into
	 * both title fields, and the award content and URL come straight from the packet.
	 */
	public static void share(Activity context, RedPacket packet) {
		ShareDialog.Builder builder = new ShareDialog.Builder(context);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_red_packet_icon);
		builder.setShare_bitmap(bitmap);
		builder.setShare_wx_title(packet.getAward_title());
		builder.setShare_wechat_title(packet.getAward_title());
		String content = packet.getAward_content();
		String url = packet.getAward_url();
		builder.setContent(content);
		builder.setShare_url(url);
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {// SetupViews
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teetime_result1);
		btnToMain = (Button) findViewById(R.id.btn_to_main);
		bViewOrder = (Button) findViewById(R.id.bViewOrder);
		couponMoney = (TextView) findViewById(R.id.coupon_money);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		lv_coupon = (ListViewForScrollView) findViewById(R.id.lv_coupon);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		tAgentHint = (TextView) findViewById(R.id.tAgentHint);
		top = (RelativeLayout) findViewById(R.id.top);
		tPackage = (TextView) findViewById(R.id.tPackage);
		tTeetime = (TextView) findViewById(R.id.tTeetime);
		tvHongbao = (TextView) findViewById(R.id.tv_hongbao);
		tvWaiter = (TextView) findViewById(R.id.tv_waiter);
		// initData needs lv_coupon already bound to attach the adapter. It must also run before
		// run(CONSUME_AWARD), because doDataConnection reads order.getOrder_id().
		initData();
		setListener();
		run(CONSUME_AWARD);
	}

	private void initData() {
		bundle = getIntent().getExtras();
		// The intent must carry extras holding a Serializable under "order"; every later use of
		// order relies on it.
		order = (Order) bundle.getSerializable("order");
		adapter = new CouponAdapter(this);
		lv_coupon.setAdapter(adapter);
	}

	private void setListener() {
		ivBack.setOnClickListener(this);
		tvWaiter.setOnClickListener(this);
		tvHongbao.setOnClickListener(this);
		bViewOrder.setOnClickListener(this);
		btnToMain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The home button starts MainFragmentActivity but leaves this screen open, while the back
		// icon also finishes it.
		switch (v.getId()) {
		case R.id.btn_to_main:
			startActivity(new Intent(TeetimeResultActivity1.this, MainFragmentActivity.class));
			break;
		case R.id.bViewOrder:
			Intent intent = new Intent(this, OrderDetailActivity.class);
			Bundle data = new Bundle();
			data.putInt("order_id", order.getOrder_id());
			// The detail screen receives the id under "order_id" plus the marker "from" set to
			// "result".
			data.putString("from", "result");
			intent.putExtras(data);
			startActivity(intent);
			break;
		case R.id.iv_back:
			startActivity(new Intent(TeetimeResultActivity1.this, MainFragmentActivity.class));
			finish();
			break;
		case R.id.tv_waiter:
			startActivity(new Intent(TeetimeResultActivity1.this, ServiceSystemActivity.class));
			break;
		case R.id.tv_hongbao:
			// redPacket is set only in doProcessData, and only when the award reply carries a red
			// packet.
			showPacket(this, redPacket);
			break;
		default:
			break;
		}
	}

	/**
	 * For CONSUME_AWARD this sends the session id, the order id and the literal type "order"; any
	 * other id yields null.
	 */
	public Object doDataConnection(int serviceID, Object... obj) throws Exception {
		switch (serviceID) {
		case CONSUME_AWARD:

			return OrderService.consumeAward(UserManager.getSessionId(this), order.getOrder_id(), "order");

		default:
			return null;
		}

	}

	/**
	 * The progress bar is hidden before branching, so it also goes away when the reply is empty.
	 * obj[1] holds the reply object.
	 */
	public void doProcessData(int serviceID, Object... obj) {
		super.doProcessData(serviceID, obj);
		running.setVisibility(View.GONE);
		switch (serviceID) {
		case CONSUME_AWARD:
			CouponRedPacket coupon = (CouponRedPacket) obj[1];
			// A null reply hides both the red-packet link and the coupon section.
			if (coupon != null) {
				if (coupon.getRed_packet() != null) {
					redPacket = coupon.getRed_packet();
					showPacket(this, redPacket);
					tvHongbao.setVisibility(View.VISIBLE);
				} else {
					tvHongbao.setVisibility(View.GONE);
				}
				if (coupon.getCoupon_list() != null && coupon.getCoupon_list().size() > 0) {
					// The coupon amounts are summed and then divided by 100 with integer division.
					// For example, 1500 and 2050 give 3550, which is shown as 35; the remaining 50
					// is dropped.
					int money = 0;
					for (int i = 0; i < coupon.getCoupon_list().size(); i++) {
						money += coupon.getCoupon_list().get(i).getCoupon_amount();
					}
					couponMoney.setText(getResources().getString(R.string.text_package_get_money, money / 100));
					ll_coupon.setVisibility(View.VISIBLE);
					adapter.setData(coupon.getCoupon_list());
					adapter.notifyDataSetChanged();
					// 解决scrollView嵌套listView只显示一行的问题
					HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
			} else {
				tvHongbao.setVisibility(View.GONE);
				ll_coupon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reports the error as a toast and clears both the refresh button and the progress bar.
	 */
	public void doProcessError(int serviceID, String errorMsg) {
		super.doProcessError(serviceID, errorMsg);
		ToastUtil.show(TeetimeResultActivity1.this, errorMsg);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the user to the main screen and finishes this one, but the event is
		// still passed on to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(TeetimeResultActivity1.this, MainFragmentActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When request code 9 comes back with RESULT_OK, this screen returns RESULT_OK to its own
		// caller with "fromResult" set to "true", then closes.
		if(requestCode==9&&resultCode==RESULT_OK){
			try {
				Intent intent=new Intent();
				intent.putExtra("fromResult","true");
				setResult(Activity.RESULT_OK,intent);
				finish();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
}
