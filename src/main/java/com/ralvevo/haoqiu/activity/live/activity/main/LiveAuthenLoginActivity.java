/*
 * Runs a two-step identity check before a live broadcast. Tapping commit validates the name and ID
 * number, then call 2063 asks the certify service for a verification URL, which doVerify opens in
 * an external app. That app comes back through a VIEW intent, which getUrl parses into
 * mLiveIdentityBean before call 2067 submits it. If the result is verified, camera and audio
 * permissions are requested, and a successful grant opens LiveLaunchActivity. The fields mName,
 * mIdentification and mLiveIdentityBean must be filled in before their matching run call, because
 * doDataConnection reads them.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.live.certify.CertifyUrlResultBean;
import cn.com.valralia.tf.live.certify.CommitInfoResultBean;
import cn.com.valralia.tf.live.certify.IdentityService;
import cn.com.valralia.tf.live.certify.IsVerify;
import cn.com.valralia.tf.live.certify.LiveIdentityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.circle.utils.ContactsUtils;
import com.ralvevo.haoqiu.activity.live.utils.IDCard;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 登录实名认证界面
 */
public class LiveAuthenLoginActivity extends BaseActivity implements View.OnClickListener {

	private static final Logger log = LoggerFactory.getLogger(LiveAuthenLoginActivity.class);

	/**
	 * Puts the phone number under the "validatephone" extra, which onCreate reads into mPhoneStr
	 * for the 2063 request.
	 */
	public static void startActivity(Context context, String phone) {
		Intent intent = new Intent(context, LiveAuthenLoginActivity.class);
		intent.putExtra("validatephone", phone);
		context.startActivity(intent);
	}

	ImageView mBack;
	TextView mCenterText;
	EditText mEtIdentification;
	EditText mEtName;
	LinearLayout mLlBottom;
	LinearLayout mLlBottomHorizontal;
	RelativeLayout mRlBottom;
	TextView mTvBody;
	TextView mTvFoot;
	TextView mTvFootHorizontal;
	TextView mTvHead;
	private LiveIdentityBean mLiveIdentityBean;

	private String mPhoneStr;// 手机号码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_authen_login);

