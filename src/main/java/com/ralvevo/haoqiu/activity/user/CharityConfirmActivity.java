/*
 * Confirms a donation whose amount in cents and description arrive as intent extras. The user
 * enters a name or ticks anonymous, can edit the note in DescriptionActivity (request 1), and must
 * be logged in before CHARITY_DONATE is handed to run. doDataConnection sends the donation through
 * UserService and stores the returned transaction id. doProcessData then opens
 * CharityCertificateActivity (request 5), and an OK result from it makes this screen return
 * RESULT_OK and finish. The OK button is disabled on submit and re-enabled on validation failure,
 * success, error or resume.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.CharityUnionPay;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CharityConfirmActivity extends BaseActivity implements View.OnClickListener {
	private Button ok, refresh;
	private TextView tTitle, tDescription, tMoney;
	private EditText tName;
	private CheckBox cAnony;
	private RelativeLayout lDescription;
	private Bundle bundle;
	private String description, name;
	/**
	 * money is in cents, as CharityWebActivity multiplies the yuan amount by 100; tranId is set
	 * from the charityDonate result and sent back by END_CHARITY_DONATE.
	 */
	private int money = 0, tranId = 0;
	/**
	 * Action IDs handed to run and matched again in doDataConnection, doProcessData and
	 * afterProcess.
	 */
	private static final int CHARITY_DONATE = 1, END_CHARITY_DONATE = 2;
	/**
	 * afterProcess opens the certificate for END_CHARITY_DONATE only when this equals 0.
	 */
	private int status = 2;// 捐款状态
	private ProgressBar running;
	/**
	 * Sent unchanged as the last argument of charityDonate.
	 */
	private String delay_pay="1" ;
	/**
	 * Given to AndroidUtils.errorHint; MyHandler clears the name field's error when it receives
	 * message 999.
	 */
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charity_donation_confirm);
		// Created before any click can reach errorHint, which posts to this handler.
		handler=new MyHandler(this);
		tTitle = (TextView) findViewById(R.id.center_text);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		// The caller must supply extras, since a null bundle would fail on the next line; a
		// missing "money" reads as 0.
		bundle = getIntent().getExtras();
		description = bundle.getString("description");
		money = bundle.getInt("money");
		name = "";
		tTitle.setText(getResources().getString(R.string.text_donate_love));
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tMoney = (TextView) findViewById(R.id.tMoney);
		tName = (EditText) findViewById(R.id.tName);
		cAnony = (CheckBox) findViewById(R.id.cAnony);
		tDescription = (TextView) findViewById(R.id.tDescription);
		lDescription = (RelativeLayout) findViewById(R.id.lDescription);
		lDescription.setOnClickListener(this);
		ok = (Button) findViewById(R.id.ok);
		cAnony.setOnClickListener(this);
		ok.setOnClickListener(this);
		if (description != null && description.length() > 0) {
			tDescription.setText(description);
		}
		// Integer division drops the cents, so 5000 shows "￥50" and 5099 would also show "￥50".
		tMoney.setText("￥" + (money / 100));
		refresh.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the button after the login branch of onClick, which disables it and returns
		// without re-enabling.
		ok.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.back:
			finish();
			break;
		// 匿名捐助
		case R.id.cAnony:
			// Anonymous clears and locks the name field, so the name sent to charityDonate is
			// empty; unchecking restores the hint, focus and editing.
			if (cAnony.isChecked()) {
				tName.setText("");
				tName.setHint(getResources().getString(R.string.text_niming_donate));
				tName.setFocusableInTouchMode(false);
				tName.setEnabled(false);
				tName.clearFocus();
			} else {
				tName.setHint(getResources().getString(R.string.text_donate_input_name_hint));
				tName.setFocusableInTouchMode(true);
				tName.requestFocus();
				tName.setEnabled(true);
			}
			break;
		case R.id.lDescription:
			// The current note goes out under "note", and the edited text returns through
			// onActivityResult with request 1.
			Intent intent = new Intent(this, DescriptionActivity.class);
			String description = tDescription.getText().toString();
			Bundle bundle = new Bundle();
			bundle.putString("note", description);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			break;
		// 确认
		case R.id.ok: {
			// Disabled at once to block double submits; each exit path below, or a later callback,
			// makes it clickable again.
			ok.setClickable(false);
			// A name is required unless anonymous is ticked; trim makes whitespace-only input
			// count as empty.
			if (!cAnony.isChecked() && StringUtils.isEmpty(tName.getText().toString().trim())) {
				AndroidUtils.errorHint(handler, tName, getResources().getString(R.string.text_niming_donate_hint));
				ok.setClickable(true);
				return;
			}
			// With no login, LoginActivity opens as request 2, which onActivityResult ignores, so
			// the user taps OK again afterwards.
			if (!UserManager.isLogin(this)) {
				Intent loginIntent = new Intent();
				loginIntent.setClass(this, LoginActivity.class);
				startActivityForResult(loginIntent, 2);
				return;
			}
			run(CHARITY_DONATE);
		}
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Shows progress and asks the inherited mConnectionTask to connect again after an
			// error revealed the refresh button.
			mConnectionTask.connection();
			break;
		default:
			break;
		}

	}

	@Override
	public Object doDataConnection(int actionID, Object... param) throws Exception {
		Object obj = null;
		switch (actionID) {
		case CHARITY_DONATE: {
			long seed = new Date().getTime();
			// Strips the separators from the formatted date and keeps the six characters at
			// indexes 8 to 13; a stripped string shorter than 14 characters would throw.
			String trantime = DateUtil.date2String(new Date(seed)).replace("-", "").replace(":", "").replace(" ", "").substring(8, 14);
			// The amount is sent in cents as a string, together with the typed name, the shown
			// note and delay_pay.
			obj = UserService.charityDonate(UserManager.getSessionId(this), String.valueOf(money), trantime, tName.getText().toString(),
					tDescription.getText().toString(), delay_pay);
			// The result must be a CharityUnionPay; its transaction id is kept for
			// END_CHARITY_DONATE.
			tranId = ((CharityUnionPay) obj).getTran_id();
		}
			break;
		case END_CHARITY_DONATE:
			// param[0] carries the extra value sent to charityEndDonate; this branch returns null.
			UserService.charityEndDonate(UserManager.getSessionId(this), String.valueOf(tranId), String.valueOf(param[0]));// 结束捐款
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int actionID, Object... param) {
		running.setVisibility(View.GONE);
		switch (actionID) {
		case CHARITY_DONATE: {
			// A null CharityUnionPay returns early and leaves OK unclickable until the next
			// resume.
			CharityUnionPay unionPay = (CharityUnionPay) param[1];
			if (unionPay == null) {
				return;
			}
			// The certificate shows the typed name, or the member label when the name is empty or
			// anonymous is ticked.
			if (!StringUtils.isEmpty(tName.getText().toString()) && !cAnony.isChecked()) {
				name = tName.getText().toString();
			} else {
				name = getResources().getString(R.string.text_yungao_member);
			}
			Intent unionIntent = new Intent(this, CharityCertificateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putInt("money", money);
			bundle.putString("description", tDescription.getText().toString());
			unionIntent.putExtras(bundle);
			// Request 5: an OK result from the certificate also finishes this screen in
			// onActivityResult.
			startActivityForResult(unionIntent, 5);
			ok.setClickable(true);
		}
			break;
		default:
			break;
		}
	}

	public void afterProcess(int actionID, Object... param) {
		super.afterProcess(actionID, param);
		running.setVisibility(View.GONE);
		switch (actionID) {
		case END_CHARITY_DONATE:
			// Any status other than 0 only re-enables OK; the bundle built below carries no
			// description, unlike the one built in doProcessData.
			if (status != 0) {
				ok.setClickable(true);
				break;
			}
			if (!StringUtils.isEmpty(tName.getText().toString()) && !cAnony.isChecked()) {
				name = tName.getText().toString();
			} else {
				name = getResources().getString(R.string.text_yungao_member);
			}
			Intent intent = new Intent(this, CharityCertificateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putInt("money", money);
			intent.putExtras(bundle);
			startActivityForResult(intent, 5);
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int actionID, String msg) {
		// Errors show the message, swap progress for the refresh button and re-enable OK so the
		// user can retry.
		super.doProcessError(actionID, msg);
		ToastUtil.show(this, msg);
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
		ok.setClickable(true);
	}

	/**
	 * Static, and holding only a weak reference, so queued messages do not keep a finished
	 * activity in memory; it runs on the main looper.
	 */
	static class MyHandler extends Handler {
		WeakReference<CharityConfirmActivity> mActivity;

		MyHandler(CharityConfirmActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CharityConfirmActivity theActivity = mActivity.get();
			int what = msg.what;
			switch (what) {
				// 清除输入框的错误提示
				case 999:
					// The activity may already have been collected, in which case the message is
					// dropped.
					if (theActivity != null) {
						theActivity.tName.setError(null);
					}
					break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request 1 returns the edited note under "note" and replaces the shown
				// description.
				String description = data.getStringExtra("note");
				tDescription.setText(description);
				break;
			case 5:
				if (resultCode == RESULT_OK) {
					// Passes success on to the caller, which for CharityWebActivity finishes that
					// screen as well.
					setResult(RESULT_OK, new Intent());
					finish();
				}
				break;
			default:
				break;
			}
		}
	}
}
