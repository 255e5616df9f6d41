/*
 * Lets the user withdraw part of the balance held in HaoQiuApplication, in units of one hundredth
 * of the displayed yuan. The amount is typed in whole yuan and multiplied by 100. It must be at
 * least 5000 units and no more than the balance read in onCreate before a confirmation dialog
 * calls run(USER_WITHDRAW). doDataConnection sends the amount, and a non-null result lowers the
 * application balance and shows a success dialog. That dialog returns RESULT_OK and closes the
 * screen.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.domain.user.Withdraw;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 提现
 *
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener{

	private static final int USER_WITHDRAW = 1;

	private HaoQiuApplication app;
	private TextView tTitle, tv_withdraw_hint, tv_deposit;
	private Button refresh;
	private EditText et_withdraw;
	private Button bt_withdraw;
	private ProgressBar running;
	/**
	 * Balance read once in onCreate; the over-balance check in onClick compares against this
	 * value.
	 */
	private int myDeposit;
	/**
	 * Amount sent by the last request, deducted from the application balance in doProcessData.
	 */
	private int withdraw_account;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund);
		handler = new MyHandler(this);
		
		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_withdraw));
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		running = (ProgressBar) findViewById(R.id.running);
		app = (HaoQiuApplication) getApplication();
		myDeposit = app.getMydeposit();
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		et_withdraw = (EditText) findViewById(R.id.et_withdraw);
		bt_withdraw = (Button) findViewById(R.id.bt_withdraw);
		bt_withdraw.setOnClickListener(this);
		tv_withdraw_hint = (TextView) findViewById(R.id.tv_withdraw_hint);
		tv_deposit = (TextView) findViewById(R.id.tv_deposit);
		// Integer division by 100, so a balance of 12345 shows ￥123.
		tv_deposit.setText("￥" + app.getMydeposit() / 100);
		tv_withdraw_hint.setOnClickListener(this);
		String content = getResources().getString(R.string.text_withdraw_tint);
		tv_withdraw_hint.setText(setSpanString(content, app.getSystemParam().getService_phone()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		// 提现
		case R.id.bt_withdraw:
			// Non-numeric input becomes 0 and fails the minimum check; "80" becomes 8000 and
			// passes if the balance allows it. The over-balance check runs first.
			int withdraw = StringUtils.stringToInt(et_withdraw.getText().toString(),0) * 100;
			if (withdraw > myDeposit) {
				AndroidUtils.errorHint(handler, et_withdraw, getResources().getString(R.string.text_withdraw_hint));
				et_withdraw.requestFocus();
				return;
			}
			// 5000 units is an entry of 50.
			if (withdraw < 5000) {
				AndroidUtils.errorHint(handler, et_withdraw, getResources().getString(R.string.text_withdraw_low_hint));
				et_withdraw.requestFocus();
				return;
			}
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
				
				@Override
				public void onSure() {
					run(USER_WITHDRAW);
					
				}
			}, R.string.text_confirm_withdraw, R.string.text_confirm, R.string.text_cancel);
			break;
			
		case R.id.tv_withdraw_hint:
			startActivity(new Intent(this, ServiceSystemActivity.class));
			break;
			
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int type, Object... param) throws Exception {
		switch (type) {
		case USER_WITHDRAW:
			// The field is parsed again when the request runs, and the value is kept in
			// withdraw_account for the balance update.
			withdraw_account = StringUtils.stringToInt(et_withdraw.getText().toString(),0) * 100;
			return UserService.withdraw(UserManager.getSessionId(this), withdraw_account);
		default:
			break;
		}
		return null;
	}

	@Override
	public void doProcessData(int type, Object... param) {
		switch (type) {
		case USER_WITHDRAW:
			Withdraw withdraw = (Withdraw) param[1];
			if (withdraw != null) {
				// Updates the application-wide balance so that other screens reading getMydeposit
				// see the deduction.
				int deposit = app.getMydeposit() - withdraw_account;
				app.setMydeposit(deposit);
				tv_deposit.setText("￥" + app.getMydeposit() / 100);
				toMain();
			}
			break;

		default:
			break;
		}
		// The spinner is hidden whether or not a result came back.
		running.setVisibility(View.GONE);
	}
	
	@Override
	public void doProcessError(int type, String msg) {
		super.doProcessError(type, msg);
		ToastUtil.show(this, msg);
		// Errors only show a toast here; the refresh button stays hidden.
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	/**
	 * 设置字符串里面的颜色部分
	 */
	private SpannableStringBuilder setSpanString(String content, String phone) {
		// Appends the phone after the text and colours only the phone's range: text of length 10
		// and a phone of length 11 colour 10 to 21. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
		// at either edge uncoloured.
		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
		mSpannableStringBuilder.append(content);
		int start = mSpannableStringBuilder.length();
		mSpannableStringBuilder.append(phone);
		int end = mSpannableStringBuilder.length();
		mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(6, 156, 216)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableStringBuilder;
	}
	
	private void toMain() {
		// Success dialog with no cancel button (0); confirming returns RESULT_OK to the caller and
		// closes the screen.
		DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
			
			@Override
			public void onSure() {
				setResult(RESULT_OK);
				finish();
			}
		}, R.string.text_withdraw_success_message, R.string.text_confirm, 0, R.string.text_withdraw_success);
	}
	
	/**
	 * Passed to AndroidUtils.errorHint; it clears the error on et_withdraw when it receives
	 * message 999. It runs on the main looper and holds the activity weakly, so a pending message
	 * does not keep a closed activity in memory.
	 */
	static class MyHandler extends Handler{
		WeakReference<RefundActivity> mActivity;
		
		MyHandler(RefundActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			RefundActivity refundActivity = mActivity.get();
			if (msg.what == 999 ) {
				if (refundActivity != null) {
					refundActivity.et_withdraw.setError(null);
				}
			}else {
				super.handleMessage(msg);
			}
		}
	}
}
