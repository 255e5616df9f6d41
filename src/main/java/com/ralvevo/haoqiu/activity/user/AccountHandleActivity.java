/*
 * Manages the deposit account: it shows the balance and the amount being refunded, and links to
 * recharge, transfer, withdrawal and the transaction list. Each onResume reloads the account from
 * OrderService. The first values come from intent extras in setData, and later ones from
 * GET_DEPOSIT results in doProcessData, which also stores the balance on the application object.
 * When the launching or a new intent sets isSuccess, onResume shows a dialog offering to open a
 * chat with the user in userDetailBase.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager.OnDialogListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * @ClassName: AccountHandleActivity
 * @Description: 预存款管理的界面
 */
public class AccountHandleActivity extends BaseActivity implements
		OnClickListener {
	private static final int GET_DEPOSIT = 1; // 获取预存款
	private ImageView back;
	private TextView tTitle;
	private View rl_recharge;
	private View rl_withdraw;
	private View rl_transfer;
	private Button refresh;
	private ProgressBar running;
	private Button left_ok; // 交易流水响应的id

	private TextView tv_deposit; // 用于显示预存款账户当前的余额
	private TextView tv_back; // 用于显示预存款账户当前退款中的金额

	/**
	 * Latest account snapshot, replaced by every successful GET_DEPOSIT and passed on to the
	 * transfer screen and the transaction list.
	 */
	private DepositInfo depositInfo;
	private HaoQiuApplication app; // 获取全局变量的预存款余额
	private boolean isSuccess = false; // 判断是不是刚转账成功

	private UserDetailBase userDetailBase;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_handle);
		back = (ImageView) findViewById(R.id.back);
		left_ok = (Button) findViewById(R.id.left_ok);
		refresh = (Button) findViewById(R.id.refresh);
		rl_recharge = findViewById(R.id.rl_recharge);
		rl_transfer = findViewById(R.id.rl_transfer);
		rl_withdraw = findViewById(R.id.rl_withdraw);
		running = (ProgressBar) findViewById(R.id.running);
		tTitle = (TextView) findViewById(R.id.center_text);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_deposit = (TextView) findViewById(R.id.tv_deposit);
		// Kept so that doProcessData can store the loaded balance on the application object.
		app = (HaoQiuApplication) getApplication();
		initView();
		setData();
		setListener();
	}

	private void initView() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch of this instance updates only the chat target and the success flag, and
		// getIntent() is not replaced. onResume follows onNewIntent, so it then shows the dialog
		// and reloads the balance. A null from getExtras() would throw here.
		userDetailBase = (UserDetailBase) intent.getExtras().getSerializable(
				"userDetailBase");
		isSuccess = intent.getExtras().getBoolean("isSuccess");
	}

	private void setData() {
		bundle = getIntent().getExtras();
		if (bundle != null) {
			depositInfo = (DepositInfo) bundle.getSerializable("depositInfo");
			userDetailBase = (UserDetailBase) bundle
					.getSerializable("userDetailBase");
			isSuccess = bundle.getBoolean("isSuccess");
		}

		if (null != depositInfo) {
			// Both amounts are shown divided by 100, and the refund amount gets a currency suffix
			// from resources.
			tv_deposit.setText(depositInfo.getDeposit_balance() / 100 + "");
			tv_back.setText((depositInfo.getDeposit_freeze_total() / 100)
					+ getResources().getString(R.string.text_yuan));
		}

		back.setVisibility(View.VISIBLE);
		left_ok.setText(R.string.text_in_out_detaile);
		left_ok.setVisibility(View.VISIBLE);
		tTitle.setText(getResources().getString(R.string.text_deposite_account));
	}

	private void setListener() {
		back.setOnClickListener(this);
		left_ok.setOnClickListener(this);
		rl_recharge.setOnClickListener(this);
		rl_transfer.setOnClickListener(this);
		rl_withdraw.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including back from recharge, transfer or
		// withdrawal, so the balance is fetched again each time.
		running.setVisibility(View.VISIBLE);
		run(GET_DEPOSIT);
		if (isSuccess) {
			transferSuccessDialog();
		}
	}

	/**
	 * @method 预存款转账成功弹出框
	 */
	private void transferSuccessDialog() {
		DialogManager.systemDialogShow(this, new OnDialogListener() {

			@Override
			public void onSure() {
				try {
					// Any exception while opening the chat, such as a null userDetailBase, is
					// caught and printed, which leaves the sure action with no effect.
					MessageChatActivity
							.startMessageChatActivity(context, userDetailBase
									.getIm_account(), userDetailBase
									.getDisplay_name(), userDetailBase
									.getMember_id(), userDetailBase
									.getHead_image());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				// Cancelling clears isSuccess so the next onResume does not show the dialog again.
				isSuccess = false;
			}

		}, R.string.text_message_transfer_dialog,
				R.string.text_give_message_to_ta, R.string.sure,
				R.string.text_recharge_account_success);
	}

	@Override
	public Object doDataConnection(int id, Object... params) throws Exception {
		Object result = null;
		switch (id) {
		case GET_DEPOSIT:
			result = OrderService.getDepositInfo(
					UserManager.getSessionId(getApplicationContext()), 1);
			break;
		}
		return result;
	}

	@Override
	public void doProcessData(int type, Object... params) {
		switch (type) {
		case GET_DEPOSIT:
			// The result object arrives in params[1]. The balance is written to the application
			// before the text views are updated.
			depositInfo = (DepositInfo) params[1];
			app.setMydeposit(depositInfo.getDeposit_balance());
			tv_deposit.setText((depositInfo.getDeposit_balance() / 100) + "");
			tv_back.setText((depositInfo.getDeposit_freeze_total() / 100)
					+ this.getResources().getString(R.string.text_yuan));
			break;
		}
	}

	@Override
	public void afterProcess(int id, Object... params) {
		// Hides the spinner and the retry button once a request has been processed.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		super.afterProcess(id, params);

	}

	@Override
	public void doProcessError(int id, String errorCode) {
		super.doProcessError(id, errorCode);
		ToastUtil.show(this, errorCode);
		// Shows the retry button, whose click re-runs the connection task directly rather than
		// through run.
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.left_ok: // 点击交易流水的地方
			if (depositInfo == null) {
				break;
			}
			intent = new Intent(this, AccountConsumeActivity.class);
			intent.putExtra("consume_type", 2); // 传入值为2就是保证金的消费流水
			// depositInfo is null until the first load succeeds if no extra was passed, and
			// tapping before then does nothing here but throws in the transfer and withdraw cases.
			intent.putExtra("total", depositInfo.getDeposit_balance() / 100);
			intent.putExtra("return_back",
					depositInfo.getDeposit_freeze_total() / 100);
			startActivity(intent);
			break;
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.rl_recharge:
			intent = new Intent(this, RechargeActivity.class);
			// Request code 1 here and 3 for withdrawal; on return, onResume refreshes the balance.
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_transfer: // 转账的点击事件

			// A transfer needs a positive balance; a zero or negative balance shows a toast
			// instead of opening the transfer screen.
			if (depositInfo.getDeposit_balance() <= 0) {
				ToastUtil.show(this, getResources().getString(R.string.text_deposite_no_avalable));
			} else {
				intent = new Intent(this, TransferToFriendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("depositInfo", depositInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}

			break;
		case R.id.rl_withdraw:

			// A withdrawal needs a raw balance of at least 5000, which is 50 after the division by
			// 100 used on screen; e.g. 4999 is refused with a toast.
			if (depositInfo.getDeposit_balance() < 5000) {
				ToastUtil.show(this, getResources().getString(R.string.text_get_account_limit));
			} else {
				intent = new Intent(this, RefundActivity.class);
				startActivityForResult(intent, 3);
			}
			break;
		default:
			break;
		}
	}
}
