/*
 * Confirms the purchase of a coach's teaching product and starts payment. onCreate shows the
 * product and coach from the "product" and "coach" extras. The confirm button submits the order
 * through run(TEACHING_ORDER_SUBMIT), whose result comes back to doProcessData, or first sends a
 * logged-out user to login (request 2) and submits after a successful return. A returned order
 * opens the pay screen (request 1). A successful payment passes RESULT_OK back and closes this
 * screen, while another outcome or an error re-enables the button so the user can retry.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductList;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CoachConfirmActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request id shared by run, doDataConnection and doProcessData to tell this call apart.
	 */
	private static final int TEACHING_ORDER_SUBMIT = 3;
	private TextView tv_title;
	private ImageView back;
	private RoundImageView iv_head_image;
	private TextView tv_product_name;
	private TextView tv_nick_name;
	private TextView tv_total_price;
	private Button bt_confirm;
	private ProgressBar running;
	private Button refresh;
	private ProductList pl;
	private TextView tv_course_num;
	private Coach coach;
	private TextView tv_yunbi_book ,tv_yunbi_des;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_confirm);
		pl = (ProductList) getIntent().getExtras().getSerializable("product");
		coach =  (Coach) getIntent().getExtras().getSerializable("coach");
		tv_title = (TextView)findViewById(R.id.center_text);
		back = (ImageView)findViewById(R.id.back);
		iv_head_image = (RoundImageView)findViewById(R.id.iv_head_image);
		tv_product_name = (TextView)findViewById(R.id.tv_product_name);
		tv_nick_name = (TextView)findViewById(R.id.tv_nick_name);
		tv_total_price = (TextView)findViewById(R.id.tv_total_price);
		bt_confirm = (Button)findViewById(R.id.bt_confirm);
		running = (ProgressBar)findViewById(R.id.running);
		refresh = (Button)findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		tv_course_num = (TextView)findViewById(R.id.tv_course_num);
		tv_title.setText(getResources().getString(R.string.text_confirm_order));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);
		tv_yunbi_book = (TextView)findViewById(R.id.tv_yunbi_book);
		tv_yunbi_des = (TextView)findViewById(R.id.tv_yunbi_des);
		// giveCoupon is divided by 100 with integer division, so 250 shows as 2 and anything under
		// 100 shows as 0. At zero or below, both lines are hidden.
		if(pl.getGiveCoupon() <= 0){
			tv_yunbi_book.setVisibility(View.GONE);
			tv_yunbi_des.setVisibility(View.GONE);
		}else{
			tv_yunbi_book.setText(getResources().getString(R.string.text_yunbi_book_3) + pl.getGiveCoupon() / 100);
			tv_yunbi_book.setVisibility(View.VISIBLE);
			tv_yunbi_des.setVisibility(View.VISIBLE);
		}
		// The description is filled even when hidden, using the same whole-unit value.
		tv_yunbi_des.setText(getResources().getString(R.string.text_yunbi_book_2,pl.getGiveCoupon() / 100));
		
		// An empty head image URL falls back to a built-in picture.
		if(StringUtils.isEmpty(coach.getHead_image())) {
			iv_head_image.setBackgroundResource(R.mipmap.ic_default_temp_image_yungao);
		} else {
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, coach.getHead_image());
		}
		iv_head_image.setOnClickListener(this);
		tv_course_num.setText(getResources().getString(R.string.text_buy_teaching_class_num, pl.getClass_hour()));
		tv_nick_name.setText(coach.getNick_name());
		tv_product_name.setText(pl.getProduct_name());
		// The price is in cents and shown in yuan with its fraction, so 12999 shows as ￥129.99.
		tv_total_price.setText("￥"+StringUtils.yuan(pl.getSelling_price()));
        // The button starts enabled and is turned off only while a submission or payment is under
        // way.
        bt_confirm.setEnabled(true);
	}
	
	@Override
	public Object doDataConnection(int what, Object... obj) throws Exception {
		// The submit call runs only when both extras were read; otherwise null is returned.
		if(what == TEACHING_ORDER_SUBMIT){
			if(pl != null && coach != null){
				return CoachService.teachingOrderSubmit(UserManager.getSessionId(this), 0, pl.getProduct_id(), coach.getCoach_id(), UserManager.getPhoneNum(this), "", "");
			}
		}
		
		return null;
	}

	@Override
	public void doProcessData(int what, Object... obj) {
		if(what == TEACHING_ORDER_SUBMIT){
            running.setVisibility(View.GONE);
			// The order is read from the second element of obj.
			ProductOrder order = (ProductOrder) obj[1];
			// The button stays off while the pay screen opens for this order.
			bt_confirm.setEnabled(order == null);
			if(order != null){
				Intent intent = new Intent(this, OrderPayActivity.class);
				Bundle bundle = new Bundle();
				// The class hour count is copied from the product onto the order before the order
				// goes to the pay screen.
				order.setClass_hour(pl.getClass_hour());
				bundle.putSerializable("productOrder", order);
	            bundle.putBoolean("return_main", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public void doProcessError(int what, String errorCode) {
		super.doProcessError(what, errorCode);
        running.setVisibility(View.GONE);
        bt_confirm.setEnabled(true);
		// The error code string itself is what the user sees.
		ToastUtil.show(this, errorCode);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.iv_head_image:
			Intent intent = new Intent(this, CoachDetailActivity.class);
			intent.putExtra("coach_id", coach.getCoach_id());
			startActivity(intent);
			break;
		case R.id.bt_confirm:
			if(UserManager.isLogin(this)){
				running.setVisibility(View.VISIBLE);
				// Disabling the button and showing the spinner before run stops a second tap from
				// submitting a duplicate order while the first is in flight.
				bt_confirm.setEnabled(false);
				run(TEACHING_ORDER_SUBMIT);
			}else{
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, 2);
			}
			break;
		}
		
	}
	
	/**
	 * Request 1 is the pay screen and request 2 is the login screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			if(resultCode == RESULT_OK){
				// Passing RESULT_OK up lets whoever started this screen for a result see that the
				// purchase finished.
				setResult(RESULT_OK);
				finish();
			}else{
				// Payment was cancelled or failed, so the order screen stays and the button can be
				// used again.
				bt_confirm.setEnabled(true);
			}
			break;
		case 2:
			if(resultCode == RESULT_OK){
				running.setVisibility(View.VISIBLE);
				// After login, the submit starts at once without a second tap on confirm.
				run(TEACHING_ORDER_SUBMIT);
			}
			break;
		}
	}
}
