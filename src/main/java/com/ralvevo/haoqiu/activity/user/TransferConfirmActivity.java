/*
 * Confirms a transfer of whole yuan from the signed-in user's deposit balance to the user passed
 * in as an intent extra. onCreate binds the views, then runs initView, initData, setListener and
 * setData in that order, and asks run for GET_DEPOSIT. The doDataConnection and doProcessData
 * overrides switch on each request id to fetch and apply results. The shared cap deposite starts
 * from a cached preference and is replaced by the server balance. Text watchers clamp the amount
 * to that cap and enable the confirm button only when both fields are filled. Confirming sends
 * USER_TRANSFER_ACCOUNT; success opens AccountHandleActivity, and any failure clears the password.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigInteger;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class TransferConfirmActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{
	private HeadImageLayout headImageLayout;
	private TextView tv_name;
	private EditText et_count;			//输入金额
	private View iv_clear_money;	//清除已输入金额
	private EditText et_password;		//输入密码
	private View iv_clear_password; //清除已经输入的密码
	private View tv_forget_password;	//忘记密码
	private ImageView back;			//返回按钮
	private TextView tv_ok;			//确认
	private TextView tTitle;
	/**
	 * Request ids passed to run and matched in doDataConnection, doProcessData and doProcessError.
	 */
	private final int USER_TRANSFER_ACCOUNT = 1;
	private final int GET_DEPOSIT = 2;
	private Button refresh;			//刷新按钮
	private View running;			//正在加载按钮框
	private RelativeLayout rlRoot;
	private Handler mHandler;
	private ScrollView scrollView;
	private int color_cccccc;
	private int color_ffffff;
	/**
	 * Largest amount the user may enter, in whole yuan; zero until initData reads the cached
	 * value.
	 */
	private int deposite = 0;
	private UserDetailBase userDetailBase;
	/**
	 * The UserDetailBase goes in as a Serializable extra under the same key that initData reads
	 * back.
	 */
	public static void startIntentActivity(Context context,UserDetailBase userDetailBase) {
		Intent intent = new Intent(context, TransferConfirmActivity.class);
		intent.putExtra("UserDetailBase", userDetailBase);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_confirm);
		back = (ImageView) findViewById(R.id.back);
		et_count = (EditText) findViewById(R.id.et_count);
		et_password = (EditText) findViewById(R.id.et_password);
		headImageLayout = (HeadImageLayout) findViewById(R.id.ll_photo);
		iv_clear_money = findViewById(R.id.iv_clear_money);
		iv_clear_password = findViewById(R.id.iv_clear_password);
		refresh = (Button) findViewById(R.id.refresh);
		rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		running = findViewById(R.id.running);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tTitle = (TextView) findViewById(R.id.center_text);
		tv_forget_password = findViewById(R.id.tv_forget_password);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		// Order matters: initData must fill userDetailBase and deposite before setData reads them,
		// and it runs before setListener, so a prefilled amount is not clamped by the watchers.
		initView();
		initData();
		setListener();
		setData();		
		running.setVisibility(View.VISIBLE);
		run(GET_DEPOSIT);
	}
	/**
	 * Only the balance is fetched again; the new intent's extras are not read.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		running.setVisibility(View.VISIBLE);
		run(GET_DEPOSIT);
	}
	private void setData(){
		headImageLayout.setHeadData(userDetailBase.getUser());
		// The shown name falls back from the phone name to the remark name to the display name.
		if (!StringUtils.isEmpty(userDetailBase.getName_phone())) {
			tv_name.setText(userDetailBase.getName_phone());
		}else if(!StringUtils.isEmpty(userDetailBase.getName_remark())) {
			tv_name.setText(userDetailBase.getName_remark());
		}else {
			tv_name.setText(userDetailBase.getDisplay_name());
		}
		// This hint uses the cached cap; doProcessData rebuilds it once the server balance
		// arrives.
		et_count.setHint(getResources().getString(R.string.text_most_can_transfer) + deposite + getResources().getString(R.string.text_yuan));
	}
	private void setListener() {
		back.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		/**
		 * 密码输入框焦点变化监听
		 */
		et_password.setOnFocusChangeListener(this);
		/**
		 * 输入金额文本变化监听
		 */
		et_count.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String amount = et_count.getText().toString();
				if (amount.isEmpty()) {
					iv_clear_money.setVisibility(View.GONE);
					setButton(0);
				}else {
					iv_clear_money.setVisibility(View.VISIBLE);
					if(et_password.getText().toString().isEmpty()){
						setButton(0);
					}else{
						setButton(1);
					}
					// BigInteger compares long digit strings without int overflow. With deposite
					// 50, typing 75 replaces the text with "50"; this re-enters onTextChanged,
					// where 50 is not above 50, so it stops. The cursor is then moved to the end.
					if(new BigInteger(amount).compareTo(BigInteger.valueOf(deposite)) > 0){
						et_count.setText(deposite+ "");
						et_count.setSelection(et_count.getText().toString().length());
					}
				}
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		/**
		 * 输入密码文本变化监听
		 */
		et_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String pwd = et_password.getText().toString();
				// A password shorter than six characters keeps the button disabled even when an
				// amount is present.
				if (pwd.isEmpty() || pwd.length() < 6) {					
					iv_clear_password.setVisibility(View.GONE);
					setButton(0);
				}else {
					iv_clear_password.setVisibility(View.VISIBLE);
					String amount = et_count.getText().toString();
					if(amount.isEmpty()){
						setButton(0);
					}else{
						setButton(1);
						// Re-clamps the amount once the password becomes long enough, in case the
						// cap dropped after the amount was typed.
						if(Integer.parseInt(amount) > deposite){
							et_count.setText(deposite+ "");
							et_count.setSelection(et_count.getText().toString().length());
						}
					}
				}
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				View rootView = rlRoot.getRootView();
				// The gap between the window's root height and rlRoot's height approximates the
				// soft keyboard's height.
				int rootInvisibleHeight = rootView.getHeight() - rlRoot.getHeight();
				// 判断可见高度降低了超过100个像素，就说明键盘弹了上来
				if (rootInvisibleHeight > 100) {				
					// The scroll is posted so it runs after the current layout pass, bringing the
					// lower fields into view above the keyboard.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (scrollView != null) {
								scrollView.smoothScrollTo(0, scrollView.getHeight());
							}
						}
					}, 1);
				}
			}
		});
	}
	/**
	 * 设置按钮是否可用
	 * @param enable		1表示可用,0表示不可用
	 */
	private void setButton(int enable){
		// Only 0 and 1 change the button; any other value leaves it as it is.
		switch (enable) {
		case 0:
			tv_ok.setBackgroundResource(R.drawable.round_e6e5eb_no_border);
			tv_ok.setTextColor(color_cccccc);
			tv_ok.setEnabled(false);
			break;
		case 1:
			tv_ok.setBackgroundResource(R.drawable.round_55c0ea_no_border);
			tv_ok.setTextColor(color_ffffff);
			tv_ok.setEnabled(true);
			break;
		default:
			break;
		}
	}
	private void initData() {
		mHandler = new Handler(Looper.getMainLooper());
		color_cccccc = ContextCompat.getColor(this, R.color.font_cccccc);
		color_ffffff = ContextCompat.getColor(this, R.color.white);
		// An optional "amount" extra prefills the field; no watcher is attached yet, so it is
		// neither clamped nor changes the button.
		Bundle bundle = getIntent().getExtras();
		if (bundle!= null) {
			userDetailBase = (UserDetailBase) bundle.getSerializable("UserDetailBase");
			et_count.setText(bundle.getString("amount"));
		}
		// The cached deposit serves as the cap until the GET_DEPOSIT response replaces it.
		deposite = SharedPreferencesUtils.getInt(this, "deposite");
		// An empty placeholder keeps setData and the transfer request from reading a null object.
		if (userDetailBase== null) {
			userDetailBase = new UserDetailBase();
		}
	}
	private void initView() {
		tTitle.setText(getResources().getString(R.string.text_confirm_transfer));
		back.setVisibility(View.VISIBLE);
		tv_ok.setEnabled(false);
		iv_clear_money.setOnClickListener(this);
		iv_clear_password.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
	}
	@Override
	public Object doDataConnection(int method, Object... param) throws Exception {
		Object apiObject = null;
		switch (method) {
		case USER_TRANSFER_ACCOUNT:{
			// Appending "00" turns yuan into hundredths, so "12" is sent as "1200". The password
			// is sent only as the MD5 of its bytes in the platform default charset.
			apiObject = UserService.endTransfer(UserManager.getSessionId(this.getApplicationContext()) , userDetailBase.getMobile_phone()
					, et_count.getText().toString() + "00", Md5Util.makeMd5Sum(et_password.getText().toString().getBytes()),userDetailBase.getMember_id());
			break;
		}
		case GET_DEPOSIT:{
			apiObject = OrderService.getDepositInfo(UserManager.getSessionId(this.getApplicationContext()) , 0);
			break;
		}
		default:
			break;
		}
		return apiObject;
	}
	@Override
	public void doProcessData(int method, Object... param) {
		switch (method) {
		case USER_TRANSFER_ACCOUNT:{
			// The result sits in param[1]; a false result does nothing here.
			boolean isSuccess = (Boolean) param[1];
			if (isSuccess) {
				Intent intent = new Intent(this,AccountHandleActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSuccess", true);
				bundle.putSerializable("userDetailBase", userDetailBase);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		}
		case GET_DEPOSIT:{
			DepositInfo deposit = (DepositInfo) param[1];
			if (deposit != null) {
				// The balance arrives in hundredths; integer division drops the remainder, so
				// 12345 gives a cap of 123.
				deposite = deposit.getDeposit_balance()/100;
				et_count.setHint(getResources().getString(R.string.text_most_can_transfer) + deposite + getResources().getString(R.string.text_yuan));
			}
			break;
		}
		default:
			break;
		}
	}
	@Override
	public void afterProcess(int method, Object... param) {
		// Hides the loading view after every request before the base class finishes its own
		// handling.
		running.setVisibility(View.GONE);
		super.afterProcess(method, param);
	}
	@Override
	public void doProcessError(int method, String errorMsg) {
		super.doProcessError(method, errorMsg);
		// Any transfer error is reported as a wrong password. Clearing the password field fires
		// its watcher, which disables the button.
		if (method == USER_TRANSFER_ACCOUNT) {
			ToastUtil.show(getResources().getString(R.string.text_password_error));
			et_password.setText("");
		}else {
			ToastUtil.show(errorMsg);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_clear_money:
			et_count.setText("");
			break;
		case R.id.iv_clear_password:
			et_password.setText("");
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.tv_forget_password:
			// Starts the password reset screen with an empty bundle.
			Intent intent = new Intent(this,ForgetPasswordActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_ok:
			run(USER_TRANSFER_ACCOUNT);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_password:
			// Runs on both gaining and losing focus. An amount of zero is cleared with a toast,
			// and leading zeros are stripped through Integer.valueOf, so "007" becomes "7".
			if (!et_count.getText().toString().trim().isEmpty() && Integer.parseInt(et_count.getText().toString().trim()) == 0) {
				et_count.setText("");
				ToastUtil.show("输入金额错误");
			}
			if (!et_count.getText().toString().trim().isEmpty() && et_count.getText().toString().trim().startsWith("0")) {
				et_count.setText(""+Integer.valueOf(et_count.getText().toString().trim()));
			}
			break;
		default:
			break;
		}
	}
}
