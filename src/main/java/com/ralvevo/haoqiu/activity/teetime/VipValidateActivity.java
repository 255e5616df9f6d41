/*
 * Lets the user submit a club membership card number and a name for verification. Before any
 * request, both fields must be non-empty; the first empty one gets an error hint through
 * AndroidUtils.errorHint, which is given MyHandler, and that handler clears both errors on message
 * 999. A valid form starts ADD_VIP through mConnectionTask. doDataConnection then sends the inputs
 * with TeetimeService.addVip, and doProcessData reads the FlagResponse. On success the club is
 * stored in the application with vip_status 1, and the screen returns RESULT_OK carrying
 * vip_status 1.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * vip验证
 * 
 * 
 */

public class VipValidateActivity extends BaseActivity implements View.OnClickListener {
	private EditText eCard; // 会员卡号
	private EditText eName; // 姓名
	private TextView tTitle; // 标题
	private Button bAddVip; // 提交
	private Button refresh;
	private ImageView iPhone;
	/**
	 * The serviceID shared by mConnectionTask, doDataConnection and doProcessData for the
	 * verification request.
	 */
	private static final int ADD_VIP = 6;
	private ProgressBar running;
	private String clubPhone;
	private int club_id;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The handler exists before any click can trigger an error hint that uses it.
		handler = new MyHandler(this);
		super.onCreate(savedInstanceState);
		// app, the inherited field, is set to the application here; it supplies the club name for
		// the title and the club id for the request.
		app = (HaoQiuApplication) this.getApplication();
		setContentView(R.layout.vip_validate);
		tTitle = (TextView) findViewById(R.id.center_text);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		refresh.setOnClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		// The intent must carry extras, because getExtras() is dereferenced directly.
		clubPhone = getIntent().getExtras().getString("clubPhone");
		club_id = getIntent().getExtras().getInt("club_id");
		eCard = (EditText) findViewById(R.id.eCard);
		eName = (EditText) findViewById(R.id.eName);
		bAddVip = (Button) findViewById(R.id.bAddVip);
		iPhone = (ImageView) findViewById(R.id.iPhone);
		bAddVip.setOnClickListener(this);
		iPhone.setOnClickListener(this);
		tTitle.setText(app.getClubname());
		// Titles longer than 6 characters are shrunk to size 15.
		if (tTitle.getText().toString().length() > 6) {
			tTitle.setTextSize(15);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iPhone:
			// A null or blank number means no call is offered. The "club has no phone set" string
			// is shown instead.
			if (clubPhone == null || "".equals(clubPhone.trim())) {
				ToastUtil.show(VipValidateActivity.this, getResources().getString(R.string.text_club_un_set_phone));

			} else {
				// The call only starts after the user confirms. ACTION_CALL dials directly and
				// needs the CALL_PHONE permission.
				DialogManager.systemDialogShow(VipValidateActivity.this, new DialogManager.OnDialogListener() {

					@Override
					public void onSure() {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clubPhone));
						startActivity(intent);
					}
				}, R.string.text_if_call_phone, R.string.text_confirm, R.string.text_cancel, R.string.text_tint);
			}
			break;
		case R.id.bAddVip:
			// The card is checked before the name, so only one field is flagged at a time.
			if (StringUtils.isEmpty(eCard.getText().toString())) {
				AndroidUtils.errorHint(handler, eCard, getResources().getString(R.string.text_vip_no_hint));


			} else if (StringUtils.isEmpty(eName.getText().toString())) {
				AndroidUtils.errorHint(handler, eName, getResources().getString(R.string.text_vip_name_hint));
			} else {
				// The progress bar stays visible until doProcessData or doProcessError hides it.
				running.setVisibility(View.VISIBLE);
				mConnectionTask.setConnectionType(ADD_VIP, this);
				mConnectionTask.connection();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	public Object doDataConnection(int serviceID, Object... obj) throws Exception {
		switch (serviceID) {
		case ADD_VIP:
			// The field values are read when the request runs, and the club id comes from app, not
			// from the club_id extra.
			return TeetimeService.addVip(UserManager.getSessionId(VipValidateActivity.this), app.getClubid(), eCard.getText().toString(), eName.getText().toString());
		default:
			break;
		}
		return null;
	}

	@Override
	public void doProcessData(int serviceID, Object... obj) {
		running.setVisibility(View.GONE);
		switch (serviceID) {
		case ADD_VIP:
			FlagResponse flag = (FlagResponse) obj[1];
			// On success the club is recorded locally as pending verification before the result
			// goes back to the caller.
			if (flag.isSuccess()) {
				ToastUtil.show(VipValidateActivity.this,"验证信息发送成功，球会通过验证以后，会发送短信通知您。");
				Club club = new Club();
				// app.getClubid() is parsed with Integer.valueOf, so it must hold a decimal
				// integer.
				club.setClub_id(Integer.valueOf(app.getClubid()));
				club.setVip_status(1);
				app.addVipClub(club);
				Intent data = new Intent();
				data.putExtra("vip_status", 1);
				setResult(RESULT_OK, data);
				finish();
			} else {
				// On failure the server's error message is shown and the screen stays open so the
				// input can be corrected.
				ToastUtil.show(VipValidateActivity.this, flag.getErrormessage());
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Shows the error and hides both the refresh button and the progress bar.
	 */
	public void doProcessError(int serviceID, String errorMsg) {
		super.doProcessError(serviceID, errorMsg);
		ToastUtil.show(VipValidateActivity.this, errorMsg);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);

	}

	/**
	 * Static and holding only a WeakReference, so queued messages do not keep a finished activity
	 * alive. It is bound to the main looper, so its handling runs on the UI thread.
	 */
	static class MyHandler extends Handler {
		WeakReference<VipValidateActivity> mActivity;

		MyHandler(VipValidateActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<VipValidateActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may already have been collected; messages are then ignored.
			VipValidateActivity activity = mActivity.get();
			// 清除输入框的错误提示
			if (activity != null && msg.what == 999) {
				activity.eCard.setError(null);
				activity.eName.setError(null);
			}
		}
	}


}
