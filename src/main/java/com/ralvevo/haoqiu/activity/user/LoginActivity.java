/*
 * Signs a user in with phone number and password, or hands off to SMS login, one-click login,
 * registration, password reset or WeChat. The password path checks input, stores the full phone
 * and the MD5 password in fields, then runs PUBLIC_LOGIN through BaseActivity's run,
 * doDataConnection, doProcessData and afterProcess steps. On success saveLogin writes the session
 * to preferences, UserManager and app. loginFinish then posts refresh events and returns
 * RESULT_OK. The field area drives the input length, the shown prefix and the area value sent to
 * the server.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.CouponRefreshEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.FinshStatusCodeEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.HomeFollowDataEvent;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 登录: 手机号 + 密码登录 (publicLogin), 或转到短信登录、一键登录、注册、找回密码、微信登录。
 * 登录成功后保存会话，通知各页面刷新，并以 RESULT_OK 返回调用者。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener {

    /** 登录 */
    private static final int PUBLIC_LOGIN = 1;
    /** 区号列表 */
    private static final int AREA_LIST = 1;

    /** 注册页面 (含微信登录) */
    private static final int TO_REGISTER = 11;
    /** 短信验证码登录 */
    private static final int TO_PHONE_LOGIN = 12;
    /** 找回密码 */
    private static final int TO_FORGET_PASSWORD = 13;
    /** 一键登录 */
    private static final int TO_ONE_CLICK_LOGIN = 14;

    ImageView back;
    View view;
    TextView tvChooseCountry;
    XEditText etPhoneNum;
    View vPhoneNumBottomLine;
    EditText etPassword;
    View vPasswordBottomLine;
    TextView tvLogin;
    TextView tvRegister;
    TextView tvForgetPassword;
    TextView tvOneClickLogin;
    LinearLayout llLoginWechat;
    LinearLayout llLoginShortMsg;
    TextView tvTermsOfUse;
    CheckBox selectAggreeTerms;

    /**
     * Area index: 0, or 1, 2 and 3 for numbers stored with a 852, 853 or 886 prefix. It sets the
     * input length to 11, 8, 8 or 9 digits.
     */
    private int area = 0;
    /**
     * Full phone from getFullPhone, taken in onClick before run so doDataConnection and
     * saveLogin's fallback use the number as submitted.
     */
    private String strPhone;
    /**
     * MD5 of the typed password; it is sent to the server and, only after success, saved through
     * UserManager.savePwd.
     */
    private String md5Password;
    /**
     * Set by doProcessData from params[1]; afterProcess treats the login as successful only when
     * it and its Login are both non-null.
     */
    private PublicLogin loginResult;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK on
     * Android, so the flag is added only in that case.
     */
    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录后回到调用页面的 onActivityResult；context 不是 Activity 时只打开登录页。
     */
    public static void statrtIntentActivityForResult(Context context, int requestCode) {
        // The caller then gets RESULT_OK from loginFinish, or RESULT_CANCELED from the back
        // button.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), requestCode);
        } else {
            startIntentActivity(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        back = (ImageView) findViewById(R.id.back);
        view = findViewById(R.id.view);
        tvChooseCountry = (TextView) findViewById(R.id.tv_choose_country);
        etPhoneNum = (XEditText) findViewById(R.id.et_phone_num);
        vPhoneNumBottomLine = findViewById(R.id.v_phone_num_bottom_line);
        etPassword = (EditText) findViewById(R.id.et_password);
        vPasswordBottomLine = findViewById(R.id.v_password_bottom_line);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        tvOneClickLogin = (TextView) findViewById(R.id.tv_one_click_login);
        llLoginWechat = (LinearLayout) findViewById(R.id.ll_login_wechat);
        llLoginShortMsg = (LinearLayout) findViewById(R.id.ll_login_short_msg);
        tvTermsOfUse = (TextView) findViewById(R.id.tv_terms_of_use);
        selectAggreeTerms = (CheckBox) findViewById(R.id.select_aggree_terms);

        back.setOnClickListener(this);
        tvChooseCountry.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvOneClickLogin.setOnClickListener(this);
        llLoginWechat.setOnClickListener(this);
        llLoginShortMsg.setOnClickListener(this);
        tvTermsOfUse.setOnClickListener(this);

        back.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        // initData fills the phone before initEvents adds the watcher, so it calls
        // checkLoginEnable itself to set the first button state.
        initData();
        initEvents();
    }

    /**
     * 预填手机号: 调用者给的 "fromPhoneNum"，否则上次登录的手机号 (港澳台号码带区号保存)。
     */
    private void initData() {
        String phone = getIntent().getStringExtra("fromPhoneNum");
        if (StringUtils.isEmpty(phone)) {
            phone = UserManager.getPhoneNum(this);
        }
        area = 0;
        if (!StringUtils.isEmpty(phone)) {
            // Example: a saved "85212345678" has 11 characters and starts with "852", so area
            // becomes 1 and the field gets "12345678", which fits that area's 8-digit limit.
            if (phone.length() == 11 && (phone.startsWith("852") || phone.startsWith("853"))) {
                area = phone.startsWith("852") ? 1 : 2;
                phone = phone.substring(3);
            } else if (phone.length() == 12 && phone.startsWith("886")) {
                area = 3;
                phone = phone.substring(3);
            }
            etPhoneNum.setText(phone);
        }
        // Applies the length limit for the area just derived.
        setPhoneFilter();
        tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
        checkLoginEnable();
    }

    private void initEvents() {
        // One watcher serves both fields, so each change to either one re-checks whether login can
        // be enabled.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etPhoneNum.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        AccountUtils.setFocusChangedListener(etPhoneNum, vPhoneNumBottomLine);
        AccountUtils.setFocusChangedListener(etPassword, vPasswordBottomLine);
    }

    private void checkLoginEnable() {
        // Enabled only when both trimmed fields are non-empty, so a password of only spaces keeps
        // the button disabled.
        tvLogin.setEnabled(!StringUtils.isEmpty(etPhoneNum.getText().toString().trim())
                && !StringUtils.isEmpty(etPassword.getText().toString().trim()));
    }

    private void setPhoneFilter() {
        // Area 0 allows 11 digits, area 3 allows nine, and areas 1 and 2 allow eight.
        int length = area == 0 ? 11 : (area == 3 ? 9 : 8);
        etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private String getFullPhone() {
        // Joins the area and the trimmed local number through AccountUtils; used for password
        // login and for the forget-password and SMS screens.
        return AccountUtils.getFullPhone(area, etPhoneNum.getText().toString().trim());
    }

    private boolean checkAgreement() {
        // Password, SMS and WeChat login stop here with a toast until the terms box is ticked;
        // register and one-click login do not call this.
        if (!selectAggreeTerms.isChecked()) {
            ToastUtil.show("请先同意隐私条款和隐私政策");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                AccountUtils.hideKeyboard(etPhoneNum);
                // An explicit RESULT_CANCELED tells a caller waiting for a result that the user
                // left without logging in.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_choose_country:
                AccountUtils.hideKeyboard(etPhoneNum);
                // The area chooser reports back through onSelectNum, with this activity as the
                // listener.
                AccountUtils.showAreaList(this, this, area);
                break;
            case R.id.tv_login:
                if (!checkAgreement()) {
                    return;
                }
                // Validation and its messages live in AccountUtils; on failure nothing is sent.
                if (!AccountUtils.validatePhoneNum(this, AccountUtils.getArea(area), etPhoneNum)) {
                    return;
                }
                String password = etPassword.getText().toString().trim();
                // Checks for an empty password again even though checkLoginEnable normally
                // disables the button.
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.show(getString(R.string.text_password_error));
                    return;
                }
                AccountUtils.hideKeyboard(etPassword);
                // strPhone and md5Password must be set before run, because doDataConnection reads
                // these fields and not params.
                strPhone = getFullPhone();
                // getBytes uses the platform's default charset.
                md5Password = Md5Util.makeMd5Sum(password.getBytes());
                showLoadingDialog();
                run(PUBLIC_LOGIN);
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                // Register gets the local number and the area separately, while the
                // forget-password and SMS screens get the full number.
                intent.putExtra("mobile", etPhoneNum.getText().toString().trim());
                intent.putExtra("area", area);
                startActivityForResult(intent, TO_REGISTER);
                break;
            case R.id.tv_forget_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("phone", getFullPhone());
                startActivityForResult(intent, TO_FORGET_PASSWORD);
                break;
            case R.id.ll_login_short_msg:
                if (!checkAgreement()) {
                    return;
                }
                intent = new Intent(this, PhoneLoginActivity.class);
                intent.putExtra("phone", getFullPhone());
                startActivityForResult(intent, TO_PHONE_LOGIN);
                break;
            case R.id.tv_one_click_login:
                startActivityForResult(new Intent(this, OneClickLoginActivity.class), TO_ONE_CLICK_LOGIN);
                break;
            case R.id.ll_login_wechat:
                if (!checkAgreement()) {
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                if (api.isWXAppInstalled()) {
                    // The app's wx_login flag is set before the auth request goes to WeChat; if
                    // WeChat is not installed, only a toast is shown.
                    app.setWx_login(true);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    ToastUtil.show(getString(R.string.no_install_wechat));
                }
                break;
            case R.id.tv_terms_of_use:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("from", "register");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        if (type == PUBLIC_LOGIN) {
            String deviceToken = SharedPreferencesManager.getStringByKey(this, "DeviceToken");
            // Sends the full phone, device id, model, "Android", "OS release,app version", MD5
            // password, longitude, latitude and push token, then two empty strings and
            // AccountUtils.getArea(area).
            return UserService.publicLogin(strPhone, AndroidUtils.getImeiId(this), Build.MODEL, "Android",
                    Build.VERSION.RELEASE + "," + HQUtil.getVersion(this), md5Password, app.getLongitude(),
                    app.getLatitude(), deviceToken, "", "", AccountUtils.getArea(area));
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        if (type == PUBLIC_LOGIN) {
            // params[1] is cast to PublicLogin; no other type is handled.
            loginResult = (PublicLogin) params[1];
        }
    }

    @Override
    public void afterProcess(int type, Object... params) {
        super.afterProcess(type, params);
        dismissLoadingDialog();
        if (type == PUBLIC_LOGIN) {
            // A null result or a missing Login ends the flow with the dialog closed and no
            // message; server errors come through doProcessError.
            if (loginResult != null && loginResult.getLogin() != null) {
                saveLogin(loginResult);
                // The password is saved only on success, right after the session.
                UserManager.savePwd(this, md5Password);
                ToastUtil.show("登录成功");
                loginFinish();
            }
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        dismissLoadingDialog();
        ToastUtil.show(error);
    }

    /**
     * 保存登录信息 (与启动时自动登录、一键登录保存的相同)。
     */
    private void saveLogin(PublicLogin user) {
        Login login = user.getLogin();
        SharedPreferencesManager.saveSessionUser(this, user);
        // If the server returns no phone, the number typed here is stored, but the next line
        // writes "bave_bind_phone" as false, so BoundSettingActivity shows it as unbound.
        UserManager.savePhoneNum(this, StringUtils.isEmpty(login.getPhone_num()) ? strPhone : login.getPhone_num());
        SharedPreferencesManager.saveStringByKey(this, "phoneNum", UserManager.getPhoneNum(this));
        SharedPreferencesManager.saveBooleanByKey(this, "bave_bind_phone", !StringUtils.isEmpty(login.getPhone_num()));
        SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), Constants.NO_DEPOSIT, login.isNo_deposit());
        SharedPreferencesManager.saveStringByKey(this, "head_image", login.getHead_image());
        SharedPreferencesManager.saveStringByKey(this, "nick_name", login.getNick_name());
        SharedPreferencesManager.saveStringByKey(this, "display_name", login.getDisplay_name());
        SharedPreferencesManager.saveIntByKey(this, "live_level", login.getLive_level());
        app.setCoach_id(login.getCoach_id());
        app.setMember_id(login.getMember_id());
        app.setMember_name(login.getMember_name());
        app.setVipClubs(null);
        UserManager.setEndorsement(login.getEndorsement());
        UserManager.setVipLevel(login.getYungaoVipLevel());
        // The IM account and password are stored before imLogin is called on IMYunXinLoginManager.
        SharedPreferencesManager.saveStringByKey(this, "im_yunxin_account", login.getIm_account());
        SharedPreferencesManager.saveStringByKey(this, "im_yunxin_pwd", login.getIm_pwd());
        IMYunXinLoginManager.getIntence().imLogin(this);
    }

    /**
     * 已登录: 通知各页面刷新，返回调用者。
     */
    private void loginFinish() {
        // Password login and the register, SMS and one-click results from onActivityResult all end
        // here, so every path posts the same refresh events and returns RESULT_OK.
        EventBus.getDefault().post(new FinshStatusCodeEvent(3001));
        EventBus.getDefault().post(new HomeFollowDataEvent());
        EventBus.getDefault().post(new RefreshUrlEvent(0));
        EventBus.getDefault().post(new CouponRefreshEvent(true));
        EventBus.getDefault().post(new RefreshOrderEvent(UserManager.getVipLevel()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelectNum(int type, int[] values) {
        if (type == AREA_LIST) {
            // values[0] is the chosen area; the length filter, prefix and button state are then
            // refreshed for it.
            area = values[0];
            setPhoneFilter();
            tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
            checkLoginEnable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled child screen leaves this page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_FORGET_PASSWORD:
                // 新密码已设置: 填入后直接登录
                if (data != null && !StringUtils.isEmpty(data.getStringExtra("password"))) {
                    etPassword.setText(data.getStringExtra("password"));
                    if (!StringUtils.isEmpty(data.getStringExtra("phone"))) {
                        etPhoneNum.setText(data.getStringExtra("phone"));
                    }
                    // Ticking the terms box lets the simulated click pass checkAgreement; the
                    // click then runs the full validation and logs in with the new password.
                    selectAggreeTerms.setChecked(true);
                    tvLogin.performClick();
                }
                break;
            case TO_REGISTER:
            case TO_PHONE_LOGIN:
            case TO_ONE_CLICK_LOGIN:
                // 注册、短信登录、一键登录已保存会话
                if (UserManager.isLogin(this)) {
                    loginFinish();
                }
                break;
            default:
                break;
        }
    }
}