		mBack = (ImageView) findViewById(R.id.back);
		mCenterText = (TextView) findViewById(R.id.center_text);
		mEtIdentification = (EditText) findViewById(R.id.et_identification);
		mEtName = (EditText) findViewById(R.id.et_name);
		mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
		mLlBottomHorizontal = (LinearLayout) findViewById(R.id.ll_bottom_horizontal);
		mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		mTvBody = (TextView) findViewById(R.id.tv_body);
		mTvFoot = (TextView) findViewById(R.id.tv_foot);
		mTvFootHorizontal = (TextView) findViewById(R.id.tv_foot_horizontal);
		mTvHead = (TextView) findViewById(R.id.tv_head);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);

		// When the screen is reopened through the verification deep link, this extra is absent and
		// mPhoneStr stays null, but call 2067 does not use it.
		if (getIntent() != null) {
			mPhoneStr = getIntent().getStringExtra("validatephone");
		}

		// initView measures text from views that findViewById has just bound, so it must run after
		// them; getUrl then handles a deep-link launch.
		initView();
		getUrl();
	}

	/**
	 * Only a VIEW intent with data gets past these checks. Its "biz_content" query parameter must
	 * be JSON with string fields "biz_no" and "passed"; if either is missing, a JSONException is
	 * logged and no request is sent.
	 */
	private void getUrl() {
		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				// Closes the earlier screens of the flow before the verification result is
				// processed.
				AppManager.getAppManager().finishActivity(LiveBindPhoneActivity.class);
				AppManager.getAppManager().finishActivity(LiveRealNameAuthenActivity.class);
				AppManager.getAppManager().finishActivity(LiveAuthenLoginActivity.class);

				String url = uri.toString();
				String biz_no = uri.getQueryParameter("biz_content");
				GLog.d("nimahai", biz_no);
				GLog.d("nimahai", url);
				if (biz_no != null && !biz_no.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(biz_no);
						String alipayKey = (String) jsonObject.get("biz_no");
						String isVerify = (String) jsonObject.get("passed");

						mLiveIdentityBean = new LiveIdentityBean();
						mLiveIdentityBean.setAlipayKey(alipayKey);
						// Only the exact string "true" counts as verified; any other value maps to
						// IsVerify.no.
						mLiveIdentityBean.setIsVerify(isVerify.equals("true") ? IsVerify.yes : IsVerify.no);
						run(2067);
					} catch (JSONException e) {
						log.error(e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * Chooses one of three hint layouts by comparing measured text widths with the available
	 * width, which is the screen width minus the margin on both sides. For example, with 1004px
	 * available, a 1100px head uses the rich-text body. A 600px head plus a 400px foot plus the
	 * 10px gap is 1010px, so it uses the two-line layout. If they fit, the single-line layout is
	 * used.
	 */
	private void initView() {
		mBack.setVisibility(View.VISIBLE);
		mCenterText.setVisibility(View.VISIBLE);
		mCenterText.setText(getString(R.string.text_authen));

		float expectedTextViewWidthHead = mTvHead.getPaint().measureText(mTvHead.getText().toString());
		float expectedTextViewWidthFoot = mTvFoot.getPaint().measureText(mTvFoot.getText().toString());
		float iskOK = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_38px) * 2;
		if (expectedTextViewWidthHead > iskOK) {// 先说明文字右边露出
			mLlBottom.setVisibility(View.GONE);
			mTvBody.setVisibility(View.VISIBLE);
			mLlBottomHorizontal.setVisibility(View.GONE);
			// 富文本
			String content = getString(R.string.live_authen_hint_body);
			SpannableString ss = new SpannableString(content);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(LiveAuthenLoginActivity.this, R.color.color_999999));
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
			// The fixed offsets assume the resource string has the grey note at 0–22 and the link
			// at 24–27; setSpan throws if the string is shorter than 28 characters.
			ss.setSpan(foregroundColorSpan, 0, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ss.setSpan(sizeSpan, 0, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(LiveAuthenLoginActivity.this, R.color.color_1288ff));
			// Makes the link open ServiceSystemActivity, and updateDrawState removes the default
			// underline.
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ServiceSystemActivity.class);
					startActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			};
			AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
			ss.setSpan(foregroundColorSpan1, 24, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ss.setSpan(clickableSpan, 24, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ss.setSpan(sizeSpan1, 24, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// A ClickableSpan only reacts to taps if the TextView has a LinkMovementMethod, which
			// is not set here.
			mTvBody.setText(ss);
		} else if (expectedTextViewWidthHead + expectedTextViewWidthFoot + getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px) > iskOK) {// 后说明文字错行
			mLlBottom.setVisibility(View.VISIBLE);
			mTvBody.setVisibility(View.GONE);
			mLlBottomHorizontal.setVisibility(View.GONE);

			mTvFoot.setOnClickListener(view -> {
				Intent intent = new Intent(context, ServiceSystemActivity.class);
				startActivity(intent);
			});
		} else {// 单行说明文字
			mLlBottom.setVisibility(View.GONE);
			mTvBody.setVisibility(View.GONE);
			mLlBottomHorizontal.setVisibility(View.VISIBLE);

			mTvFootHorizontal.setOnClickListener(view -> {
				Intent intent = new Intent(context, ServiceSystemActivity.class);
				startActivity(intent);
			});
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.tv_commit:
				// Users who are not logged in are sent to login, and nothing is validated or sent.
				if (!UserManager.isLogin(context)) {
					LoginActivity.startIntentActivity(context);
					return;
				}
				commit();
				break;
		}
	}

	private String mName;
	private String mIdentification;

	/**
	 * Stores the trimmed inputs in fields because doDataConnection reads them later. The name is
	 * checked first, so when both inputs are invalid only the name error is shown.
	 */
	private void commit() {
		mName = mEtName.getText().toString().trim();
		mIdentification = mEtIdentification.getText().toString().trim();
		if (!IDCard.isLegalName(mName) || !IDCard.personIdValidation(mIdentification)) {
			if (!IDCard.isLegalName(mName)) {
				DialogManager.showOneBtnDialog(this, null, getString(R.string.text_tint), getString(R.string.live_input_correct_name));
			} else {
				DialogManager.showOneBtnDialog(this, null, getString(R.string.text_tint), getString(R.string.live_input_correct_identity_code));
			}
			return;
		}

		showLoadingDialog();
		run(2063);
	}

	@Override
	public Object doDataConnection(int id, Object... p) throws Exception {
		Object serviceReturn = null;
		switch (id) {
			case 2063: {// 直播间实名认证 1.请求地址
				LiveIdentityBean identityBean = new LiveIdentityBean();
				identityBean.setName(mName);
				identityBean.setIdentityNumber(mIdentification);
				identityBean.setTelephoneNumber(mPhoneStr);
				identityBean.setReturnUrl("yungao://golf/golfLive");

				IdentityService.Iface localclient = ShowUtil.getTFLiveIdCertifyServiceInstance().client();
				serviceReturn = localclient.certifyUrl(ShowUtil.getHeadBean(context, null), identityBean);
				break;
			}

			case 2067: {
				IdentityService.Iface localclient = ShowUtil.getTFLiveIdCertifyServiceInstance().client();
				serviceReturn = localclient.commitVerifyInfo(ShowUtil.getHeadBean(context, null), mLiveIdentityBean);
				break;
			}
		}
		return serviceReturn;
	}

	@Override
	public void doProcessData(int id, Object... p) {
		dismissLoadingDialog();
		switch (id) {
			case 2063: {// 直播间实名认证 1.请求地址
				CertifyUrlResultBean bean = (CertifyUrlResultBean) p[1];
				if (null == bean) {
					return;
				} else if (bean.getErr() != null) {
					ToastUtil.show(bean.getErr().getErrorMsg());
					return;
				}

				doVerify(bean.getCertifyUrl());
				break;
			}

			case 2067: {
				CommitInfoResultBean commitInfoResultBean = (CommitInfoResultBean) p[1];
				if (null == commitInfoResultBean) {
					return;
				} else if (commitInfoResultBean.getErr() != null) {
					ToastUtil.show(commitInfoResultBean.getErr().getErrorMsg());
					return;
				}

				// Permissions are requested only when the server confirms the user is verified;
				// any other state shows the failure toast.
				if (commitInfoResultBean.getIsVerify() == IsVerify.yes) {// 2.1重定向返回 判断当前是否是认证成功的状态
					requestPermission();
				} else {
					ToastUtil.show(getString(R.string.live_authen_failed));
				}
				break;
			}
		}
	}

	@Override
	public void doProcessError(int id, String msg) {
		super.doProcessError(id, msg);
		dismissLoadingDialog();
		ToastUtil.show(msg);
	}

	/**
	 * 需要请求权限
	 */
	private void requestPermission() {
		boolean permission = checkPermission(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		if (!permission) {
			DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
				@Override
				public void onSure() {
					SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), "first_install", false);
					PermissionGen.needPermission((Activity) context, 200, new String[]{
							Manifest.permission.CAMERA,
							Manifest.permission.RECORD_AUDIO
					});
				}
			}, R.string.dialog_msg_first_install_record, R.string.text_confirm);
		} else {
			PermissionGen.needPermission(LiveAuthenLoginActivity.this, 200, new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.RECORD_AUDIO
			});
		}
	}

	/**
	 * Returns false if any listed permission is denied, and true when every one is granted. A null
	 * array or an empty list also returns true.
	 */
	public static boolean checkPermission(Context context, String... permissions) {
		if (permissions == null) {
			return true;
		}

		boolean hasPermission = true;
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				hasPermission = false;
			}
		}
		return hasPermission;
	}

	/**
	 * Runs for request code 200 when PermissionGen reports success. The screen always finishes,
	 * whether the camera opened or only a toast was shown.
	 */
	@PermissionSuccess(requestCode = 200)
	public void openCameraSucess() {
		if (ContactsUtils.isCameraUseable()) {
			LiveLaunchActivity.startActivity(this);
		} else {
			ToastUtil.show(getString(R.string.live_start_camera));
		}
		finish();
	}

	/**
	 * On denial, shows the missing-permission dialog and closes this screen.
	 */
	@PermissionFail(requestCode = 200)
	public void openCameraSucessFile() {
		AndroidUtils.showMissingPermissionDialog((Activity) context, R.string.tips_fail_open_camera);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	///////////////////////////////////////////////////////////////////////////
	// 2.认证
	///////////////////////////////////////////////////////////////////////////

	private void doVerify(String actionUrl) {
		if (hasApplication()) {
			Intent action = new Intent(Intent.ACTION_VIEW);
			try {
				String alipays = "alipays://platformapi/startapp?" +
						"appId=20000067&" +
						"url=" + URLEncoder.encode(actionUrl, "utf8");
				action.setData(Uri.parse(alipays));
				startActivity(action);
			} catch (UnsupportedEncodingException e) {
				ToastUtil.show(e.getMessage());
				log.error(e.getMessage(), e);
			}
		} else {
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
				@Override
				public void onSure() {
					Intent action = new Intent(Intent.ACTION_VIEW);
					action.setData(Uri.parse("https://m.alipay.com"));
					startActivity(action);
				}
			}, "是否下载并安装支付宝完成认证?", R.string.hao_de, "算了");
		}
	}

	/**
	 * Reports whether any activity resolves a bare alipays: URI. API 33 and later use the
	 * ResolveInfoFlags overload, and older versions use the int-flag overload.
	 */
	private boolean hasApplication() {
		PackageManager manager = getPackageManager();
		Intent action = new Intent(Intent.ACTION_VIEW);
		action.setData(Uri.parse("alipays://"));
		List list;
		if (Build.VERSION.SDK_INT >= 33) {
			list = manager.queryIntentActivities(action, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
		} else {
			list = manager.queryIntentActivities(action, 64);
		}
		return !list.isEmpty();
	}
}
