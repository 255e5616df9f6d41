/*
 * Settings screen for the signed-in user. On creation it binds the views, then fills them from
 * stored preferences: search scope, the no-disturb switch and the mobile-search flag. It also
 * shows the size of the cache folders and starts a version check. Network work runs by task id,
 * with doDataConnection fetching, then doProcessData and afterProcess updating the screen; a
 * finished version check chains a switch-info request when the user is logged in. Logout goes from
 * a confirmation dialog to the logout task, whose afterProcess clears user, app, cache and IM
 * state and closes the screen.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.CouponRefreshEvent;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.commodity.GolfDeliveryAddressActivity;
import com.ralvevo.haoqiu.activity.commodity.SuggestionActivity;
import com.ralvevo.haoqiu.activity.common.PushSetActivity;
import com.ralvevo.haoqiu.activity.friends.BlackListActivity;
import com.ralvevo.haoqiu.activity.homeupdate.event.HomeFollowDataEvent;
import com.ralvevo.haoqiu.activity.questions.event.UploadStopEvent;
import com.ralvevo.haoqiu.activity.questions.service.UploadingDataEntity;
import com.ralvevo.haoqiu.domain.user.UserSwitch;
import com.ralvevo.haoqiu.domain.user.Version;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UpdateManager;
import com.ralvevo.haoqiu.util.VideoTrimUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.alibaba.fastjson.JSON;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function:类说明：(APP设置界面)
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener,OnSelectNumListener {
	private static final Logger log = LoggerFactory.getLogger(MoreActivity.class);
	private static final String TAG = "MoreActivity";
	private Version version;
	private RelativeLayout rlAddress; // 地址
	private RelativeLayout rlBoundCount; // 账户绑定

	RelativeLayout rlChatMe;
	TextView tvChatMe;
	RelativeLayout rlSeeMyHigh;
	TextView tvSeeMyHigh;
	private RelativeLayout rlClear;
	private RelativeLayout rlUPgrade;
	private ImageView tvUpgrade;
	private TextView tvTitle;
	private ImageView back;
	private TextView tvShield;
	private TextView tvBlack;
	// 退出账号
	private Button exist;
	// 更新字段
	private static final int GET_VERSION = 1;
	// 注销账户
	private final static int CONNECTION_TYPE_LOGOUT = 2;
	/**
	 * Task ids shared by doDataConnection, doProcessData and afterProcess. USER_SWITCH_INFO is
	 * also the request code for LoginActivity; a successful login under it opens PushSetActivity
	 * from onActivityResult.
	 */
	private final int USER_SWITCH_INFO = 4;
	private final int TO_SETTRABLEACTIVITY = 5;
	private final int CANSEARCHBYMOBILE = 6;
	// 修改密码
	private RelativeLayout rlEditPwd;

	private TextView tvCashSize;

	private CheckBox cbBanSearchByMobile;
	/**
	 * Holds 0 or 1. The checkbox listener sets it before CANSEARCHBYMOBILE runs, because
	 * doDataConnection reads this field when it sends. Any other stored value leaves the checkbox
	 * untouched in initData.
	 */
	private int canSearchByMobile;
	private TextView tvMsgSet;
	private ProgressBar running;
	private Button refresh;
	/**
	 * Read from the "main" extra. When false, afterProcess sends the logout broadcast before
	 * finishing.
	 */
	private boolean main;// 是否来自主界面
	private Intent intent;

	/**
	 * Kept so that a second tap on the exit button, while this dialog is up or its inner dialog is
	 * null, returns without building another one.
	 */
	private TwoButtonTipDialog mExitUploadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		back = (ImageView) findViewById(R.id.back);
		cbBanSearchByMobile = (CheckBox) findViewById(R.id.cb_canSearchByMobile);
		exist = (Button) findViewById(R.id.exist);
		refresh = (Button) findViewById(R.id.refresh);
		rl_no_trable = findViewById(R.id.rl_no_trable);

		rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
		rlBoundCount = (RelativeLayout) findViewById(R.id.rl_bound_count);

		rlChatMe = (RelativeLayout) findViewById(R.id.rl_chat_me);
		rlClear = (RelativeLayout) findViewById(R.id.rl_clear_cash);
		rlEditPwd = (RelativeLayout) findViewById(R.id.rl_edit_password);
		rlScope = (RelativeLayout) findViewById(R.id.lScope);
		rlSeeMyHigh = (RelativeLayout) findViewById(R.id.rl_see_my_high);
		rlUPgrade = (RelativeLayout) findViewById(R.id.lUpgrade);
		running = (ProgressBar) findViewById(R.id.running);
		tv_about = (TextView) findViewById(R.id.tv_about);
		tv_evaluate_us = findViewById(R.id.tv_evaluate_us);
		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		tv_golf_phone = (TextView) findViewById(R.id.tv_service_phone);
		tv_no_trable = (TextView) findViewById(R.id.tv_no_trable);
		tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
		tv_zhuxiao = (TextView) findViewById(R.id.tv_zhuxiao);
		tvBlack = (TextView) findViewById(R.id.tv_black_list);
		tvCashSize = (TextView) findViewById(R.id.tv_cash_size);

		tvChatMe = (TextView) findViewById(R.id.tv_chat_me);
		tvMsgSet = (TextView) findViewById(R.id.tv_push_set);
		tvScope = (TextView) findViewById(R.id.tScope);
		tvSeeMyHigh = (TextView) findViewById(R.id.tv_see_my_high);
		tvShield = (TextView) findViewById(R.id.tv_shield_list);
		tvTitle = (TextView) findViewById(R.id.center_text);
		tvUpgrade = (ImageView) findViewById(R.id.tUpgrade);
		// Registered here and unregistered in onDestroy, so events reach this screen only while it
		// exists.
		EventBus.getDefault().register(this);
		// initUI, initData and initEvents all use the views bound above, so they must run after
		// the findViewById calls.
		initUI();
		initData();
		initEvents();

		// The version check starts at every creation. Its afterProcess branch then requests switch
		// info, so the privacy labels load only after this task ends.
		mConnectionTask.setConnectionType(GET_VERSION, this);
		mConnectionTask.connection();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	private void initUI() {
		tvTitle.setText(getResources().getString(R.string.text_setting));
		back.setVisibility(View.VISIBLE);
		// The exit button is shown and given a listener only for a logged-in user; otherwise it is
		// hidden and has no listener.
		if (UserManager.isLogin(this)) {
			exist.setVisibility(View.VISIBLE);
			exist.setOnClickListener(this);
		} else {
			exist.setVisibility(View.GONE);
		}
	}

	private void initData() {
		canSearchByMobile = SharedPreferencesManager.getIntByKey(this, "canSearchByMobile");
		// requireNonNull makes extras on the launching intent a precondition: with no extras,
		// creation throws a NullPointerException.
		main = Objects.requireNonNull(getIntent().getExtras()).getBoolean("main");
		String scope = SharedPreferencesManager.getStringByKey(this, "scope");
		switch_no_disturbing = SharedPreferencesManager.getIntByKey(this, "switch_no_disturbing");
		setDistrableOnOrOff();
		// With no stored scope, "100" plus the unit string is shown and saved. selectedScope stays
		// "", so the scope picker later starts at index 2 unless an array entry equals "".
		if (StringUtils.isEmpty(scope)) {
			tvScope.setText("100" + getResources().getString(R.string.text_gl));
			SharedPreferencesManager.saveStringByKey(this, "scope", "100" + getResources().getString(R.string.text_gl));
		} else {
			selectedScope=scope;
			// A space is added only for display; the saved value and selectedScope keep no
			// trailing space, so they can still match entries of the scope array.
			tvScope.setText(scope + " ");
		}

		setFileSize();
		if (canSearchByMobile == 0) {
			cbBanSearchByMobile.setChecked(false);
		} else if (canSearchByMobile == 1) {
			cbBanSearchByMobile.setChecked(true);
		}
	}

	private void setDistrableOnOrOff() {
		// -1 and 0 both show off and 1 shows on. Any other value leaves the label as it was.
		if (switch_no_disturbing == -1 || switch_no_disturbing == 0) {
			tv_no_trable.setText(R.string.text_switch_off);
		} else if (switch_no_disturbing == 1) {
			tv_no_trable.setText(R.string.text_switch_on);
		}
	}

	private void initEvents() {
		back.setOnClickListener(this);
		rlScope.setOnClickListener(this);
		rlUPgrade.setOnClickListener(this);
		tv_feedback.setOnClickListener(this);
		tv_about.setOnClickListener(this);

		tv_yinsi.setOnClickListener(this);
		tv_zhuxiao.setOnClickListener(this);
		tv_golf_phone.setOnClickListener(this);
		rlBoundCount.setOnClickListener(this);
		rlEditPwd.setOnClickListener(this);
		rlClear.setOnClickListener(this);
		tvMsgSet.setOnClickListener(this);
		tvBlack.setOnClickListener(this);
		tvShield.setOnClickListener(this);
		rlAddress.setOnClickListener(this);
		rl_no_trable.setOnClickListener(this);
		tv_evaluate_us.setOnClickListener(this);
		rlChatMe.setOnClickListener(this);
		rlSeeMyHigh.setOnClickListener(this);

		// A logged-in user's toggle is sent to the server at once. Without a login the checkbox
		// keeps its new check state, and LoginActivity is opened for a result instead.
		cbBanSearchByMobile.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (UserManager.isLogin(MoreActivity.this)) {
				if (isChecked) {
					canSearchByMobile = 1;
				} else {
					canSearchByMobile = 0;
				}
				run(CANSEARCHBYMOBILE);
			} else {
				startActivityForResult((intent = new Intent(MoreActivity.this, LoginActivity.class)), USER_SWITCH_INFO);
			}
		});
	}

	@Override
	public Object doDataConnection(int task_id, Object... param) throws Exception {
		Object obj = null;

		String sessionid = UserManager.getSessionId(this);
		switch (task_id) {
		case GET_VERSION:
			obj = UserService.getLastVersion(sessionid, "", "");
			break;
		case CONNECTION_TYPE_LOGOUT:
			obj = UserService.publicLogout(sessionid);
			break;
		case USER_SWITCH_INFO:
			obj = UserService.getUserSwitchInfo();
			break;
		case CANSEARCHBYMOBILE:
			// Sends the field's value to the service, together with a header bean built for this
			// activity.
			IServices.Iface client = ShowUtil.getTFInstance().client();
			obj = client.changeMobileSearchStatus(ShowUtil.getHeadBean(MoreActivity.this, null), canSearchByMobile);
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int task_id, Object... param) {
		// Every task result hides both the progress bar and the refresh button before its own case
		// runs.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		switch (task_id) {
		case GET_VERSION:
			// The tip starts white and turns red only when a newer version is found.
			version = (Version) param[1];
			tvUpgrade.setImageResource(R.drawable.white_tip_10dp);
			if (version != null) {
				String code = version.getVersion_number();
				String url = version.getVersion_url();
				if (StringUtils.isEmpty(code) || StringUtils.isEmpty(url)) {
					/** 没有可更新的最新版本 */
					tvUpgrade.setImageResource(R.drawable.white_tip_10dp);
					ToastUtil.show(getResources().getString(R.string.text_version_update_error));
					return;
				}
				// Every "v" and "V" is stripped before parsing. For example, "v352" becomes 352;
				// against an installed version code of 350 that sets isNewest false and shows the
				// red tip.
				if (Integer.parseInt(version.getVersion_number().replace("v", "").replace("V", "")) > HQUtil.getVersionCode(this)) {
					isNewest = false;
					tvUpgrade.setImageResource(R.drawable.red_tip_10dp);
				} else {
					isNewest = true;
					tvUpgrade.setImageResource(R.drawable.white_tip_10dp);
				}
			} else {
				tvUpgrade.setImageResource(R.drawable.white_tip_10dp);
			}
			break;
		case CONNECTION_TYPE_LOGOUT:
			// Only a true result resets isVertify and posts a coupon refresh. The rest of logout
			// cleanup happens in afterProcess whatever this result is.
			if ((Boolean) param[1]) {
				HaoQiuApplication.isVertify = false;
				EventBus.getDefault().post(new CouponRefreshEvent(false));
			}
			break;
		case USER_SWITCH_INFO:
			UserSwitch switchInfo = (UserSwitch) param[1];
			if (null != switchInfo) {
				switch_no_disturbing = switchInfo.getSwitch_no_disturbing();
				setDistrableOnOrOff();
				// When switchInfo is null, the previous selections are kept and the labels below
				// are still refreshed from them.
				oldSeeSelection = switchInfo.getHighInfoPrivilege();
				oldChatSelection = switchInfo.getMsgPrivilege();
			}

			// 1 maps to the level-1 label and 2 to the level-2 label; any other value, including
			// the default 0, shows the everyone label. onActivityResult uses the same mapping.
			tvChatMe.setText(oldChatSelection == 1 ? R.string.text_member_level_1_chat : (oldChatSelection == 2 ? R.string.text_member_level_2_chat : R.string.text_all_body));
			tvSeeMyHigh.setText(oldSeeSelection == 1 ? R.string.text_member_level_1_see : (oldSeeSelection == 2 ? R.string.text_member_level_2_see : R.string.text_all_body));
			break;
		case CANSEARCHBYMOBILE:
			// A null result skips saving, so the stored flag keeps its old value.
			if (param[1] == null) {
				return;
			}
			try {
				AckBean ack = (AckBean) param[1];
				GLog.d(TAG, "修改是否可以通过手机号码找到我的结果" + JSON.toJSONString(ack));
				// A non-zero error code goes to ShowUtil.handleError and nothing is saved. The
				// preference is written only when the success code is 200.
				if (ack.getErr() != null && ack.getErr().getCode() != 0) {
					ShowUtil.handleError(MoreActivity.this, MoreActivity.this, mConnectionTask, ack.getErr());
					return;
				}
				if (ack.getSuccess().getCode() == 200) {
					SharedPreferencesManager.saveIntByKey(this, "canSearchByMobile", canSearchByMobile);
				}
			} catch (Exception e) {
				// Cast or null failures in the block above, such as a missing success object, are
				// logged and not shown to the user.
				log.error(e.getMessage(), e);
			}
			break;
		}
	}

	@Override
	public void afterProcess(int task_id, Object... param) {
		// Runs after doProcessData for the same task. The base afterProcess is called last, after
		// this activity's own steps.
		running.setVisibility(View.GONE);
		switch (task_id) {
		case CONNECTION_TYPE_LOGOUT:
			// Clears the login, the saved phone-binding flag and the WeChat binding parameter,
			// then zeroes the app's unread and follow counters.
			UserManager.logOut(this, true);
			SharedPreferencesManager.saveBooleanByKey(this, "bave_bind_phone", false);
			SharedPreferencesManager.saveIntByKey(this, "custom_system_param", "bind_weixin", 0);

			if (app != null) {
				app.setCurrentChatConversationId(null);
				app.setNewFollowedNum(0);
				app.setUnReadMessageCount(0);

				if (app.getSystemParam() != null) {
					app.getSystemParam().setTopic_msg_count(0);
					app.getSystemParam().setTopic_member_follow(0);
					app.getSystemParam().setFootprint_msg_count(0);
					app.getSystemParam().setAccount_msg_count(0);
				}
				app.setUnYXunReadMessageCount(0);

				// Asks the bottom tabs to redraw with the counters that were just zeroed.
				LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
			}

			// clean deletes the cache paths that getFileSize stored during initData, and it works
			// in the background after the screen finishes.
			clean();
			exist.setVisibility(View.GONE);

			IMYunXinLoginManager.getIntence().getLogout(context);

			// Leaves the IM account and turns off its notifications, so no messages arrive for the
			// user who logged out.
			NIMClient.toggleNotification(false);

			// 刷新首页数据
			EventBus.getDefault().post(new HomeFollowDataEvent());

			// Only a screen not opened from the main screen broadcasts the logout, with tab 0 as
			// an extra.
			if (!main) {
				Intent in = new Intent();
				in.setAction("com.ralvevo.haoqiu.logout.broadcast");
				in.putExtra("tab", 0);
				sendBroadcast(in);
			}
			finish();
			break;
		case GET_VERSION:
			if (UserManager.isLogin(this)) {
				// The progress bar is shown again because doProcessData hid it, and the
				// switch-info request is made only for a logged-in user.
				running.setVisibility(View.VISIBLE);
				run(USER_SWITCH_INFO);
			}
			break;
		}
		super.afterProcess(task_id, param);
	}

	@Override
	public void doProcessError(int task_id, String errorMsg) {
		super.doProcessError(task_id, errorMsg);
		// An empty error message shows no toast, but the progress indicators are still hidden.
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtil.show(errorMsg);
		}
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	private boolean isNewest = false;
	private RelativeLayout rlScope;
	private TextView tvScope;
	private View rl_no_trable;
	private TextView tv_no_trable;
	private View tv_evaluate_us;
	private TextView tv_golf_phone;
	private TextView tv_zhuxiao;
	private TextView tv_yinsi;
	private TextView tv_about;
	private TextView tv_feedback;
	private int switch_no_disturbing;
	String[] search_limit = null;
	private String selectedScope = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_clear_cash:
			// 清除缓存
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

				@Override
				public void onSure() {
					clean();
				}
			}, R.string.text_confirm_clean_cache, R.string.text_confrim, R.string.text_cancel, R.string.text_confirm);

			break;
		case R.id.lUpgrade:
			if (isNewest)
				ToastUtil.show(getResources().getString(R.string.text_version_is_new));
			else if (version != null && version.getVersion_url() != null) {
				UpdateManager updateManager = new UpdateManager(this, version);
				updateManager.showNoticeDialog();
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.exist:

			// While a video upload is running, logout needs a dialog that warns the upload will be
			// cancelled.
			if (UploadingDataEntity.getBeginUpload()) {
				if (mExitUploadDialog != null) {
					if (mExitUploadDialog.getmDialog() == null || mExitUploadDialog.getmDialog().isShowing()) {
						return;
					}
				}
				mExitUploadDialog = DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
					@Override
					public void onSureClick() {
						// Posts the stop event before the logout request, so the upload is told to
						// stop first.
						EventBus.getDefault().post(new UploadStopEvent(true));

						// 请求退出登录
						running.setVisibility(View.VISIBLE);
						againWork();
						run(CONNECTION_TYPE_LOGOUT);

					}
				}, "视频上传中退出账户会取消上传任务，是否继续");
			} else {
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						againWork();
						// 请求退出登录
						run(CONNECTION_TYPE_LOGOUT);
					}
				}, R.string.text_quit_confirm, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
			}
			break;
		case R.id.lScope:
			search_limit = getResources().getStringArray(R.array.teetime_searchlimit);
			// Index 2 is the default. It is replaced by the last index whose array entry equals
			// selectedScope; for example, a stored scope equal to entry 0 opens the picker at 0.
			int rsp = 2;
			for (int i=0;i<search_limit.length;i++) {
				if (selectedScope.equals(search_limit[i])) {
					rsp=i;
				}
			}
			showNumSelectDialog(search_limit, rsp);
			break;
		case R.id.tv_service_phone:
			Intent telIntent = new Intent(this, ServiceSystemActivity.class);
			startActivity(telIntent);
			break;
		case R.id.tv_feedback:
			Intent feedbackIntent = new Intent(this, SuggestionActivity.class);
			feedbackIntent.putExtra("show_hint", false);
			startActivity(feedbackIntent);
			break;

		case R.id.tv_yinsi:
			Intent privacyIntent = new Intent(this, WebActivity.class);
			privacyIntent.putExtra("from", "register");
			startActivity(privacyIntent);
			break;
		case R.id.tv_zhuxiao:
			Intent zhuxiaoIntent = new Intent(this, ZhuxiaoActivity.class);
			startActivity(zhuxiaoIntent);
			break;
		case R.id.tv_about:
			Intent mIntent = new Intent();
			mIntent.setClass(this, AboutUsActivity.class);
			startActivity(mIntent);
			break;
		case R.id.rl_bound_count:
			startActivity(new Intent(this, BoundSettingActivity.class));
			break;
		case R.id.rl_edit_password:
			if (UserManager.isLogin(MoreActivity.this)) {
				Intent editIntent = new Intent();
				editIntent.setClass(MoreActivity.this, EditPasswordActivity.class);
				startActivity(editIntent);
			} else {
				ToastUtil.show(getString(R.string.have_not_login));
			}
			break;
		case R.id.rl_address:
			if (UserManager.isLogin(MoreActivity.this)) {
				GolfDeliveryAddressActivity.start(context, 1, -1);
			} else {
				ToastUtil.show(getString(R.string.have_not_login));
			}
			break;
		case R.id.tv_push_set:
			if (UserManager.isLogin(MoreActivity.this)) {
				startActivity(new Intent(MoreActivity.this, PushSetActivity.class));
			} else {
				startActivityForResult(new Intent(MoreActivity.this, LoginActivity.class), USER_SWITCH_INFO);
			}

			break;
		case R.id.tv_black_list:
			if (UserManager.isLogin(MoreActivity.this)) {
				BlackListActivity.startIntentActivity(this, 1);
			} else {
				ToastUtil.show(getString(R.string.have_not_login));
			}
			break;
		case R.id.tv_shield_list:
			if (UserManager.isLogin(MoreActivity.this)) {
				BlackListActivity.startIntentActivity(this, 2);
			} else {
				ToastUtil.show(getString(R.string.have_not_login));
			}

			break;
		case R.id.rl_no_trable:
			Intent intent = new Intent(this, SetTrableActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("switch_no_disturbing", switch_no_disturbing);
			intent.putExtras(bundle);
			startActivityForResult(intent, TO_SETTRABLEACTIVITY);
			break;
		case R.id.tv_evaluate_us:
			// Opens this app's page in a store app. When no app handles the market URI, a toast is
			// shown instead of letting the exception escape.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				ToastUtil.show("Couldn't launch the market !");
			}
			break;
		case R.id.rl_chat_me:// 私聊会员选择
			// Passes the current selection so the member-limit screen can open with it
			// preselected.
			MemberLimitActivity.start(this, oldChatSelection, MemberLimitActivity.CHOICE_MODE_CHAT);
			break;
		case R.id.rl_see_my_high:
			MemberLimitActivity.start(this, oldSeeSelection, MemberLimitActivity.CHOICE_MODE_SEE);
			break;
		}
	}

	/**
	 * Shows the combined size of the cache and file folders with "M" appended; the sizes come from
	 * FileUtil.getDirSize.
	 */
	private void setFileSize() {
		getFileSize();
		tvCashSize.setText(StringUtils.decima(diskCacheSize + diskFileSize) + "M");
	}

	private double diskFileSize = 0;
	private double diskCacheSize = 0;
	private String diskFilePath;
	private String diskCachePath;

	// 获取缓存内容
	private void getFileSize() {

		// When a path is null its size is not recomputed, so the earlier value, first 0, stays in
		// the sum.
		diskCachePath = FileUtil.getDiskCacheDir(getApplicationContext(), null);

		diskFilePath = FileUtil.getDiskFileDir(getApplicationContext(), null);

		if (null != diskFilePath) {
			diskFileSize = FileUtil.getDirSize(new File(diskFilePath));
		}
		if (null != diskCachePath) {
			diskCacheSize = FileUtil.getDirSize(new File(diskCachePath));
		}

	}

	// 清除缓存信息
	private void clean() {

		// Folder deletion and the video compression cache cleanup run off the UI thread.
		// onPostExecute then measures again and updates the label, so the label shows what is left
		// after deletion.
		new SimpleAsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {

				if (!StringUtils.isEmpty(diskCachePath))
					FileUtil.delAllFile(diskCachePath);

				if (!StringUtils.isEmpty(diskFilePath))
					FileUtil.delAllFile(diskFilePath);

				VideoTrimUtil.clearCompressCache(MoreActivity.this);
				return null;
			}

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				// check size
				getFileSize();
				tvCashSize.setText(StringUtils.decima(diskCacheSize + diskFileSize) + "M");
			}
		}.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	int oldChatSelection = 0;
	int oldSeeSelection = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. The base onActivityResult is called only in that
		// case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case USER_SWITCH_INFO:
				Intent main = new Intent(this, PushSetActivity.class);
				startActivity(main);
				break;
			case TO_SETTRABLEACTIVITY:
				// The no-disturb screen must return data with the intent; a null data here would
				// throw. Only an extras bundle updates the switch and its label.
				Bundle extras = data.getExtras();
				if (null != extras) {
					switch_no_disturbing = extras.getInt("switch_no_disturbing");
					setDistrableOnOrOff();
				}

				break;
			case 7:
				// Results under request codes 7 and 8 carry a "selection" extra, defaulting to 0,
				// which updates the chat and see labels.
				oldChatSelection = data.getIntExtra("selection", 0);
				tvChatMe.setText(oldChatSelection == 1 ? R.string.text_member_level_1_chat : (oldChatSelection == 2 ? R.string.text_member_level_2_chat : R.string.text_all_body));
				break;
			case 8:
				oldSeeSelection = data.getIntExtra("selection", 0);
				tvSeeMyHigh.setText(oldSeeSelection == 1 ? R.string.text_member_level_1_see : (oldSeeSelection == 2 ? R.string.text_member_level_2_see : R.string.text_all_body));
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Function:判断当前操作是否需登录 ,未登录跳转到登录界面
	 *
	 */
	public boolean isSign() {
		// Returns true when the user is not logged in, after showing a toast and opening
		// LoginActivity; it returns false for a logged-in user.
		if (!UserManager.isLogin(this)) {
			ToastUtil.show(getResources().getString(R.string.text_need_login_tint));
			startActivity(new Intent(this, LoginActivity.class));
			return true;
		}
		return false;
	}

	@Override
	public void onSelectNum(int type, int[] num) {
		// Type 1 is the id this screen gives its scope picker in showNumSelectDialog. num[0]
		// indexes search_limit, which the scope row click filled before showing the dialog.
		if (type == 1) {
			/*自定义范围*/
			selectedScope = search_limit[num[0]];
			tvScope.setText(selectedScope+" ");
			SharedPreferencesManager.saveStringByKey(this, "scope", selectedScope);
		}
	}

	private void showNumSelectDialog(String[] num, int def) {
		// A new dialog is built on every call. def must be a valid index in num, and this activity
		// is its listener under type 1.
		NumSelectDialog dialog = new NumSelectDialog(this);
		dialog.setNums(num);
		dialog.setCurrentItem(def);
		dialog.setOnSelectNumListener(1,this);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each back-key press sends the current mobile-search flag to the server again before the
		// default back handling closes the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			run(CANSEARCHBYMOBILE);
		}
		return super.onKeyDown(keyCode, event);
	}
}
