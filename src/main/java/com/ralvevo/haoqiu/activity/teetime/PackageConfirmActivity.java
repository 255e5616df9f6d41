/*
 * Shows a summary of a package order built from the extras passed in, and submits that order when
 * the user confirms. onCreate reads the package, price, date, people count, contact and note from
 * the intent and fills the page. The ok button calls run(PACKAGE_ORDER_SUBMIT), doDataConnection
 * sends the order through OrderService, and doProcessData picks the next screen from the returned
 * order state. Result, agent and payment screens are started for a result, and a RESULT_OK from
 * any of them closes this page with RESULT_OK as well.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Date;

/**
 * 套餐订单确认界面.
 */
public class PackageConfirmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 跳转到套餐订单确认页面; extras are those onCreate requires.
	 * */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, PackageConfirmActivity.class);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	private TextView tTitle;
	private Button ok;
	private Bundle bundle;
	private int specId;
	private Button refresh;
	
	private String reachDate;
	private String mobilePhone;
	private int peopleCount;
	private String memberName;
	private String note;
	private HaoQiuApplication app;
	
	private ProgressBar running;
	
	private TextView tPackageName, tDate, tPersonCount, tMemberName, tMobilePhone, tAgent, tNote, tAmount;
	private Pack pack;
	/**
	 * Behavior code for the order submission, matched in doDataConnection and doProcessData.
	 */
	private static final int PACKAGE_ORDER_SUBMIT  = 1;
	/**
	 * 当前价格
	 */
	private int currentPrice;

	/**
	 * 是否需要确认，2为确认，非2不需要确认
	 */
	private int book_confirm;
	private LinearLayout lhint,lNote;
	private LinearLayout ll_pay_type;	//支付类型（套餐订单预付）
	private TextView tv_pay_type;
	private TextView tv_need_pay;
	
	private LinearLayout ll_fanyunbi;
	private TextView tv_fanyunbi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_confirm);
		app = (HaoQiuApplication) getApplication();
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		bundle = this.getIntent().getExtras();
		// pack and note are dereferenced below without checks, so the caller must supply both
		// packageInfo and note.
		pack=(Pack) bundle.getSerializable("packageInfo");
		specId=bundle.getInt("specId");
		currentPrice=bundle.getInt("currentPrice");
		reachDate=bundle.getString("reachDate");
		peopleCount=bundle.getInt("peopleCount");
		memberName=bundle.getString("memberName");
		mobilePhone=bundle.getString("mobilePhone");
		note = bundle.getString("note");
		
		//套餐支付方式	(套餐预付)
		ll_pay_type = (LinearLayout) findViewById(R.id.ll_pay_type);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
		tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
		// Pay types 2 and 4 show the prepay row with the same amount, the package's prepay_amount
		// divided by 100 and multiplied by the people count. For example, 5000 with 3 people shows
		// ￥150. Integer division drops the remainder, so 5050 also gives 50 per person.
		if(pack.getPay_type() == 2){	//押金
			tv_pay_type.setText(getResources().getString(R.string.text_yajin_pay));
			tv_need_pay.setText(""+"￥"+pack.getPrepay_amount() / 100 * peopleCount);
			ll_pay_type.setVisibility(View.VISIBLE);
		}else if(pack.getPay_type() == 4){	//部分预付
			tv_pay_type.setText(getResources().getString(R.string.text_order_part_pay));
			tv_need_pay.setText(""+"￥"+pack.getPrepay_amount() / 100 * peopleCount);
			ll_pay_type.setVisibility(View.VISIBLE);
		}else{
			ll_pay_type.setVisibility(View.GONE);
		}
		
		
		tPackageName = (TextView) findViewById(R.id.tPackageName);
		tDate = (TextView) findViewById(R.id.tDate);
		tPersonCount = (TextView) findViewById(R.id.tPersonCount);
		tMemberName = (TextView) findViewById(R.id.tMemberName);
		tMobilePhone = (TextView) findViewById(R.id.tMobilePhone);
		tAmount = (TextView) findViewById(R.id.tAmount);
		lNote = (LinearLayout)findViewById(R.id.lNote);
		tNote = (TextView) findViewById(R.id.tNote);
		tAgent = (TextView) findViewById(R.id.tAgent);
		lhint = (LinearLayout)findViewById(R.id.lhint);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		
		/** 是否需要确认，2为确认，非2不需要确认 */
		book_confirm = pack.getBook_confirm();
		// Only a value of exactly 2 hides the hint row; any other value leaves it as laid out.
		if (book_confirm == 2) {
			lhint.setVisibility(View.GONE);
		}
		
		ll_fanyunbi = (LinearLayout) findViewById(R.id.ll_fanyunbi);
		tv_fanyunbi = (TextView) findViewById(R.id.tv_fanyunbi);
		// Shown only for a positive coupon value, scaled the same way as the prepay amount: 300
		// with 2 people displays 6.
		if(pack.getGiveCoupon() > 0){
			ll_fanyunbi.setVisibility(View.VISIBLE);
			tv_fanyunbi.setText(""+pack.getGiveCoupon() / 100 * peopleCount);
		}else{
			ll_fanyunbi.setVisibility(View.GONE);
		}
		
		
		this.tTitle.setText(getResources().getString(R.string.text_confirm_order));
		tPackageName.setText(pack.getPackage_name());
		tDate.setText(reachDate);
		tPersonCount.setText(peopleCount+getResources().getString(R.string.text_people));
		tMemberName.setText(memberName);
		tMobilePhone.setText(mobilePhone);
		// currentPrice is in whole currency units here, so 480 with 2 people shows ￥960, while the
		// submission and later pages use this price times 100.
		tAmount.setText("￥"+currentPrice*peopleCount);
		// The note row is shown either way; an empty note just gets the placeholder text.
		if(note.length()>0){
			tNote.setText(note);
			lNote.setVisibility(View.VISIBLE);
		}else{
			tNote.setText(getResources().getString(R.string.text_no_beizhu));
			lNote.setVisibility(View.VISIBLE);
		}
		
		// Agent id 114 shows the text_club_offical string in place of the agent's name.
		if(pack.getAgent_id()!=114){
			tAgent.setText(pack.getAgent_name());
		}else{
			tAgent.setText(getResources().getString(R.string.text_club_offical));
		}

		// 返回
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.back:
			finish();
			break;
		// 提交订单
		case R.id.ok:
			// Starts the submission identified by PACKAGE_ORDER_SUBMIT; the same code selects the
			// branch in doDataConnection and doProcessData.
			run(PACKAGE_ORDER_SUBMIT);
			break;
		// 刷新
		case R.id.refresh:
			// A retry re-arms the ok button, swaps the refresh button for the progress bar and
			// restarts the base connection task.
			ok.setOnClickListener(this);
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int behavior,Object... params) throws Exception {
		Order data = null;
		switch (behavior) {
		
		case PACKAGE_ORDER_SUBMIT:
			String session = UserManager.getSessionId(PackageConfirmActivity.this);
			int agent_id=pack.getAgent_id();
			// Strips separators from the current time and keeps characters 8 to 13. When
			// date2String gives yyyy-MM-dd HH:mm:ss, the digits are yyyyMMddHHmmss and this keeps
			// HHmmss.
			String display_teetime_time=DateUtil.date2String(new Date()).replace("-","").replace(":","").replace(" ","");
			display_teetime_time=display_teetime_time.substring(8,14);
			//订单支付方式
			int pay_type = pack.getPay_type();	
			//预付金额，默认为全款
			int prepay_amout = currentPrice * peopleCount * 100;	
			// Pay type 3 keeps the full amount. Types 2 and 4 use the package's prepay_amount per
			// person, which is already in hundredths, so 5000 for 3 people sends 15000.
			if(pay_type == 3){	//全部
				prepay_amout = currentPrice * peopleCount * 100;
			}
			//押金
			else if(pay_type == 2){
				prepay_amout = pack.getPrepay_amount() * peopleCount;
			}
			//部分预付
			else if(pay_type == 4){
				prepay_amout = pack.getPrepay_amount() * peopleCount;
			}
			int discount_id = 0;		//套餐优惠id
			int discount_amount = 0;	//折扣数量
			/*** 转换日期格式******* s */
			String teetime_date=reachDate.substring(0,4)+"-"+reachDate.substring(5,7)+"-"+reachDate.substring(8,10);
			/***********************e */
			int discount_price = 0;
			int item = 0;
			
			String coupon_code = "";
			// Being -1, this makes the last argument of the submission false.
			int now_vip_first_order = -1;
			
			GLog.e("PackageConfirmActivity", "doDataConnection.vip_first_order: is VIP = false");
			//提交套餐订单
			data=OrderService.orderSubmitUnionPay(session, teetime_date, "09:00", pack.getClub_id(), 0, peopleCount, prepay_amout, pay_type,display_teetime_time, agent_id,
					discount_id, memberName, mobilePhone, pack.getPackage_id(), specId, discount_amount, discount_price,coupon_code,item,"","","","",note, now_vip_first_order > 0);
			return data; 
		}
		return null;
	}

	@Override
	public void doProcessData(int behavior,Object... params) {
		switch (behavior) {
		case PACKAGE_ORDER_SUBMIT:
			Order order = (Order) params[1];
			//套餐订单：新订单(套餐全款)
			if (order.getOrder_state() == 1) { // 跳转到确认页
				Intent intent=new Intent(this,TeetimeResultActivity.class);
				Bundle bundle=new Bundle();
				OrderX ox=new OrderX();
				ox.setClub_id(app.getClubid());
				// The result page, like the payment page below, gets the price in cents.
				ox.setOrderx_price(currentPrice*100);
				ox.setMember_num(peopleCount);
				ox.setTeetime_time("9:30");
				ox.setTeetime_date(reachDate);
				ox.setCourse_name("");
				ox.setClub_name(pack.getPackage_name());
				ArrayList<OrderX> orderXs=new ArrayList<OrderX>();
				orderXs.add(ox);
				order.setOrder_x(orderXs);
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				intent.putExtras(bundle);
				startActivityForResult(intent, 10);
				//套餐订单：代缴费
			}else if (order.getOrder_state() == 5) { // 跳转到确认页
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("package_id",pack.getPackage_id());
				bundle.putInt("order_id",order.getOrder_id());
				bundle.putSerializable("order", order);
				intent.setClass(this, AgentResultActivity.class);
				intent.putExtras(bundle);
				intent.putExtras(bundle);
				startActivityForResult(intent, 10);
				//套餐订单：预付
			}else if (order.getOrder_state() == 6) {
				/**预付款页面*/
				
				Intent intent=new Intent(this,OrderPayActivity.class);
				Bundle bundle=new Bundle();
				OrderX orderX=new OrderX();
				orderX.setClub_id(app.getClubid());
				orderX.setOrderx_price(currentPrice*100);
				orderX.setMember_num(peopleCount);
				orderX.setTeetime_time("9:30");
				orderX.setTeetime_date(reachDate);
				orderX.setCourse_name("");
				orderX.setClub_name(pack.getPackage_name());
				
				order.setPackage_name(pack.getPackage_name());	//套餐名称
				
				ArrayList<OrderX> orderXs=new ArrayList<OrderX>();
				orderXs.add(orderX);
				order.setOrder_x(orderXs);
				order.setPackage_id(pack.getPackage_id());
				bundle.putSerializable("order", order);	//待付款order
				bundle.putBoolean("return_main", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			}
			break;
		}

	}

	@Override
	public void afterProcess(int behavior, Object... params) {
		super.afterProcess(behavior, params);
		// Hides the progress bar once the base class's post-processing has run.
		running.setVisibility(View.GONE);
	}

	@Override
	public void doProcessError(int behavior, String error) {
		super.doProcessError(behavior, error);
		ToastUtil.show(this,error);
		running.setVisibility(View.GONE);
		// Errors leave the refresh button visible so the submission can be retried.
		refresh.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 10:
		case 3:
			try {
				// Codes 10 and 3 both come from the screens started after submission; only
				// RESULT_OK closes this page and reports success upward.
				if (resultCode == RESULT_OK) {
					Intent data = new Intent();
					setResult(RESULT_OK, data);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
